package app

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.org.OrgManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** Starts the backend stand-in on a loopback port and points the app's backend setting at it. */
fun startBackend(): StubServer = StubServer().start().also { System.setProperty("app.base_url", it.baseUrl) }

private val http = OkHttpClient()

/** A request to the stub server as another device or client of the backend sends it ([token]'s account). */
fun StubServer.send(method: String, path: String, json: String? = null, token: String? = null): JsonElement {
    val body = json?.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(baseUrl + path.trimStart('/')).method(method, body)
        .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
    return http.newCall(request).execute().use { r ->
        val text = r.body!!.string()
        check(r.isSuccessful) { "$method $path: ${r.code} $text" }
        Json.parseToJsonElement(text)
    }
}

/**
 * An account registered through the server's own API (and, when [orgName] is given, an org it
 * created and administers); returns its token.
 */
fun StubServer.newAccount(phone: String, nickname: String = "用户" + phone.takeLast(4), orgName: String? = "测试门店"): String {
    val code = send("POST", "sms/send", """{"phone":"$phone"}""").jsonObject["code"]!!.jsonPrimitive.content
    val token = send("POST", "api/auth/register", """{"phone":"$phone","password":"secret1","smsCode":"$code","username":"$nickname"}""")
        .jsonObject["token"]!!.jsonPrimitive.content
    if (orgName != null) send("POST", "api/org/my-orgs", """{"name":"$orgName"}""", token)
    return token
}

/**
 * Runs [block] on a worker thread while the main looper keeps running: screens collect the same
 * DataStore on the main thread, so blocking it there would deadlock.
 */
fun <T> offMain(block: suspend () -> T): T {
    var result: Result<T>? = null
    val worker = thread { result = runCatching { runBlocking { block() } } }
    while (worker.isAlive) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    return result!!.getOrThrow()
}

/** Stores the session of a new account as the login does and loads its orgs as the main screen does. */
fun StubServer.signIn(phone: String, nickname: String = "用户" + phone.takeLast(4), orgName: String? = "测试门店"): String {
    val token = newAccount(phone, nickname, orgName)
    val me = send("GET", "api/auth/me", token = token).jsonObject["user"]!!.jsonObject
    offMain {
        ServiceLocator.tokenStore.save(token, me["user_id"]!!.jsonPrimitive.content, phone, nickname)
        OrgManager.refresh(true)
    }
    return token
}

/**
 * Declares `ComponentActivity` to Robolectric's package manager, which the app's manifest doesn't:
 * a screen test puts it before its compose rule (`@get:Rule(order = 0)`). Afterwards it clears the
 * stored session, whose DataStore outlives a test in this JVM.
 */
class ScreenHost : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }

    override fun after() = offMain { ServiceLocator.tokenStore.clear() }
}
