/*
 * Shows one card's name, number and status, each read by key from a JSON object.
 */
package app.workcenter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

private class CardInfoContent(private val card: JsonObject) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val cardName = getString(card, "card_name")
        // A card_name that is empty or only whitespace falls back to the generic card title.
        Text(if (cardName.isBlank()) "会员卡" else cardName, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        infoLine("卡号", getString(card, "card_no"))
        infoLine("状态", getString(card, "status"))
    }
}
