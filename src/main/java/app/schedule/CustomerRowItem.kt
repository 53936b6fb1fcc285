/*
 * Renders one customer from a JSON list as a clickable lazy-list row showing its name and phone.
 * Tapping the row sends the customer's id and name to onSelect as a pair.
 */
package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

class CustomerRowItem(
    private val customers: List<JsonObject>,
    private val onSelect: (Pair<String, String>) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val customer = customers[index]
        // Remembered so the click lambda keeps its identity across recompositions until onSelect
        // or the customer changes. Id and name are read when the row is clicked, not while
        // composing.
        val onClick = remember(onSelect, customer) {
            {
                onSelect(
                    getFirstNonBlankString(customer, "customer_id") to getFirstNonBlankString(customer, "name")
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 8.dp)
        ) {
            // A blank name shows a fixed placeholder label, but onSelect still receives the raw
            // blank name.
            Text(
                text = getFirstNonBlankString(customer, "name").ifBlank { "（未命名）" },
                fontSize = 14.sp
            )
            Text(
                text = getFirstNonBlankString(customer, "phone"),
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp
            )
        }
    }
}
