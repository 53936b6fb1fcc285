/*
 * Maps a numeric index to contentOf applied to the item at that position in items.
 */
package app.workcenter.ui

class IndexedContentMapper(
    private val contentOf: (Any?) -> Any?,
    private val items: List<Any?>
) : ((Any?) -> Any?) {
    fun mapItemAt(index: Int): Any? =
        contentOf(items[index])

    override fun invoke(p1: Any?): Any? {
        return mapItemAt((p1 as Number).toInt())
    }
}
