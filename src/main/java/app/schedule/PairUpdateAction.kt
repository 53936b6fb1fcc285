package app.schedule

import androidx.compose.runtime.MutableState

// Stores the label paired with the item at the given index in the state
internal class PairUpdateAction(val label: String, val items: List<String>, val index: Int, val state: MutableState<Pair<String, String>?>) : () -> Unit {
    override fun invoke() { updatePair() }
    private fun updatePair() {
        // items[index] is read on each call, and an index outside items throws
        // IndexOutOfBoundsException.
        setSelectedTimeRange(state, label to items[index])
    }
}
