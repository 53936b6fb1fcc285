/*
 * Renders one order as a header row with the order number and status, then an amount summary line
 * and a gray timestamp.
 */
package app.customer.detail

import androidx.compose.foundation.layout.*
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.workcenter.ui.formatDateTime
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

/** 订单记录 · 一行 */
class OrdersTabContent(
    private val order: JsonObject,
) {
    @Composable
    fun renderOrders() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the order number the leftover width, so the status text sits after
            // it at the row's end.
            Text(getString(order, "order_no"), fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
            // Status codes not found in the getOrderStatuses map are shown as their raw value.
            val status = getOrderStatuses()[getString(order, "status")] ?: getString(order, "status")
            Text(status, color = Color(0xFF1D4ED8), fontSize = 12.sp)
        }
        val total = formatAmount(getNumber(order, "total_fen"))
        val paid = formatAmount(getNumber(order, "paid_fen"))
        val balancePaid = getNumber(order, "balance_paid_fen")
        val debt = getNumber(order, "debt_fen")
        // The balance-paid and debt segments appear only when their values are positive. For
        // example, a debt of 500 with a zero balance payment adds only the 欠款 segment after 应收 and
        // 实收.
        Text(
            "应收 ¥$total · 实收 ¥" + paid +
                (if (balancePaid > 0) " · 余额支付 ¥" + formatAmount(getNumber(order, "balance_paid_fen")) else "") +
                (if (debt > 0) " · 欠款 ¥" + formatAmount(getNumber(order, "debt_fen")) else ""),
            fontSize = 13.sp,
        )
        // Uses settled_at when it is positive; otherwise it falls back to created_at.
        val timeMs = getNumber(order, "settled_at").takeIf { it > 0 } ?: getNumber(order, "created_at")
        Text(formatDateTime(timeMs), color = Color.Gray, fontSize = 11.sp)
    }
}
