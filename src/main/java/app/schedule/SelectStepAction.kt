/*
 * Function object that, when invoked, passes its fixed index and state to setSelectedIndex.
 */
package app.schedule

import androidx.compose.runtime.MutableState

private class SelectStepAction(
    private val index: Int,
    private val state: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        setSelectedIndex(state, index)
    }
}
