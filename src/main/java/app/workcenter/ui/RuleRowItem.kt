/*
 * Renders one card per commission rule from the JsonObject at the given list index, with rule
 * name, source chip, amount, entry count, percentage and a progress bar. Tapping a card that has
 * entries selects its rule as the filter in the shared ruleFilter state. Tapping an already
 * selected card clears the filter again. Both cases go through ClearInputAction. The selected card
 * gets a primary-tinted background.
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.getFirstNonBlankString
import app.schedule.getInt
import app.schedule.getDouble
import app.schedule.Chip
import kotlinx.serialization.json.JsonObject

// 提成流水按规则卡：点击切换该规则的筛选。
internal class RuleRowItem(
    private val list: List<*>,
    private val ruleFilter: MutableState<String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
                // The cast assumes every element is a JsonObject; any other element throws
                // ClassCastException.
                val obj = list[index] as JsonObject
                val ruleId = obj.getFirstNonBlankString("rule_id")
                // Selection is an exact string match between the current filter and this row's
                // rule_id.
                val selected = readRuleFilter(ruleFilter) == ruleId
                val count = obj.getInt("count")
                val bg = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                    else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
                // The key includes selected, so the action flips when selection changes: an
                // unselected row writes its rule_id, and a selected row writes an empty string.
                val onClick = remember(ruleFilter, selected, ruleId) { ClearInputAction(selected, ruleId, ruleFilter) }
                // Clip, background and clickable come after the outer padding and before the inner
                // one, so the tint and tap area skip the outer margin but cover the inner padding.
                // Taps are disabled when count is zero or less.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(bg)
                        .clickable(enabled = count > 0, onClick = onClick)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val ruleName = obj.getFirstNonBlankString("rule_name")
                        // A blank rule_name falls back to the generic 提成 label.
                        Text(
                            if (ruleName.isBlank()) "提成" else ruleName,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.weight(1f, false),
                        )
                        // The chip and its spacer appear only when source_kind has an entry in
                        // SOURCE_LABELS.
                        SOURCE_LABELS[obj.getFirstNonBlankString("source_kind")]?.let {
                            Spacer(Modifier.width(6.dp))
                            Chip(it, WorkCenterPages.toneColor("info"))
                        }
                        // This weighted spacer pushes the amount to the right edge; the name's
                        // weight uses fill=false, so it takes only the width it needs.
                        Spacer(Modifier.weight(1f))
                        Text("¥" + WorkCenterPages.formatCents(obj.getDouble("amount_fen")), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("$count 笔", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, modifier = Modifier.weight(1f))
                        // removeSuffix drops a trailing .0, so 25.0 reads 25% while 12.5 stays
                        // 12.5%.
                        Text(obj.getDouble("pct").toString().removeSuffix(".0") + "%", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                    }
                    // Remembered per obj, so the indicator keeps a stable lambda that yields
                    // ProgressFraction's clamped value.
                    val fraction = remember(obj) { ProgressFraction(obj) }
                    LinearProgressIndicator(
                        progress = fraction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp)),
                        color = gradientD.first,
                        trackColor = gradientD.first.copy(alpha = 0.15f),
                    )
                }
    }
}
