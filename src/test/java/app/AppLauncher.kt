package app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import android.os.Looper
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.StubServer
import java.io.File
import java.time.Duration

/**
 * The start: the backend stand-in on a loopback port, then MainActivity as a user opens it.
 * Prints the screen's texts (what shows in the window), carries out the steps in -Dapp.steps (separated by ";") one by one,
 * printing the texts after each, and writes a screenshot to -Dapp.screenshot. Steps:
 * "click:LABEL", "type:LABEL=TEXT", "wait:TEXT" (until the screen shows it), "post:PATH=JSON" (that
 * request to the server as the logged-in user) and "post@PHONE:PATH=JSON" (as the account of PHONE,
 * registered on the fly if new, into the logged-in user's current org: a colleague, or another of
 * the shop's clients). In TEXT, PATH and JSON, {code} is the test SMS code the screen shows, {me}
 * the logged-in user's id, {org} the current org's id, and {FIELD} the value of FIELD in the
 * latest reply to a post that had it (e.g. {conversation_id}).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Values of the replies' fields, for {FIELD} in later steps. */
    private val replies = mutableMapOf<String, String>()

    @Test
    fun run() {
        show("started MainActivity")
        System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (kind, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when {
                kind == "click" -> ScreenReader.click(rule, arg)
                kind == "type" -> arg.split('=', limit = 2).let { ScreenReader.type(rule, it[0], fill(it.getOrElse(1) { "" })) }
                kind == "wait" -> fill(arg).let { text -> rule.waitUntil(20_000) { ScreenReader.shownTexts(rule).any { it.contains(text) } } }
                kind == "post" -> post(myToken(), arg)
                kind.startsWith("post@") -> post(tokenOf(kind.removePrefix("post@")), arg)
                else -> error("unknown step \"$step\": use click:LABEL, type:LABEL=TEXT, wait:TEXT, post:PATH=JSON or post@PHONE:PATH=JSON")
            }
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } // replies from the server
            show("after $step")
        }
        val file = File(System.getProperty("app.screenshot") ?: "target/screenshots/app.png")
        println("screenshot: " + ScreenReader.screenshot(rule.activity, file))
    }

    /** "PATH=JSON": the JSON starts at the first "={" or "=[" (a PATH may hold a query's "="). */
    private fun post(token: String, arg: String) {
        val at = Regex("=[{\\[]").find(arg)?.range?.first ?: arg.indexOf('=').takeIf { it >= 0 } ?: arg.length
        val path = fill(arg.substring(0, at))
        val json = fill(arg.substring(minOf(at + 1, arg.length)).ifBlank { "{}" })
        val reply = server.send("POST", path, json, token)
        println("POST $path -> $reply")
        remember(reply)
    }

    private fun remember(e: JsonElement) {
        when (e) {
            is JsonObject -> e.forEach { (k, v) -> if (v is JsonPrimitive) replies[k] = v.content else remember(v) }
            is JsonArray -> e.forEach(::remember)
            else -> {}
        }
    }

    private fun myToken(): String = offMain { ServiceLocator.tokenStore.token() } ?: error("post: no one is logged in")

    /** Tokens of the accounts the steps post as, by phone. */
    private val tokens = mutableMapOf<String, String>()

    private fun me(): StubServer.Account =
        server.userIdForToken(myToken())?.let(server::accountById) ?: error("post: no one is logged in")

    /**
     * The token of [phone]'s account: the logged-in user's own, a session of an account registered
     * with the stand-in's password (secret1), or a new account that joins the logged-in user's
     * current org.
     */
    private fun tokenOf(phone: String): String = tokens.getOrPut(phone) {
        when {
            phone == me().phone -> myToken()
            server.account(phone) != null ->
                (server.send("POST", "api/auth/login", """{"phone":"$phone","password":"secret1"}""") as JsonObject)["token"]!!.jsonPrimitive.content
            else -> server.newAccount(phone, orgName = null).also { token ->
                server.orgs.currentOrg(me())?.let { org ->
                    server.invites["J$phone"] = org.id
                    server.send("POST", "api/org/join", """{"code":"J$phone"}""", token)
                }
            }
        }
    }

    private fun fill(text: String): String = Regex("\\{([A-Za-z_]+)}").replace(text) { m ->
        when (val key = m.groupValues[1]) {
            "code" -> shownCode()
            "me" -> me().userId
            "org" -> server.orgs.currentOrg(me())?.id.orEmpty()
            else -> replies[key] ?: m.value
        }
    }

    private fun shownCode(): String =
        ScreenReader.texts(rule).firstNotNullOfOrNull { Regex("测试环境：(\\d+)").find(it)?.groupValues?.get(1) }.orEmpty()

    private fun show(title: String) {
        rule.waitForIdle()
        println("=== $title ===")
        ScreenReader.shownTexts(rule).forEach { println("  | $it") }
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
