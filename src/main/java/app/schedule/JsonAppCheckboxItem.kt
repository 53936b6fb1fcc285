/*
 * Renders one checkbox row from a JSON app entry. It reads the entry's code and label, shows the
 * row as checked when the code is in the shared selected list, and updates that list through an
 * AppSelectionCallback remembered per code.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject

internal class JsonAppCheckboxItem(
    private val items: List<JsonObject>,
    private val selected: MutableList<String>
) {
    @Composable
    fun itemContent(item: LazyItemScope, index: Int) {
        val obj = items[index]
        val code = getFirstNonBlankString(obj, "code")
        // A blank label falls back to the code, so label "" with code "x" shows "x".
        val label = getFirstNonBlankString(obj, "label").ifBlank { code }
        val checked = selected.contains(code)
        val listener = remember(code) {
            AppSelectionCallback(selected, code)
        }
        checkRow(label, checked, listener)
    }

}
