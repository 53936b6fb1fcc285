/*
 * Adds one value to a shared selection set, or removes it, as its checkbox toggles.
 */
package app.schedule

private class SelectionToggleListener(
    private val selected: MutableSet<String>,
    private val value: String
) : (Boolean) -> Unit {

    fun updateSelection(checked: Boolean) {
        // Set semantics make repeated adds or removes harmless.
        if (checked) {
            selected.add(value)
        } else {
            selected.remove(value)
        }
    }

    override fun invoke(p1: Boolean) {
        updateSelection(p1)
    }
}
