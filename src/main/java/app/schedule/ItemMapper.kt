package app.schedule

// Resolves a lazy-list index to the value derived from the item at that position.
internal class ItemMapper(
    private val transform: (kotlinx.serialization.json.JsonObject) -> Any?,
    private val items: List<kotlinx.serialization.json.JsonObject>,
) : (Int) -> Any? {
    /**
     * Same as ItemAccessor: transform runs on each call and nothing is cached.
     */
    override fun invoke(position: Int) = transform(items[position])
}
