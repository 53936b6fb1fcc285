/*
 * Function from index to transform(items[index]); indices outside the list throw.
 */
package app.schedule

private class ListIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = getItem(p1)

    private fun getItem(index: Int) = transform(items[index])
}
