/*
 * Same index-to-transformed-item lookup, usable anywhere an (Int) -> Any? fits.
 */
package app.schedule

class ListItemAccessorAlt(
    private val transform: (Any?) -> Any?,
    private val items: kotlin.collections.List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): kotlin.Any? {
        return transform(items[index])
    }
}
