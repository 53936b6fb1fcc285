/*
 * Shows the workday labels from AttendanceScreens.getDefaultDates whose keys are in the set from
 * readExpandedSet, in list order. Keys not in the list are ignored, and an empty result shows a
 * not-selected text.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class RuleEditorWorkdayContent(
    private val state: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // WorkdayHintSection
        val selected = AttendanceScreens.getDefaultDates().filter { (key) -> AttendanceScreens.readExpandedSet(state).contains(key) }.joinToString("、") { (_, label) -> label }
        Text("工作日：${selected.ifBlank { "未选择" }}")
    }
}
