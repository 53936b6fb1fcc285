/*
 * Checks that "check for updates" in settings ends in an up-to-date toast when the published
 * release is the installed one. The settings screen is composed beside UpdateHost under one theme,
 * against a stub backend started once for the class. signOut clears the stored session after each
 * test.
 */
package app.account

import account.SettingsScreen
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.signIn
import app.startBackend
import app.ui.update.UpdateHost
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @After
    fun clearSession() = signOut()

    @Test
    fun checkingForUpdatesWithNoneNewerSaysSo() {
        server.signIn("13900000801")
        // Version code 1 matches the installed build, so the check finds nothing newer.
        server.accountRoutes.publish(1, "0.1.1", ByteArray(1024)) // the installed version
        // the settings route's call, under the update host that MainActivity places at the root
        rule.setContent {
            MaterialTheme {
                SettingsScreen(onBack = {}, onNavigateAccountSecurity = {})
                UpdateHost()
            }
        }
        ScreenReader.click(rule, "检查更新")
        // The toast is posted asynchronously. waitFor idles the main looper until its text
        // matches.
        waitFor(rule) { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
