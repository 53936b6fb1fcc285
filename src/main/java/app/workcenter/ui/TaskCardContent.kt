/*
 * Draws a tappable customer summary inside a column: a name line with an optional level tag, then
 * phone, last-visit and source lines, each read from a JSON object by key. Every field is read
 * through jsonString or jsonDouble, and blank values fall back to placeholder text so each line
 * still shows. A tap anywhere on the card sends the customer_id string and false to the
 * notifyCustomer callback.
 */
package app.workcenter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

/**
 * 任务卡里的客户信息卡片内容。
 * 点击卡片：以 customer_id 回调 notifyCustomer。
 */
@Composable
fun ColumnScope.TaskCardContent(
    notifyCustomer: (String, Boolean) -> Unit,
    customer: JsonObject,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { notifyCustomer(jsonString(customer, "customer_id"), false) }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val name = jsonString(customer, "name").ifBlank { "客户" }
            Text(name, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            val level = jsonString(customer, "level_label")
            if (level.isNotBlank()) {
                // The two leading spaces separate the tag from the name, because the Row sets no
                // spacing between its children.
                Text("  $level", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
            }
        }
        val phone = jsonString(customer, "phone").ifBlank { "—" }
        Text("手机：" + phone, modifier = Modifier.padding(top = 4.dp), fontSize = 12.sp)
        val lastVisit = jsonDouble(customer, "last_visit")
        // Only a positive timestamp is formatted; zero or a negative value, for example 0.0, shows
        // the no-visit text instead.
        val visitText = if (lastVisit > 0.0) app.workcenter.ui.formatDate(lastVisit) else "暂无"
        val source = jsonString(customer, "source").ifBlank { "—" }
        Text("最近到店：${visitText}　来源：${source}", fontSize = 12.sp)
    }
}
