/*
 * Builds the weekly repeat-days button text.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.RepeatDaysButton(
    selectedDays: MutableState<Set<String>>,
) {
    // Follows the TaskFilters order, and selected ids missing from it are dropped; if none are
    // left, the prompt shows.
    val selected = TaskFilters.filter { it.first in selectedDays.value }
    Text(
        "每周：${selected.joinToString("、") { it.second }.ifBlank { "请选择" }}",
    )
}
