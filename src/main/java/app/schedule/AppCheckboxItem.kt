/*
 * Renders one checkbox row of a lazy list from code/label pairs: the checked state is read from
 * the shared selected list, and the toggle listener is built by createAppCheckListener on that
 * same list.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AppCheckboxItem(
    private val items: List<Pair<String, String>>,
    private val selected: MutableList<String>
) {
    @Composable
    fun itemContent(item: LazyItemScope, index: Int) {
        val entry = items[index]
        val code = entry.first
        val label = entry.second
        val checked = selected.contains(code)
        // Remembered per code, so recomposition reuses one listener and a different code at this
        // index gets a fresh one.
        val listener = remember(code) {
            selected.createAppCheckListener(code)
        }
        checkRow(label, checked, listener)
    }

}
