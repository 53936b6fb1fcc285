/*
 * Shows the exempt-dates summary: the set read through AttendanceScreens.getSelectedSetValue,
 * sorted as strings and joined with an ideographic comma, or a none text when the set is empty.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class RuleEditorExemptDatesContent(
    private val state: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // ExemptDatesSection
        Text("无需打卡日期：${if (AttendanceScreens.getSelectedSetValue(state).isEmpty()) "无" else AttendanceScreens.getSelectedSetValue(state).sorted().joinToString("、")}")
    }
}
