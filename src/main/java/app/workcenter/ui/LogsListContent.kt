/*
 * Lists recent balance changes from JSON entries under a count header. Each row shows the reason
 * and time on the left, and the signed change and resulting balance on the right.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import kotlin.math.abs

private class LogsListContent(private val items: List<JsonObject>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("最近 ${items.size} 笔", color = Color.Gray, fontSize = 13.sp)
        items.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider(thickness = 0.5.dp)
            val delta = getNumber(item, "delta_fen")
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    // A blank reason falls back to a generic balance-change label, and long
                    // reasons are cut to two lines.
                    Text(getString(item, "reason").ifBlank { "余额变动" }, fontSize = 14.sp, maxLines = 2)
                    Text(formatDateTime(getNumber(item, "created_at")), color = Color.Gray, fontSize = 11.sp)
                }
                Column(horizontalAlignment = Alignment.End) {
                    // The sign is written separately and the magnitude is formatted from
                    // abs(delta), so -250 becomes "-¥" followed by formatYuan(250). Zero counts as
                    // non-negative and gets the plus sign and the positive color.
                    Text((if (delta >= 0) "+" else "-") + "¥" + formatYuan(abs(delta)),
                        color = if (delta >= 0) Color(0xFF15803D) else Color(0xFFB91C1C),
                        fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text("余额 ¥" + formatYuan(getNumber(item, "balance_after")), color = Color.Gray, fontSize = 11.sp)
                }
            }
        }
    }
}
