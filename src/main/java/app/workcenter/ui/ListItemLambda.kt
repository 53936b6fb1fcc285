/*
 * Turns a per-item function into an index-based function: invoke(i) returns block(items[i]) and
 * throws when i is out of range.
 */
package app.workcenter.ui

internal class ListItemLambda(
    private val block: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    private fun getItem(index: Int): Any? {
        val item = items[index]
        return block(item)
    }

    override fun invoke(p1: Int): Any? {
        return getItem(p1)
    }
}
