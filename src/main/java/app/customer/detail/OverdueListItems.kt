/*
 * Draws one overdue customer as a tappable white card in a lazy list, picking the JSON object by
 * index. Tapping the card passes its customer_id string to onSelect. The card stacks a bold name
 * row with an overdue pill, a line with the stage and label, and a muted line with the assignee
 * and deadline. Field reading and formatting are handed to getString, getNumber,
 * formatOverdueMinutes and formatDateTime.
 */
package app.customer.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.ui.formatDateTime
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class OverdueListItems(
    private val items: List<JsonObject>,
    private val onSelect: (customerId: String) -> Unit,
) {
    @Composable
    fun LazyItemScope.itemContent(index: Int) {
        // Index must be valid for items, so the lazy list's item count has to come from this same
        // list.
        val customer = items[index]
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(customer.getString("customer_id")) },
            shape = RoundedCornerShape(14.dp),
            color = Color.White,
        ) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = customer.getString("customer_name").ifBlank { "（未命名）" },
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.Bold,
                        fontSize = 15.sp,
                    )
                    // overdue_min is read as a number and formatted by formatOverdueMinutes before
                    // it appears in the pill.
                    lcPillOverload("超时 ${formatOverdueMinutes(customer.getNumber("overdue_min"))}", 0xFFFEE2E2, 0xFFB91C1C)
                }
                Text(
                    text = "${customer.getString("stage_label")} · ${customer.getString("label")}",
                    fontSize = 13.sp,
                )
                Text(
                    text = "负责人 ${customer.getString("assignee_name").ifBlank { "暂无" }}　截止 ${formatDateTime(customer.getNumber("due_at"))}",
                    color = mutedColor(),
                    fontSize = 11.sp,
                )
            }
        }
    }
}
