/*
 * Shows the order-level money summary as three tiles in one row, each weighted 1f so they share
 * the width equally: receivable with its adjustment notes, paid with the balance-paid portion, and
 * outstanding debt with a settled or needs-collection note.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.workcenter.ui.getNumber
import kotlinx.serialization.json.JsonObject

// 单据级金额概览：应收（含折扣/特批/券说明）、实收（余额支付）、欠款三栏。
class OrderDetailSummaryItem(private val summary: JsonObject) {

    @Composable
    fun LazyItemScope.SummaryContent() {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            val total = formatYuan(getNumber(summary, "total_fen"))
            val discountParts = mutableListOf<String>()
            // This first note is always present: the discount amount when positive, otherwise 无折扣.
            discountParts += if (getNumber(summary, "discount_fen") > 0) "含折扣 -${formatYuan(getNumber(summary, "discount_fen"))}" else "无折扣"
            // Price adjustment is listed for any non-zero value, positive or negative, with no
            // sign prefix added, unlike discount and coupon, which get a leading minus.
            if (getNumber(summary, "price_adjust_fen") != 0.0) discountParts += "特批 ${formatYuan(getNumber(summary, "price_adjust_fen"))}"
            if (getNumber(summary, "coupon_discount_fen") > 0) discountParts += "券 -${formatYuan(getNumber(summary, "coupon_discount_fen"))}"
            amountTileEntry("应收", total, Color(0xFF2563EB), discountParts, Modifier.weight(1f))
            amountTileEntry("实收", formatYuan(getNumber(summary, "paid_fen")), successColorValue(), listOf("余额 ${formatYuan(getNumber(summary, "balance_paid_fen"))}"), Modifier.weight(1f))
            // Only a positive debt_fen reads 需补收; zero or negative reads 已结清.
            amountTileEntry("欠款", formatYuan(getNumber(summary, "debt_fen")), refundColorValue(), listOf(if (getNumber(summary, "debt_fen") > 0) "需补收" else "已结清"), Modifier.weight(1f))
        }
    }
}
