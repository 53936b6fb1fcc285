/*
 * Renders one row per order item, with a divider between consecutive rows but none before the
 * first. The left column stacks the name, unit price × quantity, adjustment and course-wallet
 * notes, remark and participants. The right side shows the subtotal.
 */
package app.cashier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class OrderItemsList(private val items: List<JsonObject>, private val roleLabels: Map<String, String>) {
    @Composable
    fun ItemRows() {
        items.forEachIndexed { index, item ->
            if (index > 0) androidx.compose.material.Divider(color = Color(0xFFF3F4F6))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(getString(item, "name_snapshot"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    // 单价 × 数量，有折扣时追加折扣额。
                    val unit = formatYuan(getNumber(item, "unit_price_fen"))
                    // qty is truncated to an integer for display, so 1.5 shows as 1.
                    val qty = getNumber(item, "qty").toInt()
                    val discount = getNumber(item, "discount_fen")
                    // The discount segment is appended only when discount_fen is positive.
                    Text("$unit × $qty" + if (discount > 0) "　折扣 -${formatYuan(getNumber(item, "discount_fen"))}" else "", color = neutralColorValue(), fontSize = 12.sp)
                    // 调价来源 + 疗程存取（wallet_*）。
                    val adjustInfo = buildList {
                        // The discount source is added only when it maps to a label; unmapped
                        // sources add nothing.
                        priceAdjustTypesValue()[getString(item, "discount_source")]?.let { add(it) }
                        // When wallet_store is positive, the item quantity is shown as the stored
                        // session count, followed by the same-visit consumed count if that is
                        // positive.
                        if (getNumber(item, "wallet_store") > 0) add(
                            "存入 ${getNumber(item, "qty").toInt()} 次"
                                + if (getNumber(item, "wallet_consume_qty") > 0) "·当次做 ${getNumber(item, "wallet_consume_qty").toInt()}" else ""
                        )
                    }
                    // The notes are joined with · and the line is omitted entirely when neither
                    // note applies.
                    if (adjustInfo.isNotEmpty()) Text(adjustInfo.joinToString(" · "), color = successColorValue(), fontSize = 11.sp)
                    if (getString(item, "remark").isNotBlank()) Text("备注：${getString(item, "remark")}", color = neutralColorValue(), fontSize = 11.sp)
                    val participants = getObjectList(item, "participants")
                    if (participants.isNotEmpty()) Text(
                        // 参与人：角色中文名（无对应时用 role_key）：姓名。
                        participants.joinToString("　") { p -> "${roleLabels[getString(p, "role_key")] ?: getString(p, "role_key")}：${getString(p, "name").ifBlank { "员工" }}" },
                        color = Color(0xFF7C3AED), fontSize = 11.sp
                    )
                }
                // subtotal_fen is shown as given, not recomputed from unit price, quantity and
                // discount.
                Text(formatYuan(getNumber(item, "subtotal_fen")), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}
