package app.schedule

// Resolves a lazy-list index to the value derived from the item at that position.
internal class ItemAccessor(
    private val transform: (kotlinx.serialization.json.JsonObject) -> Any?,
    private val items: List<kotlinx.serialization.json.JsonObject>,
) : (Int) -> Any? {
    /**
     * Runs transform on every lookup. An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(position: Int) = transform(items[position])
}
