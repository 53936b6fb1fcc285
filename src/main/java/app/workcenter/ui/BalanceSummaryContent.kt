/*
 * Shows a balance summary for a list of JSON entries, totalling amount_fen separately for entries
 * whose balance_type is pay and for those whose balance_type is gift.
 */
package app.workcenter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

private class BalanceSummaryContent(private val items: List<JsonObject>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("账户余额", fontWeight = FontWeight.Bold, fontSize = 14.sp)
        // Other balance_type values are dropped, and an empty group sums to 0; pay amounts of 500
        // and 300 give 800.
        val payItems = items.filter { getString(it, "balance_type") == "pay" }
        val payTotal = payItems.sumOf { getNumber(it, "amount_fen") }
        val giftItems = items.filter { getString(it, "balance_type") == "gift" }
        val giftTotal = giftItems.sumOf { getNumber(it, "amount_fen") }
        infoLine("充值余额", "¥" + formatYuan(payTotal))
        infoLine("赠送余额", "¥" + formatYuan(giftTotal))
    }
}
