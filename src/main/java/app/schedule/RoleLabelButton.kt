/*
 * Builds the role button text: a hint when no role is selected, otherwise the role labels.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.RoleLabelButton(
    tags: List<Pair<String, String>>,
    selectedTags: MutableState<Set<String>>,
) {
    // Each selected id shows its label from tags, or the raw id when no pair matches.
    Text(
        if (selectedTags.value.isEmpty()) {
            "指定角色（派给该角色所有在职成员）"
        } else {
            "角色：${selectedTags.value.joinToString("、") { id -> tags.firstOrNull { it.first == id }?.second ?: id }}"
        },
    )
}
