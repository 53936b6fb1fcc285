/*
 * Exercises UpdateManager's check, download, SHA-256 check and install hand-off against releases
 * published on the stub backend. The first two tests go through UpdateHost's dialog. The third
 * calls UpdateManager.check directly and reads UpdateManager.state, which moves between Idle,
 * Available (with a force flag), Ready (with the downloaded file) and Failed. That state belongs
 * to the process, so putOff dismisses whatever each test leaves.
 */
package app.account

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.ScreenHost
import app.ScreenReader
import app.startBackend
import app.ui.update.UpdateHost
import com.garmevex.work.core.update.UpdateManager
import com.garmevex.work.core.update.UpdateState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.AccountRoutes
import stub.StubServer
import java.io.File

/** The update dialog as MainActivity places it at the root; the app is versionCode 1. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * 300,000 bytes, so the dialog's size line reads 0.3 MB.
     */
    private val apk = ByteArray(300_000) { (it % 251).toByte() }

    private fun showHost() = rule.setContent { MaterialTheme { UpdateHost() } }

    /** The update state is the process's: put off what a test left, for the tests after it. */
    @After
    fun putOff() = UpdateManager.dismiss()

    @Test
    fun aNewerVersionDownloadsAndOpensTheInstaller() {
        // Version code 2 is above the installed 1, so the dialog offers it along with its notes.
        server.accountRoutes.publish(2, "0.2.0", apk, notes = "修复若干问题")
        showHost()
        ScreenReader.waitForText(rule, "发现新版本 0.2.0")
        val shown = ScreenReader.texts(rule)
        assertTrue(shown.contains("修复若干问题"))
        assertTrue(shown.contains("安装包大小 0.3 MB"))

        ScreenReader.click(rule, "立即更新")
        ScreenReader.waitForText(rule, "下载完成")
        // Ready holds the downloaded file, whose bytes must equal the published package.
        val ready = UpdateManager.state.value as UpdateState.Ready
        assertArrayEquals(apk, ready.file.readBytes())

        ScreenReader.click(rule, "安装")
        // Installing starts an ACTION_VIEW with the APK MIME type and a content URI under the
        // package's fileprovider authority. A read grant lets the installer open that file.
        val install = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals(rule.activity.packageName + ".fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aPackageWhoseSha256DiffersIsRefused() {
        // The published hash is taken from other bytes, so the downloaded package cannot match it.
        server.accountRoutes.publish(3, "0.3.0", apk, sha256 = AccountRoutes.sha256Of("another build".toByteArray()))
        showHost()
        ScreenReader.waitForText(rule, "发现新版本 0.3.0")
        ScreenReader.click(rule, "立即更新")
        ScreenReader.waitForText(rule, "校验失败")
        val shown = ScreenReader.texts(rule)
        assertTrue(shown.contains("重试"))
        assertTrue(!shown.contains("安装"))
        assertTrue(UpdateManager.state.value is UpdateState.Failed)
        // The rejected download is not left in cache/updates. orEmpty covers a missing directory.
        val kept = File(rule.activity.cacheDir, "updates").listFiles().orEmpty()
        assertTrue(kept.isEmpty())
    }

    @Test
    fun versionComparisonAndTheForcedFlag() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Publishes a release, runs a non-manual check to completion and returns the state it
        // left.
        fun checkAgainst(versionCode: Int, minVersionCode: Int): UpdateState {
            server.accountRoutes.publish(versionCode, "v$versionCode", apk, minVersionCode = minVersionCode)
            runBlocking { UpdateManager.check(context, manual = false) }
            return UpdateManager.state.value
        }
        // the installed version is no update
        assertEquals(UpdateState.Idle, checkAgainst(1, 0))
        // newer, and this version is still allowed: it can be put off
        assertEquals(false, (checkAgainst(2, 1) as UpdateState.Available).force)
        // Dismissing a release that can be put off returns the state to Idle.
        UpdateManager.dismiss()
        assertEquals(UpdateState.Idle, UpdateManager.state.value)
        // newer, and this version is below the minimum: forced, and it stays
        assertEquals(true, (checkAgainst(3, 2) as UpdateState.Available).force)
        // The minimum of 2 is above the installed 1, so the update is forced, and dismiss leaves
        // it Available.
        UpdateManager.dismiss()
        assertTrue(UpdateManager.state.value is UpdateState.Available)
        // back to no newer release
        assertEquals(UpdateState.Idle, checkAgainst(1, 0))
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
