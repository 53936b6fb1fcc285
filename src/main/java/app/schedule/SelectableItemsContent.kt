/*
 * Draws one row of a pick list. Each entry is a key/label pair, and the chosen keys live in a
 * shared MutableState<Set<String>>. Clicking the row rewrites that set. The row shows a checkbox
 * in multi-select mode and a radio button otherwise.
 */
package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SelectableItemsContent(
    private val items: List<Pair<String, String>>,
    private val multiSelect: Boolean,
    private val selection: MutableState<Set<String>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val (key, value) = items[index]
        val selected = selection.value.contains(key)
        // Multi-select toggles the key in the set; single-select replaces the set
        val toggle =
            remember(multiSelect, selected, key) {
                {
                    selection.value =
                        if (multiSelect) {
                            if (selected) {
                                // Example for multi-select with {a, b}: clicking a gives {b}, and
                                // clicking c gives {a, b, c}.
                                selection.value - key
                            } else {
                                selection.value + key
                            }
                        } else {
                            // In single-select mode, clicking b gives {b}. Clicking an already
                            // chosen key leaves it chosen, so this path never empties the set.
                            setOf(key)
                        }
                }
            }
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = toggle)
                    .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (multiSelect) {
                Checkbox(
                    checked = selected,
                    onCheckedChange = null,
                )
            } else {
                RadioButton(
                    selected = selected,
                    onClick = null,
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                value.ifBlank { key },
                fontSize = 14.sp,
            )
        }
    }
}
