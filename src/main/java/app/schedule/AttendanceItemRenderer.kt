/*
 * Renders one row of a lazy attendance list, chosen by the row index. In "daily" mode it shows the
 * name, one line per attendance record (or the row's detail text when there are none) and a
 * colored status label. In any other mode it shows counts of scheduled and actual days, leave,
 * lateness, early leaves, absences and hours.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

class AttendanceItemRenderer(
    private val rows: kotlin.collections.List<JsonObject>,
    private val mode: String
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // The index must be within rows, or the lookup throws.
        val row = rows[index]
        if (mode == "daily") {
            val status = row.text("status")
            val attendance = row.objectList("attendance")
            RowItem(
                row.text("name"),
                if (attendance.isEmpty()) row.text("detail") else attendance.joinToString("\n") { item ->
                    val inAt = item.number("clock_in_at")
                    // A clock-out of zero or less is shown as no clock-out punch.
                    val outAt = item.number("clock_out_at")
                    val flag = item.text("env_flag")
                    "上班 ${formatTimeOfDay(inAt)} · ${if (outAt > 0) "下班 ${formatTimeOfDay(outAt)}" else "未打下班卡"}${if (flag == "abnormal") " · 地点异常" else if (flag == "outside") " · 外勤" else ""}${if (item.text("note").isNotBlank()) " · ${item.text("note")}" else ""}"
                },
                trailing = {
                    Text(
                        resolveKey(status),
                        color = if (status in setOf("normal", "ok", "rest", "on_leave")) {
                            // Statuses in the set above use the primary color; every other status
                            // uses onSurface.
                            MaterialTheme.colors.primary
                        } else {
                            MaterialTheme.colors.onSurface
                        },
                        fontSize = 12.sp
                    )
                }
            )
        } else {
            // Hours come from seconds divided by 3600 to one decimal, so 27000 seconds shows 7.5.
            RowItem(
                row.text("name"),
                "应出勤 ${row.int("scheduled_days")} 天 · 实出勤 ${row.int("actual_days")} 天 · 请假 ${String.format("%.1f", row.number("leave_days"))} 天\n迟到 ${row.int("late_count")} · 早退 ${row.int("early_count")} · 缺勤 ${row.int("absent_count")} · 工时 ${String.format("%.1f", row.number("total_work_seconds") / 3600)} 小时"
            )
        }
    }
}
