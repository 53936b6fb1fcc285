/*
 * Yields mapper(items[index]) per index; an invalid index throws IndexOutOfBoundsException.
 */
package app.schedule

internal class IndexedKeyMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
