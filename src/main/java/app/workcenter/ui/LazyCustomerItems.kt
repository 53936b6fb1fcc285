/*
 * Draws one customer row in a lazy list. It hands the item and the value read from mapState to
 * customerRowForward, and a click reports that row's customer_id to onSelect.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

private class LazyCustomerItems(private val items: List<JsonObject>, private val onSelect: (String) -> Unit, private val mapState: ValueHolder) {
    @Composable
    fun LazyItemScope.drawLazyItem(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
                        customerRowForward(item, readMapStateField(mapState)) { onSelect(item.getString("customer_id")) }
    }
}
