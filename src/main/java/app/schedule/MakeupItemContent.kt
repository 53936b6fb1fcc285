/*
 * Renders one makeup request as a row with a title, a multi-line subtitle and type and status
 * tags, plus return and pass buttons only while the status is pending. Return puts the item into
 * the shared state through AttendanceScreens.setJsonStateF. Pass runs ApproveMakeupAction through
 * the AsyncActionState with a callback that refreshes the paged list. Both buttons are enabled
 * only when that state's isRunning() is exactly false.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject

class MakeupItemContent(
    private val labelFor: (JsonObject) -> String,
    private val scope: AsyncActionState,
    private val list: PagedListViewModel,
    private val state: MutableState<JsonObject?>
) {
    @Composable
    operator fun invoke(m: JsonObject) {
        // An unknown status shows as its raw text in the status tag, and an unknown makeup_type
        // falls back to the generic makeup tag.
        val status = m.getFirstNonBlankString("status")
        Column {
            // A kind of "in" picks the clock-in wording and any other kind picks the clock-out
            // wording; the review-note line appears only when that note is non-blank.
            RowItem(
                title = labelFor(m),
                subtitle = "${m.getFirstNonBlankString("work_date")} 的${if (m.getFirstNonBlankString("kind") == "in") "上班卡" else "下班卡"} → 补 ${m.getDouble("target_at").formatFullDateTimeOrDash()}\n原因：${m.getFirstNonBlankString("reason")}${if (m.getFirstNonBlankString("review_note").isNotBlank()) "\n审批意见：${m.getFirstNonBlankString("review_note")}" else ""}\n提交于 ${m.getDouble("created_at").formatFullDateTimeOrDash()}",
                tags = listOf(AttendanceScreens.getRuleDefaults()[m.getFirstNonBlankString("makeup_type")] ?: "补卡", AttendanceScreens.getApprovalStatusLabels2()[status] ?: status)
            )
            if (status == "pending") {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    Arrangement.Start
                ) {
                    // The remember keys keep the same click lambda across recompositions until the
                    // item changes.
                    TextButton(content = slot(AttendanceComposables.returnButton), enabled = scope.isRunning() == false, onClick = remember(m) { {
                    reloadMakeups(m, state)
                } })
                    Button(content = slot(AttendanceComposables.passButton), enabled = scope.isRunning() == false, onClick = remember(scope, list, m) { {
                    scope.run("已通过，考勤记录已回写", {
                        refreshList(list)
                    }, ApproveMakeupAction(m))
                } })
                }
            }
        }
    }

    companion object {
        private fun reloadMakeups(m: JsonObject, state: MutableState<JsonObject?>) { AttendanceScreens.setJsonStateF(state, m) }
        private fun refreshList(list: PagedListViewModel) { list.refresh() }
    }
}
