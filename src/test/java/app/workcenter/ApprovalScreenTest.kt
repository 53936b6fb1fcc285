/*
 * Drives the approval screen as the org owner, with direct API calls standing in for the admin's
 * approval center. items lists the org's applications and decide approves one. The first test
 * creates a two-step custom form, submits it, approves it step by step, then submits and withdraws
 * a second one. The second test asks for leave twice, withdraws one request and has the other
 * approved. The screen reads 我的申请 only when the tab is shown, so reopenMine switches tabs after
 * each decision made on the server.
 */
package app.workcenter

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.schedule.admin
import app.schedule.orgOf
import app.schedule.rows
import app.send
import app.signIn
import app.startBackend
import app.workcenter.ui.ApprovalScreen
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer
import java.util.Calendar

/** 请假审批 of the work center: the forms an employee starts and the applications the admin decides. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApprovalScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Uses the signed-in owner's token, so the same account is both applicant and approver.
     */
    private fun items(org: String, token: String): List<JsonObject> =
        server.send("GET", "api/approval-center/orgs/$org/items", token = token).jsonObject["items"]!!.jsonArray.map { it.jsonObject }

    /**
     * Always approves; kind selects the custom-form or leave path for the target id.
     */
    private fun decide(org: String, token: String, kind: String, id: String, comment: String) =
        server.send("POST", "api/approval-center/orgs/$org/items/$kind/$id/decide", """{"approved":true,"comment":"$comment"}""", token)

    /** 我的申请 is read again when the tab is shown again. */
    private fun reopenMine() {
        ScreenReader.click(rule, "发起申请")
        // Matched by prefix because the tab label carries a changing count.
        clickContaining(rule, "我的申请（")
    }

    @Test
    fun formIsSubmittedDecidedStepByStepAndAnotherWithdrawn() {
        val token = server.signIn("13900144001", nickname = "店长")
        val org = server.orgOf("13900144001").id
        val me = server.account("13900144001")!!.userId
        // The form has a required amount and an optional reason. The flow has a users step naming
        // the owner, then an admin step, so one submission needs two decisions.
        server.send(
            "POST", "api/approval-center/orgs/$org/templates",
            """{"name":"报销申请","status":"enabled","fields":[{"key":"amount","type":"money","label":"金额","required":true},
               {"key":"why","type":"text","label":"事由"}],
               "flow":{"nodes":[{"type":"users","mode":"any","user_ids":["$me"]},{"type":"admin","mode":"any"}]}}""",
            token,
        )
        rule.setContent { MaterialTheme { ApprovalScreen(onBack = {}) } }
        ScreenReader.waitForText(rule, "2 项内容")
        ScreenReader.click(rule, "报销申请")
        ScreenReader.click(rule, "提交申请")
        // Submitting empty trips the required check on 金额 only, since 事由 is optional.
        ScreenReader.waitForText(rule, "请填写「金额」")
        ScreenReader.type(rule, "金额 *", "88")
        ScreenReader.type(rule, "事由", "打车")
        ScreenReader.click(rule, "提交申请")
        ScreenReader.waitForText(rule, "第 1/2 步审批中")
        ScreenReader.waitForText(rule, "金额：88")
        ScreenReader.waitForText(rule, "我的申请（1）")

        // the admin's approval center holds the same application
        val item = items(org, token).single()
        assertEquals("报销申请" to "pending", item.text("title") to item.text("status"))
        // The first decision, with an empty comment, moves the application to step 2 of 2.
        decide(org, token, "custom", item.text("target_id"), "")
        reopenMine()
        ScreenReader.waitForText(rule, "第 2/2 步审批中")
        decide(org, token, "custom", item.text("target_id"), "同意报销")
        reopenMine()
        ScreenReader.waitForText(rule, "已通过")
        // The final decision's comment is shown after the approver's nickname.
        ScreenReader.waitForText(rule, "店长：同意报销")

        ScreenReader.click(rule, "发起申请")
        ScreenReader.click(rule, "报销申请")
        ScreenReader.type(rule, "金额 *", "20")
        ScreenReader.click(rule, "提交申请")
        ScreenReader.waitForText(rule, "金额：20")
        ScreenReader.click(rule, "金额：20")
        ScreenReader.click(rule, "撤销申请")
        ScreenReader.waitForText(rule, "已撤销")
        // The withdrawal reaches the server asynchronously, so the count of cancelled items is
        // polled.
        waitFor(rule) { items(org, token).count { it.text("status") == "cancelled" } == 1 }
    }

    @Test
    fun leaveIsAskedForWithdrawnAndCountedOnceApproved() {
        val token = server.signIn("13900144101", nickname = "店长")
        val org = server.orgOf("13900144101").id
        // Leave dates are built in the current year.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        rule.setContent { MaterialTheme { ApprovalScreen(onBack = {}) } }
        // This org has no form templates, so only the built-in leave request can be started.
        ScreenReader.waitForText(rule, "暂无可发起的审批")

        fun askLeave(day: String) {
            ScreenReader.click(rule, "申请请假")
            ScreenReader.type(rule, "开始日期 *", day)
            ScreenReader.type(rule, "结束日期 *", day)
            ScreenReader.type(rule, "请假事由", "家中有事")
            ScreenReader.click(rule, "提交申请")
            // A one-day request is expected to show as 年假 with 9 hours.
            ScreenReader.waitForText(rule, "年假 $day ~ $day · 9 小时")
        }
        askLeave("$year-01-05")
        askLeave("$year-01-06")
        val leaves = server.rows(server.admin.leaves(org))
        assertEquals(listOf("pending", "pending"), leaves.map { it.text("status") })

        // withdraw one from the pending list; the admin approves the other
        ScreenReader.click(rule, "撤销")
        waitFor(rule) { server.rows(server.admin.leaves(org)).count { it.text("status") == "cancelled" } == 1 }
        // The only pending leave left is the one that was not withdrawn.
        decide(org, token, "leave", server.rows(server.admin.leaves(org)).single { it.text("status") == "pending" }.text("leave_id"), "")
        clickContaining(rule, "我的申请（")
        ScreenReader.waitForText(rule, "已通过")
        ScreenReader.waitForText(rule, "已撤销")
        // Once approved, the leave's 9 hours appear on the screen.
        waitFor(rule) { ScreenReader.texts(rule).contains("9 小时") }
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
