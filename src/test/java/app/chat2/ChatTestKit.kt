package app.chat2

import android.os.Looper
import app.newAccount
import app.offMain
import app.send
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.ws.ChatEventBus
import com.garmevex.work.core.ws.ChatSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.time.Duration

/** Waits (letting the main looper run) until [done]. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/**
 * The chat socket and its event bus, made, installed in ServiceLocator and connected as the main
 * screen does once signed in; [close] disconnects and uninstalls them.
 */
class ChatConnection(private val server: StubServer, token: String) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val socket = ChatSocket(scope) { ServiceLocator.tokenStore.token() }

    init {
        ServiceLocator.installChatSocket(socket, ChatEventBus(socket, scope))
        offMain { socket.connect() }
        val userId = server.userIdForToken(token)!!
        waitFor { server.chat.openSockets(userId) > 0 && socket.state.value == ChatSocket.State.CONNECTED }
    }

    fun close() {
        socket.disconnect()
        ServiceLocator.uninstallChatSocket()
        scope.cancel()
    }
}

/** Clears the session a test signed in with (the auth DataStore outlives the test's Application). */
fun signOut() = offMain { ServiceLocator.tokenStore.clear() }

/** A colleague who joins the org of [ownerPhone] (by an invite code); returns the colleague's token. */
fun StubServer.colleague(ownerPhone: String, phone: String, nickname: String): String {
    val token = newAccount(phone, nickname, orgName = null)
    val code = "C$phone"
    invites[code] = orgs.currentOrg(account(ownerPhone)!!)!!.id
    send("POST", "api/org/join", """{"code":"$code"}""", token)
    return token
}

fun StubServer.userId(phone: String): String = account(phone)!!.userId

/** A conversation id from a find-or-create/group reply. */
fun JsonObject.conversationId(): String = this["conversation"]!!.jsonObject["conversation_id"]!!.jsonPrimitive.content

/** The org's AI staff member called [name], as the server keeps it (the org of [phone]). */
fun StubServer.staff(phone: String, name: String): ChatRoutesAgent =
    chat.staffOf(orgs.currentOrg(account(phone)!!)!!).first { it.name == name }

typealias ChatRoutesAgent = stub.ChatRoutes.Agent

/** A multipart upload to the stub server as [token]'s account (another client's attachment). */
fun StubServer.upload(path: String, token: String, name: String, mime: String, bytes: ByteArray): JsonObject {
    val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        .addFormDataPart("file", name, okhttp3.RequestBody.Companion.run { bytes.toRequestBody(okhttp3.MediaType.Companion.run { mime.toMediaType() }) })
        .build()
    val request = okhttp3.Request.Builder().url(baseUrl + path).post(body).header("Authorization", "Bearer $token").build()
    return okhttp3.OkHttpClient().newCall(request).execute().use {
        kotlinx.serialization.json.Json.parseToJsonElement(it.body!!.string()).jsonObject
    }
}

/** Posts [text] to conversation [cid] as [token]'s account. */
fun StubServer.say(cid: String, token: String, text: String, extra: String = ""): JsonObject =
    send("POST", "api/chat/conversations/$cid/messages", """{"content":${kotlinx.serialization.json.JsonPrimitive(text)},"client_request_id":"${java.util.UUID.randomUUID()}"$extra}""", token).jsonObject
