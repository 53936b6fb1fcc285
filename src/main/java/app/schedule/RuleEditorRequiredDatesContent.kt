/*
 * Shows the required-dates summary: the set from AttendanceScreens.getSelectedSet, sorted as
 * strings and joined with an ideographic comma, or a none text when the set is empty.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class RuleEditorRequiredDatesContent(
    private val state: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // RequiredDatesSection
        Text("必须打卡日期：${if (AttendanceScreens.getSelectedSet(state).isEmpty()) "无" else AttendanceScreens.getSelectedSet(state).sorted().joinToString("、")}")
    }
}
