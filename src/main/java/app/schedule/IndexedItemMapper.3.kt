/*
 * Returns mapper(items[index]) for each index; an out-of-range index throws.
 */
package app.schedule

internal class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
