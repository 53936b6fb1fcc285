/*
 * Drives the account and security screen under Robolectric against a stub backend, checking that
 * avatar, nickname, password and phone changes reach the server and that logging out drops the
 * push token, the stored session and the org list. Each test signs in its own phone number through
 * open, which renders the screen and waits for that number to appear. The test then works the UI
 * through ScreenReader and checks the result on the server, in the token store or on screen. The
 * server lives for the whole class, so tests use distinct numbers (…701 to …707), and clearSession
 * wipes the stored session after each test.
 */
package app.account

import account.AccountSecurityScreen
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.ScreenHost
import app.ScreenReader
import app.newAccount
import app.offMain
import app.send
import app.signIn
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.org.OrgManager
import com.garmevex.work.push.JPushHelper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSecurityTest {
    /**
     * A lower order is an outer rule, so ScreenHost's setup runs before the Compose rule launches
     * the activity, and its teardown runs after the activity closes.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()
    @get:Rule(order = 2) val temp = TemporaryFolder()

    /**
     * Counts calls to the screen's onBack. The logout test waits for this to reach exactly 1.
     */
    private var backCalls = 0

    /** Signs in and opens 账号与安全 as its route does, once the account is loaded. */
    private fun open(phone: String, nickname: String = "用户" + phone.takeLast(4)): String {
        // Signs the phone in on the server. The default nickname takes the last four digits, so
        // 13900000703 becomes 用户0703. The token is returned to the caller.
        val token = server.signIn(phone, nickname)
        rule.setContent { MaterialTheme { AccountSecurityScreen(onBack = { backCalls++ }) } }
        // Returns only once the phone number is on screen, which shows the screen has loaded the
        // signed-in account.
        ScreenReader.waitForText(rule, phone)
        return token
    }

    /**
     * Searches every on-screen text for the test-environment hint and returns the digits after it.
     * firstNotNullOf throws if nothing matches, so callers first wait for the hint to appear.
     */
    private fun shownCode(): String =
        ScreenReader.texts(rule).firstNotNullOf { Regex("测试环境：(\\d+)").find(it)?.groupValues?.get(1) }

    /**
     * runCatching turns any failure from send, such as a refused login, into false instead of an
     * exception. The password tests use this to ask which password the server now accepts.
     */
    private fun logsIn(phone: String, password: String) =
        runCatching { server.send("POST", "api/auth/login", """{"phone":"$phone","password":"$password"}""") }.isSuccess

    @After
    fun clearSession() = signOut()

    @Test
    fun pickingAnImageUploadsAndSavesTheAvatar() {
        open("13900000701", "阿明")
        // Writes 2048 known bytes, whose values wrap from 255 back to 0, so the upload can be
        // compared byte for byte.
        val image = temp.newFile("me.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        ScreenReader.click(rule, "头像")
        // Tapping the avatar must start a GET_CONTENT picker for a result. receiveResult hands
        // back the file URI as if the user had picked it.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        // The upload finishes asynchronously. waitFor idles the main looper on each poll so the
        // reply can land.
        waitFor(rule) { server.account("13900000701")!!.avatar != null }
        val url = server.account("13900000701")!!.avatar!!
        // single fails unless exactly one stored upload has a path that ends the avatar URL.
        val stored = server.uploads.files.values.single { url.endsWith(it.path) }
        assertArrayEquals(image.readBytes(), stored.bytes)
        // Once loaded, the avatar image carries the nickname as its content description.
        waitFor(rule) { rule.onAllNodesWithContentDescription("阿明").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun editingTheNicknameSavesIt() {
        open("13900000702", "老王")
        ScreenReader.click(rule, "昵称")
        ScreenReader.waitForText(rule, "编辑昵称")
        // 33 characters, one over the 32 limit, so saving must show the length error.
        retype(rule, "昵称", "长".repeat(33))
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "昵称最多 32 字")
        // the error goes with the dialog
        ScreenReader.click(rule, "取消")
        waitForGone(rule, "编辑昵称")
        assertTrue(ScreenReader.texts(rule).none { it.contains("昵称最多 32 字") })

        ScreenReader.click(rule, "昵称")
        ScreenReader.waitForText(rule, "编辑昵称")
        // The surrounding spaces must be trimmed away, so only 小李 is saved.
        retype(rule, "昵称", "  小李 ")
        ScreenReader.click(rule, "保存")
        waitForGone(rule, "编辑昵称")
        assertEquals("小李", server.account("13900000702")!!.nickname)
        assertTrue(ScreenReader.texts(rule).contains("小李"))
    }

    @Test
    fun changingThePasswordTakesTheNewOne() {
        open("13900000703")
        ScreenReader.click(rule, "修改密码")
        ScreenReader.type(rule, "旧密码", "secret1")
        ScreenReader.type(rule, "新密码（≥ 6 位）", "newpass1")
        ScreenReader.type(rule, "确认新密码", "newpass1")
        ScreenReader.click(rule, "保存")
        // The password dialog closes only on success. After that, the new password must log in and
        // the old one must be refused.
        waitForGone(rule, "确认新密码")
        assertTrue(logsIn("13900000703", "newpass1"))
        assertTrue(!logsIn("13900000703", "secret1"))
    }

    @Test
    fun passwordRules() {
        open("13900000704")
        ScreenReader.click(rule, "修改密码")
        ScreenReader.type(rule, "旧密码", "secret1")
        // Five digits, one short of the six required.
        ScreenReader.type(rule, "新密码（≥ 6 位）", "12345")
        ScreenReader.type(rule, "确认新密码", "12345")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "新密码至少 6 位")

        retype(rule, "新密码（≥ 6 位）", "newpass1")
        retype(rule, "确认新密码", "newpass2")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "两次输入的新密码不一致")

        // a wrong old password is the server's 401, shown as such (the session stays)
        retype(rule, "旧密码", "wrong-old")
        // The confirmation is set back to match the new password, so the wrong old password is the
        // only error left.
        retype(rule, "确认新密码", "newpass1")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "旧密码错误")
        // The old password still works and a token is still stored, so the 401 did not end the
        // session.
        assertTrue(logsIn("13900000704", "secret1"))
        assertTrue(offMain { ServiceLocator.tokenStore.token() } != null)
    }

    @Test
    fun changingThePhoneNeedsTheCodeSentToIt() {
        open("13900000705")
        ScreenReader.click(rule, "手机号")
        ScreenReader.type(rule, "新手机号", "13900000755")
        ScreenReader.click(rule, "获取验证码")
        // The hint appears only after a code is requested. shownCode reads the code from it.
        ScreenReader.waitForText(rule, "测试环境")
        ScreenReader.type(rule, "验证码（新手机号）", shownCode())
        ScreenReader.click(rule, "保存")
        waitForGone(rule, "新手机号")
        // The account is now found under the new number and no longer under the old one.
        assertEquals(null, server.account("13900000705"))
        assertEquals("13900000755", server.account("13900000755")!!.phone)
        assertTrue(ScreenReader.texts(rule).contains("13900000755"))
    }

    @Test
    fun phoneRules() {
        // A second account already owns 13900000766, so moving to that number must collide.
        server.newAccount("13900000766", orgName = null)
        open("13900000706")
        ScreenReader.click(rule, "手机号")
        // Seven digits: the code button stays disabled until the number is complete, and saving
        // shows the 11-digit error.
        ScreenReader.type(rule, "新手机号", "1390000")
        rule.onNode(hasText("获取验证码") and hasClickAction()).assertIsNotEnabled()
        ScreenReader.type(rule, "验证码（新手机号）", "123456")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "请输入 11 位手机号")

        // another account's phone: a wrong code is refused first, then the right one meets the owner
        retype(rule, "新手机号", "13900000766")
        ScreenReader.click(rule, "获取验证码")
        ScreenReader.waitForText(rule, "测试环境")
        val code = shownCode()
        // A resend countdown is shown once a code has been sent.
        ScreenReader.waitForText(rule, "s 后重试")
        // Picks a code that is sure to differ from the real one.
        retype(rule, "验证码（新手机号）", if (code == "000000") "111111" else "000000")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "验证码无效或已过期")
        retype(rule, "验证码（新手机号）", code)
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "该手机号已被其他账号占用")
        // Neither refusal changed the phone on the server.
        assertEquals("13900000706", server.account("13900000706")!!.phone)
    }

    @Test
    fun logoutDropsThePushTokenAndTheSession() {
        open("13900000707")
        // as the login does once the session is saved
        offMain { JPushHelper.reportIfReady(ServiceLocator.api, "0.1.1", "") }
        // The report above sets the device's registration id, which the server then keys a push
        // token by.
        val device = JPushHelper.registrationId!!
        assertTrue(server.pushTokens.containsKey(device))

        ScreenReader.click(rule, "退出登录")
        // Logging out calls onBack exactly once. After that, the push token, the stored token and
        // the org list must all be gone.
        waitFor(rule) { backCalls == 1 }
        assertTrue(!server.pushTokens.containsKey(device))
        assertNull(offMain { ServiceLocator.tokenStore.token() })
        assertTrue(OrgManager.state.value.orgs.isEmpty())
    }

    /**
     * One stub server per class, started before the first test and shut down after the last.
     * Reading server before start throws, because it is lateinit.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
