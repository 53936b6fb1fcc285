/*
 * Renders one config entry as a clickable card inside a lazy list item. Clicking the card writes
 * this config into the shared editingConfigState, so any composable that reads that state sees
 * which entry was picked. The nested ConfigCardContent lays out a label and a formatted value on
 * one row, with a description beneath.
 */
package app.customer.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.schedule.CardBlock
import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

class ConfigItemCard(
    private val config: JsonObject,
    private val editingConfigState: MutableState<JsonObject?>,
) {
    @Composable
    fun LazyItemScope.RenderItem() {
        // remember keyed on config keeps one click lambda across recompositions and builds a new
        // one only when a different config is passed.
        CardBlock(
            modifier = Modifier.clickable(
                onClick = remember(config) {
                    { onCardClick(editingConfigState, config) }
                },
            ),
        ) {
            // A new ConfigCardContent is made on each recomposition, and with brings it into scope
            // so its ColumnScope extension can run inside the card's content block.
            with(ConfigCardContent(config = config)) {
                RenderCardBlock()
            }
        }
    }

    /**
     * Only replaces the state's value; reading and acting on it is left to observers of
     * editingConfigState.
     */
    private fun onCardClick(editingConfigState: MutableState<JsonObject?>, config: JsonObject) {
        editingConfigState.value = config
    }

    class ConfigCardContent(
        private val config: JsonObject,
    ) {
        @Composable
        fun ColumnScope.RenderCardBlock() {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the label all leftover row width, which pushes the value text
                // to the right edge.
                Text(text = getFirstNonBlankString(config, "label"), modifier = Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Text(text = formatConfigValue(config), fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurface)
            }
            // The description goes below the row in smaller text and the variant colour.
            Text(text = getFirstNonBlankString(config, "desc"), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

}
