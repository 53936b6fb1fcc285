/*
 * Renders a member card's header from a card JSON object and a status string, using only the
 * values passed to the constructor and keeping no state between recompositions. The first row
 * holds the bold name and the level pill. Below it come the card number, an optional all-category
 * discount line and the status pill, emitted in that order. Text fields come from getJsonString
 * and getJsonNumber, and labels and pills are chosen from the status string.
 */
package app.customer.detail

import app.workcenter.ui.getJsonNumber
import app.workcenter.ui.getJsonString

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

class MemberCardHeader(
    private val card : JsonObject,
    private val status : String,
) {
    //卡片头,显示名称 / 等级 / 卡号 / 状态徽章
    @Composable
    fun renderHeader() {

        // 卡片名称 + 等级徽章同一行。
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight of 1f makes the name fill the free width, which pushes the level pill to
            // the row's right edge. A blank name shows the deleted-card placeholder instead.
            Text(
                modifier   = Modifier.weight(1f),
                text       = getJsonString(card,"name").ifBlank { "（卡品已删）" },
                fontWeight = FontWeight.Bold,
                fontSize   = 15.sp,
            )
            // 等级徽章。
            pillWrapper("Lv.${getJsonNumber(card,"level").toInt()}",0xFFEDE9FE,0xFF6D28D9)
        }
        // 卡号:灰色小字,作为次要参考数据。
        Text(
            text     = getJsonString(card,"card_no").ifBlank { "—" },
            fontSize = 13.sp,
            color    = Color(0xFF475467),
        )
        // 全品类默认折扣:单独一行,仅当 type_discounts 配了 __all__ 时显示。
        val tjson = card["type_discounts"] as? JsonObject
        // Only a primitive value under "__all__" counts. A missing or non-object type_discounts, a
        // nested object or array, or a JSON null all give null and hide the line. The content is
        // shown as-is, so "8.5" renders "全类型 8.5 折".
        val allDiscount = tjson?.get("__all__")?.let { (it as? JsonPrimitive)?.contentOrNull }
        if (allDiscount != null) {
            Text(
                text     = "全类型 $allDiscount 折",
                fontSize = 12.sp,
                color    = Color.Gray,
            )
        }
        // 会员卡当前状态徽章
        val statusLabel = getCardStatuses()[status] ?: status
        // Only the exact string "active" gets the green pill. Every other status gets amber,
        // including unknown ones that fell back to the raw string in the lookup above.
        val active = status == "active"

        pillWrapper(statusLabel,
            if (active) 0xFFDCFCE7 else 0xFFFEF3C7,
            if (active) 0xFF15803D else 0xFFB45309)
    }

}
