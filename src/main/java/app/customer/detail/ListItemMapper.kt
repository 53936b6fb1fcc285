/*
 * Adapts a transform and a list into an index function returning `transform(items[index])`.
 */
package app.customer.detail

internal class ListItemMapper<T>(
	private val transform: (T) -> Any?,
	private val items: List<T>
) : (Int) -> Any? {
	fun mapItem(index: Int): Any? = transform(items[index])

	override fun invoke(index: Int): Any? = mapItem(index)
}
