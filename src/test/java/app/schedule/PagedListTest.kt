package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.signIn
import app.startBackend
import kotlinx.coroutines.Dispatchers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.AdminData
import stub.StubServer

/** The paged list (J24) under 请假审批: thirty a page, the next page on 加载更多, the total at the end. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagedListTest {
    @get:Rule(order = 0) val host = ScreenHost()
    // the pager's coroutines start on the main thread's next turn, as in the app (the rule's default starts them at once)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(Dispatchers.Main)

    @Test
    fun thePagerLoadsTheNextPageOnRequest() {
        server.signIn("13917000001")
        val org = server.orgOf("13917000001")
        val zheng = server.colleague(org, "13917000002", "小郑")
        repeat(35) { i ->
            server.seed(
                server.admin.leaves(org.id), "leave_id", "staff_user_id" to zheng.userId, "type" to "personal",
                "start_at" to 1_767_225_600.0 + i * 86_400, "end_at" to 1_767_225_600.0 + i * 86_400 + 3_600,
                "reason" to "事由$i", "status" to "pending", "created_at" to AdminData.nowSec() - i,
            )
        }
        rule.setContent { MaterialTheme { LeaveApprovalScreen({}) } }
        ScreenReader.waitForText(rule, "事由0")
        scrollTo(rule, "加载更多（30/35）")
        ScreenReader.click(rule, "加载更多（30/35）")
        // The last page's rows come in above the list's end, which then tells the total.
        waitFor(rule) { runCatching { scrollTo(rule, "共 35 条") }.isSuccess }
    }

    /** A second 加载更多 before the first one's load has started is ignored: no page twice (whose keys would crash the list). */
    @Test
    fun aSecondRequestBeforeTheLoadStartsIsIgnored() {
        val asked = mutableListOf<Int>()
        lateinit var pager: PagedListViewModel
        rule.setContent {
            MaterialTheme {
                pager = rememberPager(Unit) { page ->
                    asked += page
                    List(if (page == 1) 30 else 5) { jsonObjectOf("id" to "$page-$it") } to 35
                }
            }
        }
        waitFor(rule) { pager.isInitialized }
        rule.runOnUiThread { pager.loadNextPage(); pager.loadNextPage() }
        waitFor(rule) { !pager.isLoading }
        assertEquals(listOf(1, 2), asked)
        assertEquals(35, pager.items.size)
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
