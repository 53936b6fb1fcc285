/*
 * Turns a per-item type function into a per-index one; index must be a valid position in items.
 */
package app.schedule

private class ItemTypeMapper(
    private val typeOf: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    fun mapItemType(index: Int): Any {
        return typeOf(items[index])
    }

    override fun invoke(p1: Int): Any {
        return mapItemType(p1)
    }
}
