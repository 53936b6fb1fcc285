/*
 * Exercises the customer home from the industry module's navigation bar: the list with claim,
 * abandon, add and filters, the follow-record tab, the lifecycle board, and a paging race. Each
 * test signs in with its own phone, seeds data through the shared StubServer's API or its stores,
 * drives the screen by visible text, and confirms results on the server with waitFor. One test
 * swaps the MockWebServer's dispatcher to hold back page-2 replies so a search can overtake them,
 * then restores it in finally so later tests see normal replies. Two tests render
 * FollowRecordsScreen or Filters directly instead of the home.
 */
package app.customer

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.test.performSemanticsAction
import app.customer.detail.Filters
import app.customer.detail.FollowRecordsScreen
import app.industry.IndustryModule
import app.workcenter.ui.formatDate
import app.workcenter.ui.formatDateTime
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.JsonObject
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import stub.StubServer
import java.util.concurrent.CountDownLatch

/** 客户管理: the home the customer routes open (IndustryModule's navigation bar) and its three tabs. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerHomeTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it is set up before the content exists and
     * torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    // the screens' coroutines resume on the main thread, as in the app (the rule's default resumes them where a reply arrives)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(Dispatchers.Main)

    /**
     * Holds the last id the home passed to its open callback; stays empty until a row is tapped.
     */
    private var opened = ""

    /** The customers route's call: the industry module's navigation bar with back and open. */
    private fun showHome() = rule.setContent {
        // Cast to a composable taking a no-argument callback and an open callback that receives
        // the customer id.
        val home: @Composable (() -> Unit, (String) -> Unit) -> Unit = composableOf(IndustryModule.INSTANCE.navigationBarLambda)
        MaterialTheme { home({}, { opened = it }) }
    }

    /**
     * The first page of up to 50 follow records, read the way the app reads them.
     */
    private fun follows(token: String, org: String): List<JsonObject> =
        server.send("GET", "api/crm/orgs/$org/follow-records?page=1&page_size=50", token = token)
            .jsonObject["items"]!!.jsonArray.map { it.jsonObject }

    @Test
    fun listClaimsAndAbandonsAPoolCustomer() {
        val token = server.signIn("13900001701")
        val org = server.orgOf(token)
        val me = server.userOf(token)
        // An empty owner_user_id puts the customer in the public pool, which is what gives its row
        // a claim button.
        val id = server.addCustomer(token, org, "池中客户", "13811120001", "\"owner_user_id\":\"\"")
        showHome()
        see(rule, "池中客户")
        assertTrue(ScreenReader.texts(rule).containsAll(listOf("客户列表", "跟进记录")))
        ScreenReader.click(rule, "领取")
        see(rule, "已领取「池中客户」")
        // Claiming sets the owner to the signed-in user.
        assertEquals(me, server.customer(org, id).text("owner_user_id"))
        see(rule, "放弃") // the list loads again, with the customer now the user's
        ScreenReader.click(rule, "放弃")
        see(rule, "客户回到公共池")
        // Abandoning clears the owner back to the empty string.
        assertEquals("", server.customer(org, id).text("owner_user_id"))
        ScreenReader.click(rule, "池中客户")
        // Tapping the row passes the customer's id to the open callback.
        assertEquals(id, opened)
    }

    // tall enough for every row: rows made in the same second come in any order
    @Config(qualifiers = "w320dp-h2000dp")
    @Test
    fun listAddsACustomerAndFilters() {
        val token = server.signIn("13900001702")
        val org = server.orgOf(token)
        server.addCustomer(token, org, "老客户", "13811120002")
        server.addCustomer(token, org, "公池客户", "13811120003", "\"owner_user_id\":\"\"")
        showHome()
        see(rule, "老客户")
        ScreenReader.click(rule, "＋ 新建")
        ScreenReader.type(rule, "请输入姓名", "王五")
        // Typed with dashes; the assertions below show the saved phone as the bare 11 digits.
        ScreenReader.type(rule, "请输入手机号", "138-1112-0004")
        ScreenReader.click(rule, "女")
        ScreenReader.click(rule, "保存")
        // Reads the stub's customer store directly and waits for the new name to appear there.
        waitFor(rule) { server.customers.list(org).any { it.text("name") == "王五" } }
        see(rule, "13811120004 · 归属")
        val added = server.customers.list(org).single { it.text("name") == "王五" }
        assertEquals("13811120004", added.text("phone"))
        assertEquals("female", added.text("gender"))
        // the customer settings' lifecycle counts take it in with the others
        val counts = server.send("GET", "api/crm/orgs/$org/customer-settings/lifecycle-stats", token = token).jsonObject["counts"]!!.jsonObject
        // Three: the two seeded customers and the one added through the form, all counted as new.
        assertEquals("3", counts.text("new"))
        ScreenReader.click(rule, "筛选")
        // below the dialog's fold, in a row that scrolls sideways: tapped through its click action
        rule.onNode(hasText("公共池") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        ScreenReader.click(rule, "应用")
        // The button shows how many filters are active; the pool filter alone makes 1.
        see(rule, "筛选(1)")
        // The owned customer leaves the list once the pool filter applies.
        waitForGone(rule, "老客户")
        assertTrue(ScreenReader.texts(rule).contains("公池客户"))
    }

    @Test
    fun followRecordsAddMarkDoneAndDelete() {
        val token = server.signIn("13900001703")
        val org = server.orgOf(token)
        val id = server.addCustomer(token, org, "跟进客户", "13811120005")
        // A phone follow-up whose next visit was a day ago, so it starts overdue and can be marked
        // done.
        server.send("POST", "api/crm/orgs/$org/follow-records",
            """{"customer_id":"$id","method":"phone","result":"interested","content":"上次没接","next_visit_at":${daysFromNow(-1.0)}}""", token)
        showHome()
        see(rule, "跟进记录")
        ScreenReader.click(rule, "跟进记录")
        see(rule, "上次没接")
        // a new follow-up for a customer found by name
        ScreenReader.click(rule, "+ 跟进")
        ScreenReader.type(rule, "搜索客户", "跟进")
        // The name shows twice: once on the seeded record's card and once as the search hit.
        waitFor(rule) { ScreenReader.texts(rule).count { it == "跟进客户" } >= 2 } // the hit under the search, beside the card's
        ScreenReader.click(rule, "跟进客户")
        ScreenReader.click(rule, "微信")
        ScreenReader.type(rule, "跟进内容", "微信发了新品介绍")
        ScreenReader.click(rule, "保存")
        // Two records: the seeded one and the one just saved.
        waitFor(rule) { follows(token, org).size == 2 }
        waitForGone(rule, "新增跟进")
        see(rule, "微信发了新品介绍")
        val created = follows(token, org).single { it.text("content") == "微信发了新品介绍" }
        assertEquals(id, created.text("customer_id"))
        assertEquals("wechat", created.text("method"))
        // the overdue one is marked done, then deleted
        ScreenReader.click(rule, "标记完成")
        // done_at reads "0" while a record is open; any other value means it was marked done.
        waitFor(rule) { follows(token, org).single { it.text("content") == "上次没接" }.text("done_at") != "0" }
        see(rule, "撤销完成")
        // The first delete tap opens the confirm dialog named below; the second delete is that
        // dialog's button.
        ScreenReader.click(rule, "删除")
        see(rule, "删除跟进记录")
        ScreenReader.click(rule, "删除")
        // Only the new WeChat record remains after the delete.
        waitFor(rule) { follows(token, org).size == 1 }
    }

    /** The next-visit pill: overdue before today, today within today's bounds, done once done, else the time. */
    // tall enough for every row: rows made in the same second come in any order
    @Config(qualifiers = "w320dp-h2000dp")
    @Test
    fun nextVisitPillFollowsTodaysBounds() {
        // Four records, one per pill state: overdue, today, later and done.
        val token = server.signIn("13900001704")
        val org = server.orgOf(token)
        val id = server.addCustomer(token, org, "回访客户", "13811120006")
        fun add(content: String, at: Long) = server.send("POST", "api/crm/orgs/$org/follow-records",
            """{"customer_id":"$id","method":"phone","content":"$content","next_visit_at":$at}""", token).jsonObject.text("log_id")
        // Today at 23:30 (seconds left as they are), so it falls inside today's bounds.
        val cal = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 30) }
        val overdueAt = daysFromNow(-1.0)
        val todayAt = cal.timeInMillis / 1000
        // 1.5 days ahead is past tomorrow's start, so it shows as a plain time.
        val laterAt = daysFromNow(1.5)
        val doneAt = daysFromNow(-2.0)
        add("昨天该去", overdueAt)
        add("今天要去", todayAt)
        add("明天再去", laterAt)
        // The log id is kept to mark this record done with the PATCH below.
        val done = add("已经去过", doneAt)
        server.send("PATCH", "api/crm/orgs/$org/follow-records/$done", """{"done":true}""", token)
        // Renders the follow-record list on its own, with a no-op open callback.
        rule.setContent { MaterialTheme { FollowRecordsScreen(onOpenCustomer = { _: JsonObject -> }) } }
        see(rule, "昨天该去")
        // Each expected pill is built with the same formatters the screen uses; the list is
        // scrolled to each before checking it.
        for (pill in listOf(
            formatDate(overdueAt.toDouble()) + " 已逾期",
            formatDateTime(todayAt.toDouble()) + " 今天",
            formatDateTime(laterAt.toDouble()),
            formatDate(doneAt.toDouble()) + " 已完成",
        )) {
            scrollTo(rule, pill)
            assertTrue(pill, ScreenReader.texts(rule).contains(pill))
        }
    }

    @Test
    fun lifecycleBoardConfirmsAnOverdueActionAndCorrectsTheStage() {
        val token = server.signIn("13900001705")
        val org = server.orgOf(token)
        // created_at is backdated three days, so once the lifecycle is on the board shows it two
        // days past its limit.
        val id = server.addCustomer(token, org, "超时客户", "13811120007", "\"created_at\":${daysFromNow(-3.0)}")
        // The board only lists overdue actions once the lifecycle system is enabled.
        server.send("PUT", "api/crm/orgs/$org/lifecycle/system", """{"enabled":true}""", token)
        showHome()
        see(rule, "流程卡点")
        ScreenReader.click(rule, "流程卡点")
        see(rule, "共 1 条超时未完成，越靠前超时越久")
        assertTrue(ScreenReader.texts(rule).contains("超时 2 天"))
        ScreenReader.click(rule, "超时客户")
        see(rule, "确认完成")
        ScreenReader.click(rule, "确认完成")
        // Confirming the action moves the customer to the following stage, shown on screen and
        // stored as lc_stage.
        see(rule, "当前阶段：跟进中")
        assertEquals("following", server.customer(org, id).text("lc_stage"))
        ScreenReader.click(rule, "修正阶段")
        // A stage correction needs a target stage and a reason before it is confirmed.
        ScreenReader.click(rule, "已成交")
        ScreenReader.type(rule, "修正原因", "已在门店成交")
        ScreenReader.click(rule, "确定")
        see(rule, "当前阶段：已成交")
        assertEquals("deal", server.customer(org, id).text("lc_stage"))
        ScreenReader.click(rule, "关闭")
        // After the correction and closing, no overdue action is left.
        see(rule, "共 0 条超时未完成")
    }

    /** A next page still on its way when the search changes is not added to the new search's list. */
    @Test
    fun aNextPageAskedBeforeASearchIsDropped() {
        val token = server.signIn("13900001706")
        val org = server.orgOf(token)
        // 21 customers with two-digit names and phones; a page holds 20, so the list offers to
        // load 20 of 21 more.
        repeat(21) { server.addCustomer(token, org, "客户%02d".format(it), "138111300%02d".format(it)) }
        // The stand-in's replies to a second page wait until released.
        val mock = StubServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(server) as MockWebServer
        val served = mock.dispatcher
        val asked = CountDownLatch(1)
        val release = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // Requests for any page but 2 pass straight through; a page-2 request signals asked,
        // blocks until release, then signals answered once its reply is built.
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.queryParameter("page") != "2") return served.dispatch(request)
                asked.countDown()
                release.await()
                return served.dispatch(request).also { answered.countDown() }
            }
        }
        try {
            showHome()
            scrollTo(rule, "加载更多（20/21）")
            ScreenReader.click(rule, "加载更多（20/21）")
            // Waits until the page-2 request has reached the server, so the search is typed while
            // that page is still pending.
            asked.await()
            ScreenReader.type(rule, "姓名 / 手机号 / 编号", "客户05")
            rule.onNode(hasImeAction(ImeAction.Search)).performImeAction()
            // The search result shows before the old page is released.
            see(rule, "共 1 位客户")
            release.countDown()
            answered.await()
            // About twenty idle passes with 25 ms sleeps give the late page time to arrive and
            // recompose before the count is checked again.
            repeat(20) { rule.waitForIdle(); Thread.sleep(25) }
            assertTrue(ScreenReader.texts(rule).contains("共 1 位客户"))
        } finally {
            // Releasing again unblocks a waiting dispatcher thread if the test failed early;
            // restoring the dispatcher keeps later tests on normal replies.
            release.countDown()
            mock.dispatcher = served
        }
    }

    /** The filter count takes the balance range as one filter, and blank values as none. */
    @Test
    fun filterCountTakesTheBalanceRangeAsOne() {
        // Filters takes eleven strings; the last two form the balance range.
        val none = Filters("", "", "", "", "", "", "", "", "", "", "")
        assertEquals(0, none.countNonBlank())
        // Values of only spaces count as blank.
        assertEquals(0, Filters(" ", "", "", "", "", "", "", "", "", " ", "").countNonBlank())
        assertEquals(1, Filters("", "", "", "", "", "", "", "", "", "", "500").countNonBlank())
        // A range with both ends still counts as one filter.
        assertEquals(1, Filters("", "", "", "", "", "", "", "", "", "100", "500").countNonBlank())
        // Three filled fields plus the balance range's lower end make 4.
        assertEquals(4, Filters("wecom_group", "t1", "", "", "", "", "", "pool", "", "100", "").countNonBlank())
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
