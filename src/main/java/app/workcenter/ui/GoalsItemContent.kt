/*
 * Places ComparisonCards inside a CardBlock as a lazy list item, handing over the two RangeStats,
 * their optional values and the shared boolean state in the order received.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.admin.CardBlock

class GoalsItemContent(
    private val first: RangeStats,
    private val second: RangeStats,
    private val firstValue: Double?,
    private val secondValue: Double?,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable

    fun content(item: LazyItemScope) {
        CardBlock {
            ComparisonCards(first, second, firstValue, secondValue, state)
        }
    }
}
