/*
 * Header row for the commission history list. It shows an entry count taken from the list's size
 * and, while a rule filter is active, a button that clears that filter. The title takes all spare
 * width through weight(1f), which pushes the button to the end of the row.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 提成流水 header：已按规则过滤时显示带 ✕ 的清除筛选按钮。
internal class HistoryHeaderItem(
    private val list: List<*>,
    private val ruleFilter: MutableState<String>,
    private val filterLabel: String,
) : @Composable (LazyItemScope) -> Unit {
    // 清除规则筛选。
    private fun clearRuleFilter(state: MutableState<String>) {
        // Clearing writes an empty string, and the isNotBlank check in invoke then treats that as
        // no filter.
        updateRuleFilter(state, "")
    }
    @Composable
    override fun invoke(item: LazyItemScope) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The count is the size of whatever list was passed in, so three entries read
                    // 提成流水 · 共 3 笔.
                    Text(
                        "提成流水 · 共 " + list.size + " 笔",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.weight(1f),
                    )
                    // A blank or whitespace-only filter counts as no filter, so the clear button
                    // stays hidden.
                    if (readRuleFilter(ruleFilter).isNotBlank()) {
                        // The lambda is remembered per state object, so recomposition reuses one
                        // instance while ruleFilter stays the same.
                        val onClick = remember(ruleFilter) { { clearRuleFilter(ruleFilter) } }
                        TextButton(onClick = onClick) {
                            Text("$filterLabel ✕", fontSize = 12.sp)
                        }
                    }
                }
    }
}
