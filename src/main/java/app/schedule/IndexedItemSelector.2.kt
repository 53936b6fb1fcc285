/*
 * Turns an item selector into an index function: index i yields selector(items[i]).
 */
package app.schedule

internal class IndexedItemSelector(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(items[index])
}
