/*
 * Renders a card that lists commission entries from JSON objects, one row per entry. Each row
 * shows the rule name, a chip when the entry's source kind has a label, a count and percentage
 * line, and the amount on the right. All values are read through the getter helpers, so there is
 * no parsing here.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.CardBlock
import app.schedule.Chip
import app.schedule.getDouble
import app.schedule.getFirstNonBlankString
import app.schedule.getInt
import kotlinx.serialization.json.JsonObject

@Composable
fun ItemsItem(items: List<JsonObject>) {
    CardBlock {
        Text(
            text = "提成构成",
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = "本月各提成项金额（含你持有但暂无提成的提成项）",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
        for (item in items) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets this column take the leftover width, which keeps the amount text
                // pinned to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Entries with a blank rule name fall back to a generic label rather than
                        // an empty line.
                        val ruleName = item.getFirstNonBlankString("rule_name").ifBlank { "提成" }
                        // fill = false lets a long name shrink and leave room for the chip,
                        // without stretching a short name.
                        Text(
                            text = ruleName,
                            modifier = Modifier.weight(1f, fill = false),
                            fontSize = 14.sp,
                        )
                        val ruleKind = item.getFirstNonBlankString("source_kind")
                        // A kind with no entry in sectionLabels gives null, so that row shows no
                        // chip.
                        val sectionName = sectionLabels[ruleKind]
                        if (sectionName != null) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Chip(sectionName, toneColor("info"))
                        }
                    }
                    // The percentage uses Double.toString with a trailing ".0" removed. For
                    // example, 25.0 shows as "25" and 12.5 stays "12.5".
                    Text(
                        text = "${item.getInt("count")} 笔 · ${item.getDouble("pct").toString().removeSuffix(".0")}%",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                }
                // The amount field is in fen and is handed to formatCents for display.
                Text(
                    text = "¥${formatCents(item.getDouble("amount_fen"))}",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
