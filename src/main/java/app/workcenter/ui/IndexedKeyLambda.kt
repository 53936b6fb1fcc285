/*
 * Adapts a per-item key function to an index-based one by looking up items[index] first; an index
 * outside the list throws.
 */
package app.workcenter.ui

internal class IndexedKeyLambda(
    private val keyOf: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
