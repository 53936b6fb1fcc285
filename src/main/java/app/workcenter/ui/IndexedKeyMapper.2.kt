/*
 * Wraps an item-to-key mapper as a lookup by list position.
 */
package app.workcenter.ui

class IndexedKeyMapper(private val mapper: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
