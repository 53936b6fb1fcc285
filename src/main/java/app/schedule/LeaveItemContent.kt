/*
 * Composable row for one leave record. It derives the staff name, a date range with duration and
 * optional reason, and type and status chips, then hands them to RowItem. Only pending records are
 * clickable, and a click stores the record in the shared ruleState.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject

internal class LeaveItemContent(
    private val resolveName: (String) -> String,
    private val ruleState: MutableState<JsonObject?>
) : @Composable (JsonObject) -> Unit {
    @Composable
    override operator fun invoke(lv: JsonObject) {
        // Timestamps are treated as seconds; e.g. start 0 and end 5400 give 1.5 hours. An end
        // before the start gives 0 rather than a negative value.
        val hours = ((lv.getDouble("end_at") - lv.getDouble("start_at")) / 3600.0).coerceAtLeast(0.0)
        val status = lv.getFirstNonBlankString("status")
        // When no staff name is set, the name is resolved from the staff user id.
        val staffName = lv.getFirstNonBlankString("staff_name").ifBlank {
            resolveName(lv.getFirstNonBlankString("staff_user_id"))
        }
        val title = staffName
        val meta = lv.getDouble("start_at").formatFullDateTimeOrDash() + " ~ " +
            lv.getDouble("end_at").formatFullDateTimeOrDash() +
            "（" + String.format("%.1f", hours) + " 小时）" +
            (if (lv.getFirstNonBlankString("reason").isNotBlank()) "\n事由：" + lv.getFirstNonBlankString("reason") else "")
        val chips = listOf(
            leaveTypeLabels[lv.getFirstNonBlankString("type")] ?: "请假",
            approvalStatusLabels[status] ?: status
        )
        // remember(lv) keeps one click handler per record across recompositions.
        val onClick = if (status == "pending") {
            remember(lv) {
                var handler: () -> Unit = {
                    ruleState.value = lv
                }
                handler
            }
        } else {
            null
        }
        RowItem(title, meta, null, chips, onClick)
    }
}
