/*
 * Drives the task list and task detail screen against a stub backend that is started once for the
 * class. Each test signs in its own phone number, dispatches a task to itself through the admin's
 * template route and links a seeded customer to it with setTask. It then renders MyTasksScreen and
 * operates it through ScreenReader. The onOpen callback is collected into a list of
 * "customerId/follow" strings, so navigation is asserted without a navigator. Backend effects are
 * read back from the admin task center inside waitFor, because the screen's requests finish in the
 * background.
 */
package app.workcenter

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.retype
import app.account.waitFor
import app.account.waitForGone
import app.schedule.admin
import app.schedule.orgOf
import app.schedule.scrollTo
import app.schedule.seed
import app.signIn
import app.startBackend
import app.workcenter.ui.MyTasksScreen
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
/** 我的任务 (route work/tasks, as FollowRoute calls it) and the task detail it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyTasksScreenTest {
    /**
     * Order 0 makes ScreenHost the outer rule, so it is set up before the compose rule starts its
     * activity and torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /** A customer of the org as the CRM holds it; returns its id. */
    private fun customer(org: String, name: String): String =
        server.seed(server.admin.customers(org), "customer_id", "name" to name, "phone" to "13800001234", "level_label" to "金卡").text("customer_id")

    /**
     * One task due in 24 hours: its row shows the linked customer's phone, the customer button
     * reports follow=false, and completing it leaves the to-do tab empty.
     */
    @Test
    fun myTasksListCompletesATaskAndOpensItsCustomer() {
        val token = server.signIn("13900143001", nickname = "店长")
        val org = server.orgOf("13900143001").id
        val me = server.account("13900143001")!!.userId
        // dispatch runs a one-off template and returns the id of the last task assigned to this
        // user with that title.
        val visit = server.dispatch(org, token, me, "回访王女士", dueHours = 24)
        val wang = customer(org, "王女士")
        // The dispatched task has no customer, so customer_id is written straight into the stub's
        // task store; the row's phone line comes from that customer.
        server.setTask(org, visit, "customer_id" to wang)
        val opened = mutableListOf<String>()
        // Each open is recorded as "customerId/follow", so the list button and the detail's
        // follow-up button can be told apart by the flag.
        rule.setContent { MaterialTheme { MyTasksScreen(onBack = {}, onOpen = { id, follow -> opened += "$id/$follow" }) } }
        ScreenReader.waitForText(rule, "回访王女士")
        ScreenReader.waitForText(rule, "手机：13800001234")

        ScreenReader.click(rule, "去客户中心")
        // From the list row the follow flag is false; the detail's write-follow-up button passes
        // true, as the next test checks.
        assertEquals(listOf("$wang/false"), opened)
        ScreenReader.click(rule, "标记完成")
        // The completion request is asynchronous, so the admin task center is polled until it
        // reports completed before the tab is checked.
        waitFor(rule) { server.centerTask(org, token, visit).text("status") == "completed" }
        // the 待办 tab no longer holds it
        ScreenReader.waitForText(rule, "当前没有待办任务")
    }

    /**
     * The detail screen's actions in order: open the linked customer for a follow-up, request an
     * extension, comment, edit the title, then cancel.
     */
    @Test
    fun taskDetailActsOnTheTask() {
        val token = server.signIn("13900143101", nickname = "店长")
        val org = server.orgOf("13900143101").id
        val me = server.account("13900143101")!!.userId
        val id = server.dispatch(org, token, me, "整理仓库", dueHours = 24)
        val li = customer(org, "李先生")
        server.setTask(org, id, "customer_id" to li)
        val opened = mutableListOf<String>()
        rule.setContent { MaterialTheme { MyTasksScreen(onBack = {}, onOpen = { c, follow -> opened += "$c/$follow" }) } }
        ScreenReader.waitForText(rule, "整理仓库")
        ScreenReader.click(rule, "任务详情")
        ScreenReader.waitForText(rule, "关联客户")
        // The customer is shown with its level label in brackets, taken from the seeded CRM
        // record.
        ScreenReader.waitForText(rule, "李先生（金卡）")
        ScreenReader.click(rule, "去客户中心写跟进")
        assertEquals(listOf("$li/true"), opened)

        scrollTo(rule, "申请延期")
        ScreenReader.click(rule, "申请延期")
        ScreenReader.type(rule, "新截止日期 *", "2099-01-02")
        retype(rule, "新截止时间 *", "10:30")
        ScreenReader.type(rule, "延期原因 *", "等供应商到货")
        ScreenReader.click(rule, "提交")
        scrollUntil(rule, "延期审批中")
        // single() holds only because this account was given exactly one task.
        val ext = server.tasks.assignedTo(org, me).single()
        assertEquals("pending", ext.text("ext_status"))
        // 10:30 is 10.5 hours, so ext_new_due must equal the day start of 2099-01-02 plus 37800
        // seconds, within 0.1 s.
        assertEquals(AdminData.dayStart(java.time.LocalDate.of(2099, 1, 2)) + 10.5 * 3600, ext.text("ext_new_due").toDouble(), 0.1)

        scrollTo(rule, "发送")
        ScreenReader.type(rule, "写评论…", "下午去仓库")
        ScreenReader.click(rule, "发送")
        scrollUntil(rule, "下午去仓库")
        // The comment's author line starts with the nickname given at sign-in, followed by " · ".
        ScreenReader.waitForText(rule, "店长 · ")

        scrollTo(rule, "修改任务")
        ScreenReader.click(rule, "修改任务")
        ScreenReader.waitForText(rule, "保存")
        retype(rule, "任务标题 *", "整理二号仓库")
        ScreenReader.click(rule, "保存")
        // The title change is checked on the backend first, then the renamed task must show up in
        // the detail's list.
        waitFor(rule) { server.centerTask(org, token, id).text("title") == "整理二号仓库" }
        scrollUntil(rule, "整理二号仓库")

        scrollTo(rule, "取消任务")
        ScreenReader.click(rule, "取消任务")
        // The label is pressed twice before the status line from pending to cancelled is expected.
        ScreenReader.click(rule, "取消任务")
        scrollUntil(rule, "待处理 → 已取消")
        // A cancelled task no longer offers the complete action.
        waitForGone(rule, "标记完成")
        assertEquals("cancelled", server.centerTask(org, token, id).text("status"))
    }

    /**
     * One StubServer serves every test in the class; it is lateinit, so touching it before start()
     * has run throws.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
