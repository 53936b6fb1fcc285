/*
 * Tests the work center's customer list and detail screens directly against the class's shared
 * StubServer. One test narrows the list to the public pool and checks the id passed on open; the
 * other opens the detail into a follow-up, saves it, and polls the server's activities until the
 * record appears.
 */
package app.customer

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.send
import app.signIn
import app.startBackend
import app.workcenter.ui.customerDetailScreen
import app.workcenter.ui.customerListScreen
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.Dispatchers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** The work center's customer list and detail: the routes' fallbacks when no industry module answers. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkCenterCustomerTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it is set up before the content exists and
     * torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    // the screens' coroutines resume on the main thread, as in the app (the rule's default resumes them where a reply arrives)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(Dispatchers.Main)

    @Test
    fun listNarrowsToTheOwnerScopeAndOpensACustomer() {
        val token = server.signIn("13900001601")
        val org = server.orgOf(token)
        server.addCustomer(token, org, "张三", "13811110001")
        // An empty owner puts this customer in the public pool; its id is kept to compare with
        // what the list opens.
        val pool = server.addCustomer(token, org, "公海客户", "13811110002", "\"owner_user_id\":\"\"")
        var opened = ""
        // The list takes a no-argument callback and an open callback that receives the customer
        // id.
        rule.setContent { MaterialTheme { customerListScreen({}, { opened = it }) } }
        see(rule, "张三")
        // Switching to the pool scope hides the customer the user owns.
        ScreenReader.click(rule, "公共池")
        waitForGone(rule, "张三")
        ScreenReader.click(rule, "公海客户")
        assertEquals(pool, opened)
    }

    @Test
    fun detailOpenedToFollowUpSavesTheFollowUp() {
        val token = server.signIn("13900001602")
        val org = server.orgOf(token)
        // Balances are in fen: 12000 fen shows as ¥120.00.
        val id = server.addCustomer(token, org, "李四", "13811110003", "\"balances\":[{\"balance_type\":\"pay\",\"amount_fen\":12000}]")
        // The second argument true opens the detail straight into a new follow-up.
        rule.setContent { MaterialTheme { customerDetailScreen(id, true) {} } }
        see(rule, "卡余额 ¥120.00")
        ScreenReader.type(rule, "跟进内容", "电话回访，约周六到店")
        ScreenReader.click(rule, "保存")
        waitFor(rule) {
            server.send("GET", "api/crm/orgs/$org/customers/$id/activities?type_filter=follow", token = token)
                .jsonObject["items"]!!.jsonArray.any { it.jsonObject.text("content") == "电话回访，约周六到店" }
        }
        // The follow-up count shows the one record just saved.
        see(rule, "共 1 条")
        assertTrue(ScreenReader.texts(rule).contains("电话回访，约周六到店"))
    }

    /**
     * One stub backend serves all tests of the class: started once before the first and shut down
     * after the last.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
