/*
 * Draws the header row of a permission list: a section title that includes the scope label, and a
 * select-all or clear-all text button. On each composition the code works out, from the shared
 * selected list, whether every item's "code" is already selected. The click handler changes that
 * list in place, and it is remembered per items and checked value.
 */
package app.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject

internal class RoleAppsHeaderItem(
    private val items: List<JsonObject>,
    private val selected: MutableList<String>,
    private val title: String
) {
    @Composable
    fun itemContent(item: LazyItemScope) {
        // True when every code is already selected (also for an empty list)
        val checked = items.all { selected.contains(getFirstNonBlankString(it, "code")) }
        val scopeLabel = title
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title all the width the button leaves free, which pushes the
            // button to the row's end.
            Box(modifier = Modifier.weight(1f)) {
                SectionTitle("功能权限 · " + scopeLabel)
            }
            // Removes all codes when everything is selected, otherwise adds the missing ones
            val select = { codes: List<JsonObject>, select2: Boolean, selected3: MutableList<String> ->
                val codes2 = codes.map { getFirstNonBlankString(it, "code") }
                if (select2) {
                    selected3.removeAll(codes2)
                } else {
                    // Codes that are already present are skipped, so a partial selection gains no
                    // duplicates: selected [a] with items a, b becomes [a, b].
                    for (code in codes2) {
                        if (!selected3.contains(code)) {
                            selected3.add(code)
                        }
                    }
                }
            }
            // The handler is keyed on checked so it is rebuilt after the state flips; a stale
            // captured value would repeat the previous action.
            val onClick: () -> Unit = remember(items, checked) {
                { select(items, checked, selected) }
            }

            TextButton(onClick = onClick) {
                SelectAllButtonLabel(checked).buttonLabel(this)
            }

        }
    }

}
