package app.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import app.ScreenReader
import app.chat2.colleague
import app.chat2.conversationId
import app.chat2.say
import app.chat2.userId
import app.customer.addCustomer
import app.customer.orgOf
import app.offMain
import app.send
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
class EveryRouteTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun logout() {
        BottomNavConfig.INSTANCE.resetKeys()
        offMain { ServiceLocator.tokenStore.clear() }
    }

    @Test
    fun everyRouteReachesItsScreen() {
        val token = server.logIn(rule, "13700000100", nickname = "店长")
        val org = server.orgOf(token)
        server.addCustomer(token, org, "王女士", "13900000101")
        val mate = server.colleague("13700000100", "13700000101", "小李")
        val cid = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_user_id":"${server.userId("13700000100")}"}""", mate)
            .jsonObject.conversationId()
        server.say(cid, mate, "你好")
        val routes = listOf(
            "tab/chat" to null, "tab/spaces" to null, "tab/apps" to null, "tab/work" to null,
            "settings" to null, "settings/account" to null, "account/promotion" to null, "account/orders" to null,
            "account/model-balance" to null, "menu-manage" to null, "zhiyan/cashier" to null, "work/tasks" to null,
            "chat/$cid?name=%E5%B0%8F%E6%9D%8E" to "小李", "chat/$cid/info" to "小李",
            "customers" to null, "customer/x" to "王女士", "tab/customers" to null, "work" to null,
        )
        for ((route, label) in routes) {
            openRoute(rule, route, label)
            Thread.sleep(500)
            println("### $route: " + ScreenReader.shownTexts(rule).take(12))
        }
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
