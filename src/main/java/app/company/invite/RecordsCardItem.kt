/*
 * Renders a list of navigation records as a card with a four-column grid. It uses the same layout
 * as the pending card but takes its items directly rather than from a group. Each row holds up to
 * four equally weighted cells, and clicking one passes its route to onSelect. Only an
 * approval-records cell carries a count, taken from the request state.
 */
package app.company.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.schedule.RequestState

private class RecordsCardItem(
    private val records: List<NavItem>,
    private val request: RequestState,
    private val onSelect: (String) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With 5 records, chunked(4) yields rows of 4 and 1. With no records, the column
                // stays empty inside the card.
                records.chunked(4).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        row.forEach { item ->
                            val count =
                                if (item.route == "approval-records") {
                                    // This cast needs the request state to hold an Int whenever an
                                    // approval-records entry is present, or it fails at runtime.
                                    request.value as Int
                                } else {
                                    0
                                }
                            // weight(1f) comes from the enclosing Row's scope and gives every cell
                            // an equal share of the row width.
                            CompanyScreen.gridCellInternal(
                                item = item,
                                pendingCount = count,
                                modifier = Modifier.weight(1f),
                                onClick = { onSelect(item.route) },
                                composer = composer,
                                changed = 0,
                            )
                        }
                        // Fill the last row with empty cells so every row has four columns
                        repeat(4 - row.size) {
                            Spacer(
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
            }
        }
    }
}
