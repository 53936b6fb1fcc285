/*
 * Applies keyOf to the items entry at the Int value of a Number argument, and any other argument
 * type fails the cast.
 */
package app.workcenter.ui

class IndexedKeyMapperAlt(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>
) : ((Any?) -> Any?) {
    fun mapItemAt(index: Int): Any? =
        keyOf(items[index])

    override fun invoke(p1: Any?): Any? {
        return mapItemAt((p1 as Number).toInt())
    }
}
