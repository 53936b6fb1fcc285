package app.main

import androidx.compose.runtime.DisposableEffectResult
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.ws.ChatSocket

/** Uninstalls and disconnects the chat socket when the effect leaves the composition. */
class SocketDisposer(private val socket: ChatSocket) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change. The locator entry is removed
     * before the socket disconnects.
     */
    override fun dispose() {
        ServiceLocator.uninstallChatSocket()
        socket.disconnect()
    }
}
