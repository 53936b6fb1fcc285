/*
 * Turns an index into transform(items[index]); an index outside the list throws.
 */
package app.schedule

private class AppListIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = getItem(p1)

    private fun getItem(index: Int) = transform(items[index])
}
