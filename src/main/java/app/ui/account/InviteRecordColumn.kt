/*
 * Renders a list of invite records as stacked rows. Each row shows the invitee's name with a level
 * badge, a phone-and-time line, and commission and spending amounts aligned to the right. The
 * class is itself a composable function that takes a ColumnScope. Callers build it with the
 * records and then invoke it inside a column-like container, as InviteRecordsItem does inside a
 * Card.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class InviteRecordColumn(
    private val records: PromoInviteList,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A divider goes before every row except the first, so three records give two
            // dividers. An empty list draws an empty column.
            records.items.forEachIndexed { idx, inv ->
                if (idx > 0) Divider(thickness = 0.5.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 lets this left block take all the width the right-hand amount
                    // column does not need, which pushes the amounts to the end edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A blank or whitespace-only nickname falls back to the fixed
                            // placeholder label.
                            Text(text = inv.nickname.ifBlank { "新用户" }, fontSize = 14.sp)
                            Spacer(modifier = Modifier.width(6.dp))
                            // Only a level of exactly 2 gets the second-level badge. Any other
                            // value, including 0 or 3, is shown with the first-level badge.
                            if (inv.level == 2) {
                                LevelBadge("二级", Color(0xFF0EA5E9))
                            } else {
                                LevelBadge("一级", MaterialTheme.colorScheme.primary)
                            }
                        }
                        Text(
                            text = "${inv.phone} · ${formatTimestampSeconds(inv.createdAt)}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = "佣金 ${formatYuanAmount(inv.commissionFen)}",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 13.sp
                        )
                        Text(
                            text = "消费 ${formatYuanAmount(inv.totalPaidFen)}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}
