/*
 * Yields transform(items[index]) for an index; an out-of-range index throws.
 */
package app.schedule

private class ListItemKeyMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = getItem(p1)

    private fun getItem(index: Int) = transform(items[index])
}
