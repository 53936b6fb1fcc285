/*
 * Draws the detail tabs as a horizontally scrolling row of chips. The chip whose index matches the
 * selected state is highlighted, and clicking a chip updates that state.
 */
package app.workcenter.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class TabsContent(private val names: MutableState<List<String>>, private val selected: MutableState<Int>) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            getDetailTabs().forEachIndexed { i, label ->
                // The third tab shows how many entries it holds.
                val text = if (i == 2) "$label（${names.readStringList().size}）" else label
                // Clicking a chip stores its index, which marks that chip as selected the next
                // time the state is read.
                tabChip(text, selected.readIntValue() == i, { selected.setIntValue(i) })
            }
        }
    }
}
