/*
 * Turns an item mapper into an index function: index i yields mapper(items[i]).
 */
package app.schedule

internal class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
