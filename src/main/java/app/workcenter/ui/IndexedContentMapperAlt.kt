/*
 * Works like IndexedContentMapper: the Number argument becomes an Int index into items, and that
 * entry goes to contentOf.
 */
package app.workcenter.ui

class IndexedContentMapperAlt(
    private val contentOf: (Any?) -> Any?,
    private val items: List<Any?>
) : ((Any?) -> Any?) {
    fun mapItemAt(index: Int): Any? =
        contentOf(items[index])

    override fun invoke(p1: Any?): Any? {
        return mapItemAt((p1 as Number).toInt())
    }
}
