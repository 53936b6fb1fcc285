/*
 * Draws one tab per UsageRange entry in a row and keeps the chosen range in a shared MutableState.
 * Tapping a tab writes that entry into the state. This recomposes the row to move the highlight
 * and lets other readers of the state update.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 用量时间范围选择
 */
internal class TabRowItem(
    private val usageRange: MutableState<UsageRange>
) {
    
    @Composable
    fun renderTabs(item: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Tabs follow the declaration order of UsageRange, so adding an entry adds a tab with
            // no change here.
            UsageRange.entries.forEach { option -> // 遍历所有范围
                val selected = usageRange.value == option // 当前是否为选中项
                Tab(
                    selected = selected, // 传入选中状态, 用于高亮显示
                    modifier = Modifier.weight(1f), // 各范围平分一行（Tab 默认占满宽度）
                    onClick = { selectTab(option, usageRange) }, // 点击时更新范围
                    text = { Text(text = option.label, fontSize = 12.sp) } // 标签文字
                )
            }
        }
    }
    
    /**
     * Re-tapping the selected tab writes the same entry again, so the selection stays where it is.
     */
    private fun selectTab(option: UsageRange, usageRange: MutableState<UsageRange>) { usageRange.value = option }
}
