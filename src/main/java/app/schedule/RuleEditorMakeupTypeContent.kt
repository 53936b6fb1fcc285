/*
 * Shows the labels of the AttendanceScreens.getDefaultPeriods entries whose key is in the selected
 * set, in the list's order. Keys not in that list are dropped, and no match shows a not-selected
 * text.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class RuleEditorMakeupTypeContent(
    private val state: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // MakeupTypeSection
        val selected = AttendanceScreens.getDefaultPeriods().filter { (key) -> AttendanceScreens.readSelectedSet(state).contains(key) }.joinToString("、") { (_, label) -> label }
        Text("可补卡类型：${selected.ifBlank { "未选择" }}")
    }
}
