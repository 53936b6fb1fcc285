/*
 * Maps a list index to its transformed item; an out-of-range index throws.
 */
package app.schedule

class ListItemAccessor(
    private val transform: (Any?) -> Any?,
    private val items: kotlin.collections.List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): kotlin.Any? {
        return transform(items[index])
    }
}
