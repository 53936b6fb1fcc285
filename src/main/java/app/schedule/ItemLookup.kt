/*
 * Returns mapper applied to items[p]. A p outside the list throws from List.get.
 */
package app.schedule

internal class ItemLookup(
    val mapper: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    fun mapItem(p: Int): Any? = mapper(items[p])

    override fun invoke(p: Int): Any? = mapItem(p)
}
