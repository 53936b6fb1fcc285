/*
 * Click handler that passes its fixed month to setMonth on the shared state.
 */
package app.workcenter.ui

import androidx.compose.runtime.MutableState

class MonthSelectAction(private val month: String, private val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        state.setMonth(month)
    }
}
