/*
 * Renders an order's payment breakdown as a titled section whose header carries the number of
 * payments, followed by one row per entry in the payments array. Each row pairs a method label,
 * optionally qualified by a balance type, with the amount converted from fen for display. The
 * count in the title and the rows come from the same list.
 */
package app.cashier

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class PaymentSection(private val order: JsonObject) {
    @Composable
    fun LazyItemScope.renderPaymentSection() {
        val payments = order.getObjectList("payments")
        showSection("支付明细 · ${payments.size} 笔") {
            // With no payments a muted placeholder line is shown, and the forEach below then draws
            // nothing.
            if (payments.isEmpty()) Text("暂无支付记录", color = neutralColorValue(), fontSize = 12.sp)
            payments.forEach { payment ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Method keys missing from paymentMethodLabelsValue() are shown as the raw
                    // method string.
                    val label = paymentMethodLabelsValue()[payment.getString("method")] ?: payment.getString("method")
                    // A non-blank balance_type is appended in full-width parentheses, so label "X"
                    // with type "Y" reads "X（Y）"; a blank type adds nothing.
                    Text(
                        label + payment.getString("balance_type").takeIf { it.isNotBlank() }?.let { "（$it）" }.orEmpty(),
                        modifier = Modifier.weight(1f),
                        fontSize = 13.sp,
                    )
                    // amount_fen holds hundredths of a yuan and is turned into display text by
                    // formatYuan.
                    Text(formatYuan(payment.getNumber("amount_fen")), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
