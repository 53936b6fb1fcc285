/*
 * Adapts a per-item value function to an index-based one by looking up items[index] first.
 */
package app.workcenter.ui

internal class IndexedValueLambda(
    private val valueOf: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = valueOf(items[index])
}
