/*
 * Returns transform(items[index]) for an index; indices outside the list throw.
 */
package app.schedule

private class PermissionListIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = getItem(p1)

    private fun getItem(index: Int) = transform(items[index])
}
