package app

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Magnifier
import android.widget.Toast
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeLeft
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import attendance.placeDevice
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
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stub.StubServer
import java.io.File
import java.time.Duration
import java.util.TimeZone

/**
 * The start: the backend stand-in on a loopback port, then MainActivity as a user opens it, on a device in Asia/Shanghai.
 * Prints the screen's texts (what shows in the window), carries out the steps in -Dapp.steps (separated by ";") one by one,
 * printing the texts after each, and writes a screenshot to -Dapp.screenshot. Steps, as the README's "Start" lists them:
 * a user's gestures ("click:LABEL", "type:LABEL=TEXT", "enter:LABEL", "press:LABEL", "swipe:LABEL", "draw:LABEL",
 * "toggle:TEXT", each on what is scrolled to first when it is below the fold, and "wait:TEXT"), the system's part
 * ("back", "pick:FILE", "locate:LAT,LNG") and what the world does to the backend ("post:PATH=JSON", "post@PHONE:PATH=JSON",
 * "publish:VERSIONCODE[,forced]", "expire", "offline", "online"). In every step's text, {code} is the test SMS code
 * the screen shows, {me} the logged-in user's id, {org} the current org's id, and {FIELD} the value of FIELD in the
 * latest reply to a post that had it (e.g. {conversation_id}).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AppLauncher.NoMagnifier::class])
class AppLauncher {
    /** The device's zone, as the app's users' phones have it (Asia/Shanghai), set before the app starts; the JVM's zone after. */
    @get:Rule(order = 0)
    val zone = object : ExternalResource() {
        private val jvm = TimeZone.getDefault()

        override fun before() = ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java)!!.setTimeZone("Asia/Shanghai")

        override fun after() = TimeZone.setDefault(jvm)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /** Values of the replies' fields, for {FIELD} in later steps. */
    private val replies = mutableMapOf<String, String>()

    @Test
    fun run() {
        show("started MainActivity")
        steps().dropWhile { it.startsWith("publish:") }.forEach { step ->
            val (kind, arg) = step.split(':', limit = 2).let { it[0] to fill(it.getOrElse(1) { "" }) }
            when {
                kind == "click" -> ScreenReader.click(rule, arg)
                kind == "type" -> type(arg)
                kind == "wait" -> rule.waitUntil(20_000) { shows(arg) || ScreenReader.scrollTo(rule, hasText(arg, substring = true)) && shows(arg) }
                kind == "enter" -> field(arg).performImeAction()
                kind == "press" -> node(step, hasText(arg), hasContentDescription(arg)).performTouchInput { longClick() }
                kind == "swipe" -> node(step, hasText(arg) and hasClickAction(), hasText(arg)).performTouchInput { swipeLeft() }
                kind == "draw" -> node(step, hasText(arg), hasContentDescription(arg)).performTouchInput {
                    swipe(Offset(width * 0.1f, height * 0.3f), Offset(width * 0.9f, height * 0.7f), 300)
                }
                kind == "toggle" -> ScreenReader.toggle(rule, arg)
                kind == "back" -> ScreenReader.back(rule)
                kind == "pick" -> picked = File(arg).also { check(it.isFile) { "pick: no file $arg" } }
                kind == "locate" -> arg.split(',').map { it.trim().toDouble() }.let { (lat, lng) -> placeDevice(lat, lng) }
                kind == "publish" -> publish(arg)
                kind == "expire" -> server.expire(myToken())
                kind == "offline" || kind == "online" -> server.chat.socketsDown = kind == "offline"
                kind == "post" -> post(myToken(), arg)
                kind.startsWith("post@") -> post(tokenOf(fill(kind.removePrefix("post@"))), arg)
                else -> error("unknown step \"$step\": the README's \"Start\" lists the steps")
            }
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } // replies from the server
            show("after $step")
        }
        val file = File(System.getProperty("app.screenshot") ?: "target/screenshots/app.png")
        println("screenshot: " + ScreenReader.screenshot(rule.activity, file))
    }

    private fun shows(text: String) = ScreenReader.shownTexts(rule).any { it.contains(text) }

    private fun node(step: String, vararg matchers: SemanticsMatcher) =
        checkNotNull(ScreenReader.find(rule, *matchers)) { "$step: nothing on screen shows it" }

    /**
     * The field that type: filled by each label it was named with, and what it put in: a placeholder
     * hides once the field holds text, and a password field shows dots.
     */
    private val typed = mutableMapOf<String, Pair<Int, String>>()

    /** The text field whose label or placeholder is [label], or which holds it, or which type: filled naming it. */
    private fun field(label: String) = ScreenReader.find(rule, hasSetTextAction() and hasText(label))
        ?: node(
            "field \"$label\"",
            SemanticsMatcher("the field type: filled as \"$label\"") { it.id == typed[label]?.first },
            hasSetTextAction() and hasText(typed[label]?.second ?: label),
        )

    /**
     * "LABEL=TEXT": replaces the text of the field that LABEL names (see [field]), as a user selects
     * all and types; LABEL ends at the first "=" that leaves a field's name before it, so a label may
     * hold "=" itself.
     */
    private fun type(arg: String) {
        val at = arg.indices.filter { arg[it] == '=' }.firstOrNull { ScreenReader.find(rule, hasSetTextAction() and hasText(arg.take(it))) != null }
            ?: arg.indexOf('=').takeIf { it >= 0 } ?: arg.length
        val text = arg.substring(minOf(at + 1, arg.length))
        val field = field(arg.take(at))
        typed[arg.take(at)] = field.fetchSemanticsNode().id to text
        field.performTextReplacement(text)
    }

    /** The file for the next picker or camera the app opens (pick:FILE). */
    private var picked: File? = null

    /** The permission request answered last. */
    private var answered: ShadowActivity.PermissionsRequest? = null

    /**
     * The system's part after a step: a permission request is granted while a pick: waits for its
     * picker or when its permissions are granted already (locate:), else it stays unanswered; the
     * next picker or camera gets pick:'s file; what it answered and what the app started are noted for [show].
     */
    private fun answerSystem() {
        val activity = rule.activity
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let { ask ->
            val perms = ask.requestedPermissions
            if (picked == null && perms.any { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }) return@let
            answered = ask
            shadowOf(activity.application).grantPermissions(*perms)
            activity.onRequestPermissionsResult(ask.requestCode, perms, IntArray(perms.size) { PackageManager.PERMISSION_GRANTED })
            rule.waitForIdle()
        }
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.filter { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            .forEach { started ->
                val file = picked ?: return@forEach
                picked = null
                // where the camera was told to write, else a file shared as a picker shares it
                val uri = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
                    ?: FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(File(activity.cacheDir, "camera").apply { mkdirs() }, file.name))
                activity.contentResolver.openOutputStream(uri)!!.use { it.write(file.readBytes()) }
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
                said += "  answered ${started.intent} with $file"
                rule.waitForIdle()
            }
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { said += "  started $it" }
    }

    /** What the system's part answered and what the app started since the texts were printed last. */
    private val said = mutableListOf<String>()

    /** The toast printed last. */
    private var toast: Toast? = null

    /** "PATH=JSON": the JSON starts at the first "={" or "=[" (a PATH may hold a query's "="). */
    private fun post(token: String, arg: String) {
        val at = Regex("=[{\\[]").find(arg)?.range?.first ?: arg.indexOf('=').takeIf { it >= 0 } ?: arg.length
        val path = arg.substring(0, at)
        val json = arg.substring(minOf(at + 1, arg.length)).ifBlank { "{}" }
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

    /** Once the screen is idle, the system's part answered, then the texts, what the system said and the latest toast. */
    private fun show(title: String) {
        rule.waitForIdle()
        answerSystem()
        println("=== $title ===")
        ScreenReader.shownTexts(rule, states = true).forEach { println("  | $it") }
        said.forEach(::println).also { said.clear() }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("  toast: " + ShadowToast.getTextOfLatestToast()) }
    }

    /** The text selection's magnifier (a long press on a message's text starts one), which Robolectric can't draw: not shown. */
    @Implements(Magnifier::class)
    class NoMagnifier {
        @Implementation
        fun show(sourceX: Float, sourceY: Float, magnifierX: Float, magnifierY: Float) {}

        @Implementation
        fun update() {}

        @Implementation
        fun dismiss() {}
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend()
            steps().takeWhile { it.startsWith("publish:") }.forEach { publish(it.removePrefix("publish:")) } // before the app starts
        }

        private fun steps() = System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }

        /** "VERSIONCODE" or "VERSIONCODE,forced": a release of that version appears (forced: this version is below its minimum). */
        private fun publish(arg: String) {
            val code = arg.substringBefore(',').trim().toInt()
            val apk = ByteArray(200_000) { (it % 251).toByte() }
            server.accountRoutes.publish(code, "0.$code.0", apk, "启动命令发布的版本", minVersionCode = if (arg.endsWith(",forced")) code else 0)
            println("published 0.$code.0 ($code${if (arg.endsWith(",forced")) ", forced" else ""})")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
