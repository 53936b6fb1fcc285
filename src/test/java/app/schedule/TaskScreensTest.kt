/*
 * Exercises the company admin's task screens (task center, dispatch templates and follow records)
 * under Robolectric against a stub backend shared by the class. Tasks are seeded by creating a
 * dispatch template through the API and running it once; follow records are posted directly. Each
 * test renders one screen, drives it by visible text, and waits until the stub's task store or a
 * backend listing reflects the action. The last test checks the trigger-summary functions as plain
 * functions, without the backend.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.newAccount
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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

/** The task routes of the company admin (任务中心, 任务派发, 跟进记录), each as CompanyScreen calls it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskScreensTest {
    /**
     * Order 0 makes ScreenHost the outer rule around the compose rule.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A no-op back callback; no test leaves its screen.
     */
    private val back = {}

    /**
     * Looks up the current org of the account with this phone; the `!!` fails the test at once if
     * either is missing.
     */
    private fun orgOf(phone: String): String = server.orgs.currentOrg(server.account(phone)!!)!!.id

    /** A colleague who joined the org by an invite code; returns their user id. */
    private fun colleague(org: String, phone: String, name: String): String {
        val token = server.newAccount(phone, name, orgName = null)
        // The invite code ("T" plus the phone) is registered directly in the stub, mapped to the
        // org, so the join below can redeem it.
        server.invites["T$phone"] = org
        server.send("POST", "api/org/join", """{"code":"T$phone"}""", token)
        // Returns the user id, not the token: tests use it to look up the tasks assigned to this
        // colleague.
        return server.account(phone)!!.userId
    }

    /** A dispatch template for [userId], run once through the API: the task it hands out. */
    private fun dispatched(org: String, token: String, userId: String, title: String) {
        val base = "api/staff/orgs/$org/task-dispatch/templates"
        // Each template is named after its task title, gives the task a 2-hour due time and
        // assigns it only to `userId`.
        val template = server.send("POST", base, """{"name":"$title","title":"$title","due_after_hours":2,"assignee_user_ids":["$userId"]}""", token)
        // Runs the template at once, using the "template_id" from the create response, so the task
        // exists before any screen opens.
        server.send("POST", "$base/${template.jsonObject["template_id"]!!.jsonPrimitive.content}/run", "{}", token)
    }

    /**
     * Returns a primitive field as its text, so the boolean "enabled" compares as "true" or
     * "false".
     */
    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    @Test
    fun taskCenterShowsTasksAndReassignsAndWaives() {
        val token = server.signIn("13900001801", nickname = "店长")
        val org = orgOf("13900001801")
        val me = server.account("13900001801")!!.userId
        val chen = colleague(org, "13900001802", "小陈")
        // Two tasks for the owner, so the title search below has one row to keep and one to hide.
        dispatched(org, token, me, "整理货架")
        dispatched(org, token, me, "盘点库存")
        rule.setContent { MaterialTheme { TaskCenterScreen(back) } }
        ScreenReader.waitForText(rule, "整理货架")
        ScreenReader.type(rule, "搜索任务标题", "货架")
        // Searching 货架 must hide the other task, 盘点库存.
        waitForGone(rule, "盘点库存")

        ScreenReader.click(rule, "整理货架")
        ScreenReader.click(rule, "改派")
        ScreenReader.click(rule, "小陈")
        ScreenReader.click(rule, "确定")
        // `singleOrNull` yields null for zero tasks or several, so the wait only ends when 小陈
        // holds exactly the reassigned task.
        waitFor(rule) { server.tasks.assignedTo(org, chen).singleOrNull()?.text("title") == "整理货架" }
        ScreenReader.waitForText(rule, "小陈")

        // `retype` replaces the previous search text.
        app.account.retype(rule, "搜索任务标题", "盘点")
        ScreenReader.click(rule, "盘点库存")
        ScreenReader.click(rule, "强制放行")
        ScreenReader.type(rule, "放行原因 *", "本月不盘点")
        ScreenReader.click(rule, "放行")
        // After the reassignment the owner holds only 盘点库存, so `single()` here is that task.
        waitFor(rule) { server.tasks.assignedTo(org, me).single().text("status") == "waived" }
        assertEquals("本月不盘点", server.tasks.assignedTo(org, me).single().text("waive_reason"))
    }

    @Test
    fun dispatchTemplateIsCreatedRunOnceSwitchedOffAndDeleted() {
        val token = server.signIn("13900001901", nickname = "店长")
        val org = orgOf("13900001901")
        val me = server.account("13900001901")!!.userId
        rule.setContent { MaterialTheme { TaskDispatchScreen(back) } }
        // The empty-list text shows the screen has loaded.
        ScreenReader.waitForText(rule, "还没有派发模板")

        ScreenReader.click(rule, "新建")
        ScreenReader.type(rule, "模板名称 *", "晨会")
        ScreenReader.type(rule, "任务标题 *", "参加晨会")
        // the chips scroll sideways inside the page: bring their row into view first
        rule.onNode(hasText("派给谁")).performScrollTo()
        ScreenReader.click(rule, "每周")
        ScreenReader.click(rule, "每周：请选择")
        // 周一 and 周三 are picked, and the saved summary reads 每周一、周三.
        ScreenReader.click(rule, "周一")
        ScreenReader.click(rule, "周三")
        ScreenReader.click(rule, "确定")
        ScreenReader.click(rule, "指定员工")
        // 店长 is the signed-in owner's nickname, so the template is assigned to the owner.
        ScreenReader.click(rule, "店长")
        ScreenReader.click(rule, "确定")
        ScreenReader.click(rule, "保存")
        // The summary shows the default 09:00 time and no runs yet: 已派发 0 条.
        ScreenReader.waitForText(rule, "每周一、周三 09:00 · 已派发 0 条")

        ScreenReader.click(rule, "晨会")
        ScreenReader.click(rule, "立即执行一次")
        ScreenReader.waitForText(rule, "已立即执行，派发 1 条任务")
        // The manual run dispatched exactly one task, to the owner.
        assertEquals("参加晨会", server.tasks.assignedTo(org, me).single().text("title"))
        ScreenReader.click(rule, "执行记录")
        ScreenReader.waitForText(rule, "最近执行记录")
        // The run log records the run as manual, with one task dispatched.
        ScreenReader.waitForText(rule, "手动执行 · 派发 1 条")
        ScreenReader.click(rule, "关闭")

        // Re-reads the templates from the backend on every call, so each wait sees the current
        // "enabled" value.
        fun templates() = server.send("GET", "api/staff/orgs/$org/task-dispatch/templates", token = token).jsonObject["items"]!!.jsonArray
        // There is one switch on the screen, the template's own.
        rule.onNode(isToggleable()).performClick()
        waitFor(rule) { templates().single().jsonObject.text("enabled") == "false" }
        // the list is reloaded, so the switch shows off and a second tap turns it back on
        waitFor(rule) { runCatching { rule.onNode(isToggleable()).assertIsOff() }.isSuccess }
        rule.onNode(isToggleable()).performClick()
        waitFor(rule) { templates().single().jsonObject.text("enabled") == "true" }
        // the screen's runner drops a call made while the switch's own call is still returning
        Thread.sleep(300)
        // Lets recomposition settle after the pause before the next clicks.
        rule.waitForIdle()
        ScreenReader.click(rule, "晨会")
        // This 删除 needs no confirmation click; the backend is polled until the list is empty.
        ScreenReader.click(rule, "删除")
        waitFor(rule) { templates().isEmpty() }
    }

    @Test
    fun followRecordsAreSearchedMarkedDoneAndDeleted() {
        val token = server.signIn("13900002001")
        val org = orgOf("13900002001")
        val base = "api/crm/orgs/$org/follow-records"
        // Only 李女士's record has a next visit set; 赵先生's has none.
        server.send("POST", base, """{"customer_name":"李女士","content":"想了解年卡","method":"phone","result":"interested","next_visit_at":1900000000}""", token)
        server.send("POST", base, """{"customer_name":"赵先生","content":"已到店体验","method":"visit","result":"deal"}""", token)
        rule.setContent { MaterialTheme { FollowRecordsScreen(back) } }
        ScreenReader.waitForText(rule, "赵先生")
        ScreenReader.type(rule, "搜索客户 / 内容", "年卡")
        // The search matches record content: 年卡 appears only in 李女士's record, so 赵先生 must
        // disappear.
        waitForGone(rule, "赵先生")

        ScreenReader.click(rule, "李女士")
        ScreenReader.click(rule, "标记下次跟进已完成")
        fun records() = server.send("GET", base, token = token).jsonObject["items"]!!.jsonArray.map { it.jsonObject }
        // The record's "done_at" changes from unset to a positive timestamp once the next visit is
        // marked done.
        waitFor(rule) { records().first { it.text("customer_name") == "李女士" }.text("done_at").toDouble() > 0 }
        ScreenReader.waitForText(rule, "（已完成）")

        ScreenReader.click(rule, "李女士")
        ScreenReader.click(rule, "删除记录")
        ScreenReader.click(rule, "删除")
        // Exactly 赵先生's record must remain.
        waitFor(rule) { records().map { it.text("customer_name") } == listOf("赵先生") }
    }

    @Test
    fun triggerTextNamesTheTimetableOrTheEvent() {
        // Builds the template object from the given pairs, so each case names only the fields it
        // needs.
        fun text(vararg pairs: Pair<String, Any?>) = triggerText(jsonObjectOf(*pairs))
        // With no fields at all the summary falls back to 每天 09:00.
        assertEquals("每天 09:00", text())
        assertEquals("每天 07:30", text("repeat" to "daily", "time" to "07:30"))
        // weekdays in week order, whatever order they were picked in
        assertEquals("每周一、周日 18:00", text("repeat" to "weekly", "weekdays" to listOf("7", "1"), "time" to "18:00"))
        // Without a "time" field the monthly summary still uses 09:00.
        assertEquals("每月 1、15 号 09:00", text("repeat" to "monthly", "month_days" to listOf(1, 15)))
        assertEquals("每隔 3 天 09:00", text("repeat" to "interval", "interval_days" to 3))
        // An event trigger shows the event's name and ignores the "repeat" field.
        assertEquals("事件：订单完成收款", text("trigger_type" to "event", "event" to "order_paid", "repeat" to "weekly"))
        // An unknown event code is shown exactly as sent.
        assertEquals("事件：unknown", text("trigger_type" to "event", "event" to "unknown"))
        // A "due_at" of 0 reads 不限截止.
        assertTrue(getJsonSummary(jsonObjectOf("due_at" to 0)) == "不限截止")
    }

    /**
     * The backend is started once before the class and shut down after it.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
