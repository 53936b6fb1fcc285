/*
 * Maps a numeric index to keyOf applied to the item at that position in items.
 */
package app.workcenter.ui

class IndexedKeyMapper(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>
) : ((Any?) -> Any?) {
    fun mapItemAt(index: Int): Any? =
        keyOf(items[index])

    override fun invoke(p1: Any?): Any? {
        return mapItemAt((p1 as Number).toInt())
    }
}
