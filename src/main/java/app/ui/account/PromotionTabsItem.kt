/*
 * Draws three filter chips whose selection lives in the shared integer state. The chip at position
 * 0, 1 or 2 is selected when the state equals its position, and clicking it writes that position.
 * A value outside 0..2 selects no chip.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

class PromotionTabsItem(
    private val state: MutableState<Int>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            val labels = listOf("邀请记录", "佣金明细", "提现记录")
            var index = 0
            labels.forEach { tabLabel ->
                val tabIndex = index
                FilterChip(
                    selected = state.value == tabIndex,
                    onClick = remember(tabIndex) { { state.value = tabIndex } },
                    label = { PromotionTabLabel(label = tabLabel)() }
                )
                index++
            }
        }
    }
}
