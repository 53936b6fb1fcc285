/*
 * Lays out a group's navigation items as a card holding a grid four cells wide. Items are chunked
 * into rows of four, and each cell gets an equal weight. A click reports the cell's route through
 * onSelect. Only an approval-records cell shows a pending count, which is read from the request
 * state.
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

private class PendingCardItem(
    private val info: InviteGroup,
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
                // chunked(4) splits, for example, 10 items into rows of 4, 4 and 2. An empty item
                // list gives a card with no rows.
                info.items.chunked(4).forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        row.forEach { item ->
                            val count =
                                if (item.route == "approval-records") {
                                    // The request state value is cast to Int here, so it must hold
                                    // an Int whenever an approval-records item is present, or the
                                    // cast fails.
                                    request.value as Int
                                } else {
                                    0
                                }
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
                            // For a last row of 2 items, 4 - 2 = 2 spacers of weight 1 keep those
                            // two cells at a quarter of the width each instead of stretching them
                            // to half.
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
