/*
 * Exercises the promotion page against the stub backend. Invite chains are built with
 * registerInvited to give a two-level downline, and a paid order by the first-level invitee earns
 * the signed-in account a commission. The tests check the summary, copying the invite code, the
 * commission and withdrawal tabs, the bounds on a withdrawal, and the upgrade dialog. Each test
 * signs in its own phone numbers, so accounts never overlap on the shared server, and the session
 * is cleared after each test.
 */
package app.ui.account

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextClearance
import app.ScreenHost
import app.ScreenReader
import app.signIn
import app.offMain
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stub.StubServer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h1600dp")
class PromotionScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    // a standard test dispatcher resumes the screen's coroutines on the main thread, as the app's dispatcher does
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(StandardTestDispatcher())

    private fun open() = rule.setContent { MaterialTheme { PromotionScreen(onBack = {}) } }

    @Test
    fun promotionShowsInvitesCommissionsAndCopiesTheCode() {
        val token = server.signIn("13910000001")
        val code = server.inviteCodeOf(token)
        val friend = server.registerInvited("13910000002", "小李", code)
        // Registered with the friend's code, so this account is second level and the counts are
        // one per level.
        server.registerInvited("13910000003", "小赵", server.inviteCodeOf(friend))
        // A paid pkg-200 order is 200 yuan, and 10% of it gives the ¥20.00 commission asserted
        // below.
        server.accountCenter.markPaid(server.placeOrder(friend, "pkg-200"))

        open()
        ScreenReader.waitForText(rule, code)
        val texts = ScreenReader.texts(rule)
        assertTrue(texts.containsAll(listOf("2 人", "一级 1 人 · 二级 1 人", "¥20.00", "小李", "佣金 ¥20.00", "小赵", "二级")))

        ScreenReader.click(rule, "复制邀请码")
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads the clipboard back through the system service to prove the button put the exact
        // code there.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        ScreenReader.click(rule, "佣金明细")
        ScreenReader.waitForText(rule, "+¥20.00")
        // Matched by prefix because the rest of the line after the dot is not fixed by this test.
        assertTrue(ScreenReader.texts(rule).any { it.startsWith("模型充值 ¥200.00 × 10% · ") })
        ScreenReader.click(rule, "提现记录")
        ScreenReader.waitForText(rule, "暂无提现记录")
    }

    @Test
    fun withdrawKeepsItsBoundsAndListsTheRequest() {
        val token = server.signIn("13910000011")
        val friend = server.registerInvited("13910000012", "小钱", server.inviteCodeOf(token))
        server.accountCenter.markPaid(server.placeOrder(friend, "pkg-200"))
        // The payout account is set straight in the stub, so the withdrawal has an account to send
        // to, recorded as type alipay.
        server.accountCenter.paymentAccounts[server.account("13910000011")!!.userId] =
            buildJsonObject { put("alipay", "pay@example.com"); put("alipayName", "张三") }

        open()
        ScreenReader.waitForText(rule, "已提现 ¥0.00")
        ScreenReader.click(rule, "提现")
        // The bounds in the label are 10 and 20, where 20 is the commission earned above.
        val amount = "提现金额（元，最少 10，最多 20）"
        ScreenReader.waitForText(rule, amount)
        ScreenReader.type(rule, amount, "5")
        ScreenReader.click(rule, "提交申请")
        ScreenReader.waitForText(rule, "单次提现最少 10 元")
        // The amount 5 is below the minimum, so the error shows and the server receives no
        // request.
        assertTrue(server.accountCenter.withdrawals.isEmpty())

        // The field is cleared first so that it holds only 15 before typing.
        ScreenReader.field(rule, amount).performTextClearance()
        ScreenReader.type(rule, amount, "15")
        ScreenReader.click(rule, "提交申请")
        // Success is reported by a toast, so the test waits on the latest toast text.
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "提现申请已提交，1-3 个工作日内审核打款" }
        val request = server.accountCenter.withdrawals.single()
        // 15 yuan is stored as 1500 fen.
        assertEquals(1500L, request.amountFen)
        assertEquals("alipay", request.accountType)

        // the page reloads: the request holds back its amount and is listed
        ScreenReader.waitForText(rule, "¥5.00")
        ScreenReader.click(rule, "提现记录")
        ScreenReader.waitForText(rule, "提现 ¥15.00")
        assertTrue(ScreenReader.texts(rule).contains("审核中"))
    }

    @Test
    fun upgradeShowsTheServiceContact() {
        server.signIn("13910000021")
        open()
        ScreenReader.waitForText(rule, "升级等级")
        ScreenReader.click(rule, "升级等级")
        // The expected contact is read from the stub's customService, so the test does not
        // hard-code it.
        ScreenReader.waitForText(rule, "请联系客服微信：" + server.accountCenter.customService["contact"]!!.jsonPrimitive.content)
    }

    /** The session lives in the app's DataStore across tests: the next test class starts signed out. */
    @After
    fun signOut() = offMain { ServiceLocator.tokenStore.clear() }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
