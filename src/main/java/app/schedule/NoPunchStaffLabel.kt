/*
 * Shows the staff who need not clock in, joined with "、" through label, or an optional-choice
 * prompt when the set is empty.
 */
package app.schedule

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun NoPunchStaffLabel(pendingNoPunch: MutableState<Set<String>>, label: (String) -> String) {
    Text(
        if (pendingNoPunch.value.isEmpty()) "无需打卡人员（可选）" else "无需打卡：${pendingNoPunch.value.joinToString("、", transform = label)}",
    )
}
