package app.company.invite

// Maps a lazy list index to the callback's result for the item at that index
private class SecondListItemContentType(
    private val onItem: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return onItem(items[index])
    }
}
