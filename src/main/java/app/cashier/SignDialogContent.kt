/*
 * Builds the screen where a customer signs off an order: a header with a back action, a scrollable
 * order summary, and a fixed bottom area with a signature pad, an error line and two buttons.
 * Every figure shown is read from the order JsonObject each time the screen recomposes. errorText
 * is state shared with the caller, and both buttons write to it. The confirm button only turns the
 * canvas into a Base64 string and passes it to onSign, so the caller handles the actual
 * submission.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.PageHeader as pageHeader
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

/**
 * Yields "role：name". A blank name falls back to a default staff label, while the role label is
 * used as it is, even if empty.
 */
private fun formatParticipant(p: JsonObject): String {
    val role = p.getString("role_label")
    val name = p.getString("name").ifBlank { "员工" }
    return "$role：$name"
}

/**
 * submitting is a plain Boolean captured at construction, so the buttons change state only when
 * the caller builds this object again with a new value.
 */
internal class SignDialogContent(
    private val onBack: () -> Unit,
    private val order: JsonObject,
    private val canvas: SignatureCanvas,
    private val errorText: MutableState<String?>,
    private val submitting: Boolean,
    private val onSign: (String) -> Unit,
) {

    @Composable
    fun renderContent() {
    // The summary column gets weight 1f, so it takes the leftover height and scrolls. The bottom
    // column keeps its natural size, which keeps the pad and buttons on screen however long the
    // summary is.
    Column(modifier = Modifier.fillMaxSize()) {
        pageHeader("顾客签单确认", onBack)

        // === 可滚动的订单摘要区域 ===
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text("请核对以下订单信息，确认无误后在下方签名。",
                color = neutralColorValue(), fontSize = 13.sp)

            // 订单摘要
            showSection("订单摘要") {
                showKeyValue("订单号", order.getString("order_no"))
                val customerName = order.getString("customer_name")
                // A blank customer name is shown as a fallback label rather than an empty value.
                showKeyValue("顾客", customerName.ifBlank { "散客" })

                val items = order.getObjectList("items")
                items.forEach { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // qty is cut to an integer by toInt, so a quantity of 2.5 would show as
                        // ×2.
                        Text("${item.getString("name_snapshot")} ×${item.getNumber("qty").toInt()}",
                            fontSize = 14.sp, modifier = Modifier.weight(1f))
                        Text(formatYuan(item.getNumber("subtotal_fen")),
                            fontSize = 14.sp)
                    }
                }

                Divider(color = Color(0xFFF3F4F6))
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("应收", fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
                    Text(formatYuan(order.getNumber("total_fen")),
                        fontSize = 16.sp, fontWeight = FontWeight.Bold, color = warningColorValue())
                }
                // The paid row adds the two payment fields, e.g. paid_fen 3000 plus
                // balance_paid_fen 2000 is formatted from 5000.
                showKeyValue("已付", formatYuan(order.getNumber("paid_fen") + order.getNumber("balance_paid_fen")))
                // The debt row appears only for a positive debt_fen; zero hides it.
                if (order.getNumber("debt_fen") > 0) showKeyValue("欠款", formatYuan(order.getNumber("debt_fen")))

                val participants = order.getObjectList("order_participants")
                // Participants are joined with the Chinese enumeration comma, e.g. two give
                // "role：name、role：name". The row is left out when the list is empty.
                if (participants.isNotEmpty()) {
                    showKeyValue("经手人员",
                        participants.joinToString("、") { formatParticipant(it) }
                    )
                }
            }

            // 签名区
            Text("顾客签名", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }

        // === 固定底部区域：签名板 + 按钮 ===
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SignaturePad(canvas)

            // A null error hides the message line entirely.
            val error = errorText.readSearchText()
            if (error != null) {
                Text(error, color = refundColorValue(), fontSize = 12.sp)
            }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Redrawing also clears the error, so a stale message does not stay on screen beside a
            // fresh pad.
            OutlinedButton(
                onClick = { canvas.clear(); errorText.setSearchTextState(null) },
                modifier = Modifier.weight(1f),
                enabled = !submitting
            ) { Text("重写") }
            // With weight 2f the confirm button is twice as wide as the redraw button. When the
            // canvas gives no image, it sets an error and does not call onSign. This click never
            // sets a submitting flag.
            Button(
                onClick = {
                    val image = canvas.renderToBase64()
                    if (image == null) {
                        errorText.setSearchTextState("请先手写签名")
                    } else {
                        onSign(image)
                    }
                },
                modifier = Modifier.weight(2f),
                enabled = !submitting
            ) { Text(if (submitting) "提交中…" else "确认签单") }
        }
        }
    }
    }
}
