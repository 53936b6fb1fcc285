/*
 * Summarizes the chosen punch people. An empty set shows a choose-people prompt. Otherwise each
 * entry is mapped through personLabel and joined with an ideographic comma, in the set's iteration
 * order.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class RuleEditorPunchPersonContent(
    private val personLabel: (String) -> String,
    private val state: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // PunchPersonSection
        val selection = AttendanceScreens.readSelectionSet(state)
        val summary = if (selection.isEmpty()) "选择打卡人员" else "打卡人员：${selection.joinToString("、", transform = personLabel)}"
        Text(summary)
    }
}
