/*
 * Shows one chip for each number, labelled by formatWeekday, and tapping a chip toggles that
 * number in the list held by selected. A chip is marked selected when its number is in the list.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope

@OptIn(ExperimentalLayoutApi::class)
class NumberChipFlowContent(private val numbers: List<Int>, private val selected: ValueHolder) {
    @Composable
    fun FlowRowScope.renderChips() {
        numbers.forEach { number ->
            showNotifyDialog(
                text = formatWeekday(number),
                selected = number in getList(selected),
                onClick = { toggleNumber(number, selected) }
            )
        }
    }

    /**
     * A present number is removed and a missing one is appended at the end. For example, [1,3]
     * becomes [1,3,5] after tapping 5, and [1,5] after tapping 3; the list is not re-sorted.
     */
    private fun toggleNumber(it: Int, selected: ValueHolder) {
        setList(selected, if (it in getList(selected)) getList(selected) - it else getList(selected) + it)
    }
}
