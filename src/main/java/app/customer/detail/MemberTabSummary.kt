/*
 * Renders one balance group as a header row, with the mapped title and the sum of every item's
 * amount_fen, followed by one label and amount row per item. The item list is walked twice: once
 * to build the total, then once to draw each row. Titles and category keys go through lookup maps
 * and fall back to the raw key when no label is found.
 */
package app.customer.detail

import app.workcenter.ui.getJsonNumber
import app.workcenter.ui.getJsonString

import kotlinx.serialization.json.JsonObject

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

// 分类汇总：标题与合计金额同一行，下方每项金额独占一行。
class MemberTabSummary(
    private val items : List<JsonObject>,
    private val title : String,
) {

    @Composable
    fun renderSummary() {

            // The total is a Double summed over all items. An empty list leaves it at 0.0, so the
            // header still shows a total line and no rows follow.
            var total = 0.0
            items.forEach { total += getJsonNumber(it,"amount_fen") }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // 左侧:分类名。
                Text(
                    modifier   = Modifier.weight(1f),
                    text       = getBalanceLabels()[title] ?: title,
                    fontWeight = FontWeight.Bold,
                    fontSize   = 14.sp,
                )
                // 合计金额:渲染到类目区域右上角,作为该区域摘要。
                Text(
                    text     = "合计 ¥${formatAmount(total)}",
                    fontSize = 13.sp,
                    color    = Color(0xFF6D28D9),
                )
            }

            // 每项金额单独一行,方便扫读。
            items.forEach { item ->
                val catKey = getJsonString(item,"category")
                // 分类 key 转为业务词汇展示("general" 显示为"通用"),避免技术 key 外露。
                val catLabel = when (catKey) {
                    "general" -> "通用"
                    else      -> getProductCategories()[catKey] ?: catKey
                }
                // Each row uses the same formatAmount call as the header total, so rows and total
                // are formatted alike. The category key "general" is fixed to "通用" before the
                // product category lookup is tried.
                val amountLabel = "¥${formatAmount(getJsonNumber(item,"amount_fen"))}"
                    labelValueRow(catLabel, amountLabel)

            }


    }
}
