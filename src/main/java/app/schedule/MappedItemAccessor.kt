/*
 * Works like ItemLookup: it returns mapper applied to the item at index p.
 */
package app.schedule

internal class MappedItemAccessor(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    fun mapItem(p: Int): Any? = mapper(items[p])

    override fun invoke(p: Int): Any? = mapItem(p)
}
