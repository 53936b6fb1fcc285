package app.schedule

import org.junit.Assert.assertEquals
import org.junit.Test

/** The status words the attendance screens show for the codes the server sends. */
class StatusWordsTest {
    @Test
    fun attendanceStatusesReadAsTheirWordsAndUnknownOnesAsSent() {
        assertEquals("正常", resolveKey("normal"))
        assertEquals("正常", resolveKey("ok"))
        assertEquals("请假", resolveKey("on_leave"))
        assertEquals("请假", resolveKey("leave"))
        assertEquals("休息", resolveKey("rest"))
        assertEquals("缺勤", resolveKey("absent"))
        assertEquals("—", resolveKey(""))
        assertEquals("overtime", resolveKey("overtime"))
    }

    @Test
    fun leavesAndMakeUpsWordTheirDecisionsDifferently() {
        // 请假审批 says 批准/拒绝, 补卡审批 and the approval center say 通过/驳回.
        assertEquals(listOf("待审批", "已批准", "已拒绝", "已撤销"), listOf("pending", "approved", "rejected", "cancelled").map { approvalStatusLabels[it] })
        assertEquals(listOf("待审批", "已通过", "已驳回", "已撤销"), listOf("pending", "approved", "rejected", "cancelled").map { approvalStatusLabels2[it] })
        // A make-up may stand for any abnormal punch, never for a normal one.
        assertEquals(listOf("absent", "late", "early", "abnormal"), makeupTypeOptions.map { it.first })
    }
}
