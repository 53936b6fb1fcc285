/*
 * An index function that returns the transformed item at that position, and an out-of-range index
 * throws from the list access.
 */
package app.chat2

private class ListItemLambda(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    fun getListItem(index: Int): Any? = transform(items[index])

    override fun invoke(index: Int): Any? = getListItem(index)
}
