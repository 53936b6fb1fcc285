/*
 * Wraps a list and transform as an index function yielding `transform(items[index])`.
 */
package app.customer.detail

internal class ListItemSelector<T>(
	private val transform: (T) -> Any?,
	private val items: List<T>
) : (Int) -> Any? {
	fun selectItem(index: Int): Any? = transform(items[index])

	override fun invoke(index: Int): Any? = selectItem(index)
}
