/*
 * Returns the transformed list item at a numeric index, and is callable as a one-argument function
 * that accepts any Number.
 */
package app.workcenter.ui

private class IndexedItemProvider(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    fun itemAt(index: Int): Any? = transform(items[index])
    override operator fun invoke(p1: Any?): Any? = itemAt((p1 as Number).toInt())
}
