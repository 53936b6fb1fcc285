/*
 * Shows a centered two-line empty-state message in a lazy list item, with the title and hint both
 * chosen by the index held in selectedTab. The invoke operator ignores its LazyItemScope and calls
 * RenderEmpty. Because selectedTab.intValue is read during composition, the text recomposes
 * whenever the tab changes.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both text lists have four entries, so selectedTab must hold 0 to 3; any other value throws
 * IndexOutOfBoundsException from the list lookup.
 */
internal class EmptyTasksItem(
    private val selectedTab: MutableIntState
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) = RenderEmpty()

    private @Composable
    fun RenderEmpty() {

        // Title and hint depend on the selected tab
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) { Text(
                    text = listOf("今天没有任务，享受清闲 ☕", "当前没有待办任务", "还没有完成过任务", "暂无任务记录")[selectedTab.intValue],
                    fontSize = 14.sp
                )
        // The hint uses the same index as the title, so tab 2 pairs the third title with the third
        // hint.
        Text(
                    text = listOf(
                        "做好今日安排，让节奏更稳",
                        "享受片刻清闲 ☕",
                        "完成的任务会显示在这里",
                        "派给你的任务会显示在这里"
                    )[selectedTab.intValue],
                    modifier = Modifier.padding(top = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                ) }
    }
}
