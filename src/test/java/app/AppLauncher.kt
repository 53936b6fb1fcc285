package app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import android.os.Looper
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
 * Prints the screen's texts, carries out the steps in -Dapp.steps ("click:LABEL" or
 * "type:LABEL=TEXT", separated by ";"; in TEXT, {code} is the test SMS code the screen shows) one by
 * one, printing the texts after each, and writes a screenshot to -Dapp.screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        show("started MainActivity")
        System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (kind, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (kind) {
                "click" -> ScreenReader.click(rule, arg)
                "type" -> arg.split('=', limit = 2).let { ScreenReader.type(rule, it[0], it.getOrElse(1) { "" }.replace("{code}", shownCode())) }
                else -> error("unknown step \"$step\": use click:LABEL or type:LABEL=TEXT")
            }
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } // replies from the server
            show("after $step")
        }
        val file = File(System.getProperty("app.screenshot") ?: "target/screenshots/app.png")
        println("screenshot: " + ScreenReader.screenshot(rule.activity, file))
    }

    private fun shownCode(): String =
        ScreenReader.texts(rule).firstNotNullOfOrNull { Regex("测试环境：(\\d+)").find(it)?.groupValues?.get(1) }.orEmpty()

    private fun show(title: String) {
        rule.waitForIdle()
        println("=== $title ===")
        ScreenReader.texts(rule).forEach { println("  | $it") }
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
