/*
 * Builds the staff button text: a prompt when the selection is empty, otherwise each selected id
 * passed through formatList with staffIds, joined.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.StaffLabelButton(
    staffIds: List<Pair<String, String>>,
    selected: MutableState<Set<String>>,
) {
    Text(
        if (selected.value.isEmpty()) {
            "指定员工"
        } else {
            "员工：${selected.value.joinToString("、") { formatList(staffIds, it) }}"
        },
    )
}
