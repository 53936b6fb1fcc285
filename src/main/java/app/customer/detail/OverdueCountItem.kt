/*
 * Shows a muted 12sp caption inside a lazy list item, giving how many overdue entries the shared
 * list state holds.
 */
package app.customer.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

class OverdueCountItem(
    private val items: MutableState<List<JsonObject>>,
) {
    @Composable
    fun LazyItemScope.overdueCountContent() {
        // Reading items.value during composition subscribes this text, so replacing the list
        // recomposes it with the new count.
        Text(
            text = "共 ${items.value.size} 条超时未完成，越靠前超时越久",
            color = mutedColor(),
            fontSize = 12.sp,
        )
    }
}
