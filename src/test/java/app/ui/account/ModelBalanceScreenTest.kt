/*
 * Drives the model balance screen against the stub backend. The first test funds the account with
 * a paid package order and records two usage entries three days apart. It then checks the totals
 * for the week view and for the today view. The second test starts a recharge and checks the order
 * and the payment link the screen opens. It then advances the compose clock until the payment poll
 * gives up. The stored session is cleared after each test.
 */
package app.ui.account

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.signIn
import app.offMain
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h2000dp")
class ModelBalanceScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    // a standard test dispatcher resumes the screen's coroutines on the main thread, as the app's dispatcher does
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(StandardTestDispatcher())

    /**
     * Each test calls this after seeding, so the first load already sees the seeded data.
     */
    private fun open() = rule.setContent { MaterialTheme { ModelBalanceScreen(onBack = {}) } }

    @Test
    fun balanceAndUsageByRange() {
        val token = server.signIn("13910000041")
        val userId = server.account("13910000041")!!.userId
        // The paid pkg-10 order gives the 10.00 balance that the spent usage is taken from.
        server.accountCenter.markPaid(server.placeOrder(token, "pkg-10"))
        val now = System.currentTimeMillis() / 1000
        server.accountCenter.addUsage(userId, now, "gpt-4o", 0.5, 1200)
        // Three days back falls inside the week range but outside today, so this entry tells the
        // two views apart.
        server.accountCenter.addUsage(userId, now - 3 * 86400, "deepseek-chat", 0.25, 800)

        open()
        ScreenReader.waitForText(rule, "deepseek-chat")
        val week = ScreenReader.texts(rule)
        // balance 10.00 - 0.75 spent; 累计消耗 / 累计请求; the range's cost / requests / tokens
        assertTrue(week.containsAll(listOf("9.25", "0.75", "2", "2.0K", "gpt-4o", "0.5000", "0.2500", "峰值 0.5000")))
        // Each of the three daily charts carries this caption once.
        assertEquals(3, week.count { it == "按天 · 北京时间" })

        ScreenReader.click(rule, "今天")
        ScreenReader.waitForText(rule, "按小时 · 北京时间")
        // Waits until the older entry is gone, so the texts read next come from today's reload and
        // not the week's list.
        app.account.waitForGone(rule, "deepseek-chat")
        val today = ScreenReader.texts(rule)
        // Today holds only the first entry: cost 0.50, 1 request and 1200 tokens shown as 1.2K.
        assertTrue(today.containsAll(listOf("0.50", "1", "1.2K", "gpt-4o")))
        assertFalse(today.contains("deepseek-chat"))
    }

    @Test
    fun rechargeOpensThePaymentAndEndsUnpaid() {
        server.signIn("13910000051")
        val userId = server.account("13910000051")!!.userId
        open()
        ScreenReader.waitForText(rule, "当前余额（元）")
        ScreenReader.click(rule, "充值")
        ScreenReader.waitForText(rule, "自定义金额（元，最低 1.00）")
        // The 50 元 preset creates an order of 5000 fen, as asserted below.
        ScreenReader.click(rule, "50 元")
        ScreenReader.click(rule, "微信支付")
        ScreenReader.waitForText(rule, "等待支付结果…")

        val order = server.accountCenter.orders.single { it.userId == userId }
        assertEquals(5000L, order.amountFen)
        // Robolectric's shadow returns the intent the screen started, which is the link that hands
        // the order number to the payment app.
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("weixin://wxpay/bizpayurl?pr=${order.orderNo}", opened.dataString)

        // the dialog asks every 3 s; the billing stand-in never reports the order paid
        val timeout = "支付超时，如已支付请稍后刷新页面查看余额"
        // A wall-clock deadline of 120 s turns a poll that never times out into a failure instead
        // of a hang.
        val deadline = System.currentTimeMillis() + 120_000
        while (ScreenReader.texts(rule).none { it == timeout }) {
            check(System.currentTimeMillis() < deadline) { "the payment poll never timed out" }
            // Only the compose clock moves, by one 3 s poll interval per pass.
            rule.mainClock.advanceTimeBy(3_000)
        }
        assertEquals("pending", order.status)
        // The order is still pending, so the balance stays at 0.00.
        assertTrue(ScreenReader.texts(rule).contains("0.00"))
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
