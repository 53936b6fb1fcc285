/*
 * Renders an order's operation log as a vertical run of entries, one Column per JSON log object,
 * in list order. Each entry puts the operation label and its timestamp on one row, with the log
 * content below in a muted color.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class LogContent(private val logs: List<JsonObject>) {
    @Composable
    fun renderLogs() {
        // An empty log list draws nothing at all; no placeholder is shown.
        logs.forEach { log ->
            Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The type key is mapped through OPERATION_LABELS, and an unknown type falls
                    // back to its raw key; weight(1f) lets this label take the spare width so the
                    // timestamp sits at the right end.
                    Text(
                        log.getString("type").let { OPERATION_LABELS[it] ?: it },
                        modifier = Modifier.weight(1f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(formatTimestamp(log.getNumber("created_at")), color = neutralColorValue(), fontSize = 11.sp)
                }
                // Content is shown as-is, so a missing content field yields whatever getString
                // returns for it.
                Text(log.getString("content"), color = neutralColorValue(), fontSize = 12.sp)
            }
        }
    }
}
