package com.garmevex.work.core

import android.content.Context
import android.content.SharedPreferences
import app.R
import com.garmevex.work.core.auth.TokenStore
import com.garmevex.work.core.data.AppDatabase
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.YsdApi
import com.garmevex.work.core.ws.ChatEventBus
import com.garmevex.work.core.ws.ChatSocket

/**
 * The app's shared services, built once by [init] when the process starts.
 * The backend address is the setting `app.base_url` (a system property) or else the string
 * resource `base_url`; the REST client, the chat socket and media URLs all use [baseUrl].
 */
object ServiceLocator {
    lateinit var baseUrl: String
        private set
    lateinit var tokenStore: TokenStore
        private set
    lateinit var api: YsdApi
        private set
    lateinit var db: AppDatabase
        private set
    lateinit var convPrefs: SharedPreferences
        private set
    lateinit var navPrefs: SharedPreferences
        private set

    /** The connected chat socket's event bus; null while no socket is installed. */
    @Volatile
    var chatEventBus: ChatEventBus? = null
        private set
    @Volatile
    var chatSocket: ChatSocket? = null
        private set

    fun init(context: Context) {
        val app = context.applicationContext
        baseUrl = (System.getProperty("app.base_url") ?: app.getString(R.string.base_url)).trimEnd('/') + "/"
        tokenStore = TokenStore(app)
        api = ApiClient.create(baseUrl, tokenStore)
        db = AppDatabase.get(app)
        convPrefs = app.getSharedPreferences("conversations", Context.MODE_PRIVATE)
        navPrefs = app.getSharedPreferences("navigation", Context.MODE_PRIVATE)
    }

    fun installChatSocket(socket: ChatSocket, bus: ChatEventBus) {
        chatSocket = socket
        chatEventBus = bus
    }

    fun uninstallChatSocket() {
        chatSocket = null
        chatEventBus = null
    }
}
