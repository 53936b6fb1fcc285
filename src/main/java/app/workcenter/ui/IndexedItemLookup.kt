/*
 * Looks up the list item at a numeric index and runs it through transform, so the lookup can be
 * used as a one-argument function.
 */
package app.workcenter.ui

private class IndexedItemLookup(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    fun itemAt(index: Int): Any? = transform(items[index])
    override operator fun invoke(p1: Any?): Any? = itemAt((p1 as Number).toInt())
}
