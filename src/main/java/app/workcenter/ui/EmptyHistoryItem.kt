/*
 * Lazy-list item for an empty commission history: it reads the current month text and appends a
 * notice that there are no commission entries.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.schedule.HintText

// 提成流水空态。
internal class EmptyHistoryItem(
    private val monthText: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
                HintText(readMonthText(monthText) + " 暂无提成流水")
    }
}
