/*
 * Turns a per-item key function into a per-index one by applying keyOf to items[index].
 */
package app.schedule

private class ItemKeyMapper(
    private val keyOf: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    fun mapItem(index: Int): Any? {
        return keyOf(items[index])
    }

    override fun invoke(p1: Int): Any? {
        return mapItem(p1)
    }
}
