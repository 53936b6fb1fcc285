/*
 * Drives the approval-records and approval-templates screens under Robolectric against a stub
 * backend that is started once for the whole class. Each test signs in with its own phone number
 * and works in that account's organization. The test seeds rows straight into the stub, sets the
 * screen as content, and taps and types by visible text through ScreenReader. It then polls with
 * waitFor until the stub's rows reflect the action, and asserts both the stored fields and what
 * the screen shows afterwards.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.offMain
import app.signIn
import app.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.AdminData.Companion.s
import stub.StubServer

/** 审批记录 (J1) and 审批模板 (J2), rendered as the company menu opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApprovalScreensTest {
    /**
     * Lower order makes ScreenHost the outer rule: it is set up before the compose activity rule
     * and torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun approvingALeaveFromTheRecordsDecidesTheLeave() {
        server.signIn("13911000001")
        val org = server.orgOf("13911000001")
        val wang = server.colleague(org, "13911000002", "小王")
        val day = 1_767_225_600.0 // 2026-01-01 00:00 UTC
        val leave = server.seed(
            server.admin.leaves(org.id), "leave_id",
            "staff_user_id" to wang.userId, "type" to "annual", "start_at" to day, "end_at" to day + 86_400,
            "reason" to "回老家", "status" to "pending",
        )
        // The company menu's badge reads the count as Api.get(...).intOf("pending").
        val pending = { offMain { Api.get("api/approval-center/orgs/${org.id}/pending-count").intOf("pending") } }
        // The count starts at 1 because the single seeded leave is pending.
        assertEquals(1, pending())
        rule.setContent { MaterialTheme { ApprovalRecordsScreen({}) } }
        ScreenReader.waitForText(rule, "小王 · 年假")
        ScreenReader.waitForText(rule, "待审批(1)")

        // 通过 is tapped twice, once before and once after the optional note is typed; the test
        // relies on that two-step flow inside the dialog opened by 处理.
        ScreenReader.click(rule, "处理")
        ScreenReader.click(rule, "通过")
        ScreenReader.type(rule, "审批意见（选填）", "注意安全")
        ScreenReader.click(rule, "通过")

        // The decision reaches the stub asynchronously, so the test polls the stored status
        // instead of reading it once.
        waitFor(rule) { server.admin.row(server.admin.leaves(org.id), leave.s("id")).s("status") == "approved" }
        assertEquals("注意安全", server.admin.row(server.admin.leaves(org.id), leave.s("id")).s("approval_note"))
        // The list empties because its only pending leave has just been decided, and the badge
        // count drops from 1 to 0.
        ScreenReader.waitForText(rule, "暂无审批记录")
        assertEquals(0, pending())
    }

    @Test
    fun templatesAreCreatedCopiedSwitchedAndDeleted() {
        server.signIn("13911000011")
        val org = server.orgOf("13911000011")
        rule.setContent { MaterialTheme { TemplatesScreen({}) } }
        // The organization starts with no templates, so the empty-state text must show before
        // anything is created.
        ScreenReader.waitForText(rule, "还没有审批模板")

        ScreenReader.click(rule, "创建模板")
        ScreenReader.type(rule, "审批名称 *", "采购申请")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "已启用")
        // single() fails unless exactly one template row exists, which also proves that saving
        // created no duplicate.
        val created = server.rows(server.admin.templates(org.id)).single()
        assertEquals("enabled", created.s("status"))

        ScreenReader.click(rule, "采购申请")
        // Copying opens the create form again, prefilled; per the following asserts, the saved
        // copy gets the （副本） suffix and starts disabled.
        ScreenReader.click(rule, "复制")
        ScreenReader.waitForText(rule, "新建审批模板")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "已停用")
        val copy = server.rows(server.admin.templates(org.id)).single { it.s("name") == "采购申请（副本）" }
        assertEquals("disabled", copy.s("status"))

        ScreenReader.click(rule, "采购申请（副本）")
        ScreenReader.click(rule, "启用")
        waitFor(rule) { server.admin.row(server.admin.templates(org.id), copy.s("id")).s("status") == "enabled" }

        ScreenReader.click(rule, "采购申请")
        // The first 删除 is the action on the template and the second confirms it.
        ScreenReader.click(rule, "删除")
        ScreenReader.click(rule, "删除")
        // Comparing whole name lists checks that only the copy remains, not merely that the
        // original is gone.
        waitFor(rule) { server.rows(server.admin.templates(org.id)).map { it.s("name") } == listOf("采购申请（副本）") }
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
