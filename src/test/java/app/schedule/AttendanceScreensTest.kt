/*
 * Exercises the attendance admin, leave approval and make-up approval screens against one stub
 * backend that is shared by the class. Each test signs in with its own phone number, seeds
 * attendance, leave or make-up rows, and drives the screen by visible text. It then checks the
 * stored rows, comparing timestamps built with AdminData.timeOn and dayStart from `today`. Because
 * `today` is taken in AdminData.zone, the expected seconds are built from the same calendar day
 * the stub uses. A clock_out_at of 0.0 marks a record with no clock-out, which the screens show as
 * a prompt to add one.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.signIn
import app.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.AdminData
import stub.AdminData.Companion.num
import stub.AdminData.Companion.s
import stub.StubServer
import java.time.LocalDate

/** 考勤管理 (J3), 请假审批 (J4) and 补卡审批 (J5), rendered as the company menu opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttendanceScreensTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A getter, so each read takes the current date again; every expected timestamp in these tests
     * is built from it.
     */
    private val today: LocalDate get() = LocalDate.now(AdminData.zone)

    @Test
    fun aManualRecordIsEnteredThenItsClockOutFixed() {
        server.signIn("13912000001", nickname = "店长")
        val org = server.orgOf("13912000001")
        rule.setContent { MaterialTheme { AttendanceAdminScreen({}) } }
        ScreenReader.waitForText(rule, "店长")
        // The organization has no clock rule yet, which the admin screen reports before any record
        // exists.
        ScreenReader.waitForText(rule, "未设置打卡规则")

        ScreenReader.click(rule, "打卡记录")
        ScreenReader.waitForText(rule, "该时间段暂无打卡记录")
        // The top bar's add button is an icon named for the dialog it opens.
        ScreenReader.click(rule, "录入考勤")
        // 录入 accepts the dialog as opened, without editing it. The asserts below show its
        // defaults: a manual record clocking in at 09:00 today with no clock-out.
        ScreenReader.click(rule, "录入")

        ScreenReader.waitForText(rule, "未打下班卡（点此补）")
        val record = server.rows(server.admin.records(org.id)).single()
        assertEquals(AdminData.timeOn(today, "09:00")!!, record.num("clock_in_at"), 0.0)
        // Zero means the clock-out is still missing, matching the 未打下班卡 prompt above.
        assertEquals(0.0, record.num("clock_out_at"), 0.0)
        assertEquals("manual", record.s("type"))

        // Tapping the staff name on the incomplete record opens the clock-out dialog; saving its
        // default writes 18:00 of the same day.
        ScreenReader.click(rule, "店长")
        ScreenReader.waitForText(rule, "补下班卡")
        ScreenReader.click(rule, "保存")
        // The clock-out is saved asynchronously, so the test waits for it to become non-zero
        // before comparing the exact time.
        waitFor(rule) { server.rows(server.admin.records(org.id)).single().num("clock_out_at") > 0 }
        assertEquals(AdminData.timeOn(today, "18:00")!!, server.rows(server.admin.records(org.id)).single().num("clock_out_at"), 0.0)

        ScreenReader.click(rule, "每日")
        // With a 09:00 to 18:00 day recorded, the daily view counts the record as normal, not
        // late, and the month shows one day attended.
        ScreenReader.waitForText(rule, "正常 1 · 迟到 0")
        ScreenReader.click(rule, "每月统计")
        ScreenReader.waitForText(rule, "实出勤 1 天")
    }

    @Test
    fun anEveningClockInIsFixedWithTheNextDaysClockOut() {
        server.signIn("13912000031", nickname = "店长")
        val org = server.orgOf("13912000031")
        server.seed(
            server.admin.records(org.id), "attendance_id", "staff_user_id" to server.account("13912000031")!!.userId,
            "clock_in_at" to AdminData.timeOn(today, "20:00"), "clock_out_at" to 0.0, "type" to "manual", "status" to "normal",
        )
        rule.setContent { MaterialTheme { AttendanceAdminScreen({}) } }
        ScreenReader.click(rule, "打卡记录")
        ScreenReader.waitForText(rule, "未打下班卡（点此补）")
        ScreenReader.click(rule, "店长")
        // The dialog offers nine hours after the clock-in: 05:00, which is the next day's.
        ScreenReader.waitForText(rule, "05:00")
        ScreenReader.click(rule, "保存")
        waitFor(rule) { server.rows(server.admin.records(org.id)).single().num("clock_out_at") > 0 }
        // The expected time uses today.plusDays(1), so the dialog's 05:00 must be stored on the
        // next day and not earlier on the clock-in day.
        assertEquals(AdminData.timeOn(today.plusDays(1), "05:00")!!, server.rows(server.admin.records(org.id)).single().num("clock_out_at"), 0.0)
    }

    @Test
    fun aLeaveIsApprovedWithANoteBesideItsReason() {
        server.signIn("13912000011")
        val org = server.orgOf("13912000011")
        val wang = server.colleague(org, "13912000012", "小王")
        val start = AdminData.dayStart(today.plusDays(3))
        val leave = server.seed(
            server.admin.leaves(org.id), "leave_id",
            "staff_user_id" to wang.userId, "type" to "sick", "start_at" to start, "end_at" to start + 8 * 3600,
            "reason" to "发烧", "status" to "pending",
        )
        rule.setContent { MaterialTheme { LeaveApprovalScreen({}) } }
        ScreenReader.waitForText(rule, "小王")
        ScreenReader.click(rule, "小王")
        ScreenReader.waitForText(rule, "请假详情")
        // The note goes into 备注 before 批准, so it is sent with the approval.
        ScreenReader.type(rule, "备注", "多休息")
        ScreenReader.click(rule, "批准")

        // The pending list empties once its only leave is approved.
        ScreenReader.waitForText(rule, "暂无请假记录")
        val decided = server.admin.row(server.admin.leaves(org.id), leave.s("id"))
        assertEquals("approved", decided.s("status"))
        assertEquals("多休息", decided.s("approval_note"))
        // The approval note is stored in its own field and leaves the applicant's reason
        // unchanged.
        assertEquals("发烧", decided.s("reason"))
        ScreenReader.click(rule, "已批准")
        ScreenReader.waitForText(rule, "8.0 小时")
    }

    @Test
    fun makeUpsAreApprovedIntoThePunchOrRejectedWithANote() {
        server.signIn("13912000021")
        val org = server.orgOf("13912000021")
        val li = server.colleague(org, "13912000022", "小李")
        val day = today.minusDays(1)
        val clockIn = AdminData.timeOn(day, "09:02")!!
        server.seed(
            server.admin.records(org.id), "attendance_id", "staff_user_id" to li.userId, "clock_in_at" to clockIn,
            "clock_out_at" to AdminData.timeOn(day, "17:00"), "status" to "late", "in_status" to "late", "out_status" to "early",
        )
        val out = server.seed(
            server.admin.makeups(org.id), "makeup_id", "user_id" to li.userId, "work_date" to day.toString(), "kind" to "out",
            "makeup_type" to "early", "target_at" to AdminData.timeOn(day, "18:30"), "reason" to "忘记打卡", "status" to "pending",
            "created_at" to 1_000.0,
        )
        val inLate = server.seed(
            server.admin.makeups(org.id), "makeup_id", "user_id" to li.userId, "work_date" to today.toString(), "kind" to "in",
            "makeup_type" to "late", "target_at" to AdminData.timeOn(today, "09:00"), "reason" to "地铁故障", "status" to "pending",
            "created_at" to 2_000.0,
        )
        rule.setContent { MaterialTheme { MakeupApprovalScreen({}) } }
        // The out request's row is labelled with its work date and the 下班补卡 kind, while the in
        // request is summarised by its late type.
        ScreenReader.waitForText(rule, "小李 · $day 下班补卡")
        ScreenReader.waitForText(rule, "迟到：补")

        // The older request is the lower row: 通过 on it writes its clock-out into the day's record.
        ScreenReader.click(rule, "通过")
        waitFor(rule) { server.admin.row(server.admin.makeups(org.id), out.s("id")).s("status") == "approved" }
        val record = server.rows(server.admin.records(org.id)).single()
        // The approved request writes its target time into the existing record's clock-out and
        // leaves the clock-in as it was.
        assertEquals(AdminData.timeOn(day, "18:30")!!, record.num("clock_out_at"), 0.0)
        assertEquals(clockIn, record.num("clock_in_at"), 0.0)
        assertEquals("normal", record.s("out_status")) // the timeline reads the made-up side's own status
        assertEquals("late", record.s("status")) // the late clock-in still rules the record

        ScreenReader.waitForText(rule, "已通过，考勤记录已回写")
        // Waiting for the approved row to leave the pending list means the only 驳回 left on screen
        // belongs to the late clock-in request.
        waitForGone(rule, "下班补卡")
        // The first 驳回 opens the dialog and the second, after the optional reason, confirms the
        // rejection.
        ScreenReader.click(rule, "驳回")
        ScreenReader.type(rule, "驳回原因（选填）", "请提供证明")
        ScreenReader.click(rule, "驳回")
        waitFor(rule) { server.admin.row(server.admin.makeups(org.id), inLate.s("id")).s("status") == "rejected" }
        assertEquals("请提供证明", server.admin.row(server.admin.makeups(org.id), inLate.s("id")).s("review_note"))
        // A rejection adds no attendance record; only the one seeded for yesterday remains.
        assertEquals(1, server.rows(server.admin.records(org.id)).size)
        ScreenReader.click(rule, "已驳回")
        ScreenReader.waitForText(rule, "请提供证明")
        // Under 已驳回 the decided request offers no 通过 action.
        assertTrue(ScreenReader.texts(rule).none { it == "通过" })
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
