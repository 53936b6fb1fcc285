/*
 * Adapts a per-item type function to an index-based one by looking up items[index] first.
 */
package app.workcenter.ui

internal class IndexedTypeLambda(
    private val typeOf: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
