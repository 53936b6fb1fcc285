/*
 * Checks that the order center lists one paid package order and one unpaid custom-amount order,
 * each with its label, status and yuan amount. A stub backend is shared by the class, and the
 * stored session is cleared after each test.
 */
package app.ui.account

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.signIn
import app.offMain
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderCenterScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun ordersListTheRechargeAttempts() {
        val token = server.signIn("13910000031")
        // Only the package order is marked paid, so it is expected as 已支付 and the other as 待支付.
        server.accountCenter.markPaid(server.placeOrder(token, "pkg-50"))
        // With no package id, the order is shown as 自定义充值 with 12.5 yuan formatted as ¥12.50.
        server.placeOrder(token, amountYuan = 12.5)

        rule.setContent { MaterialTheme { OrderCenterScreen(onBack = {}) } }
        // The custom order is placed last, so seeing its label means the list has loaded before
        // all texts are read.
        ScreenReader.waitForText(rule, "自定义充值")
        val texts = ScreenReader.texts(rule)
        assertTrue(texts.containsAll(listOf("50 元", "已支付", "¥50.00", "自定义充值", "待支付", "¥12.50")))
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
