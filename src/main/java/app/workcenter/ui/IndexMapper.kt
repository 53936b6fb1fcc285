package app.workcenter.ui

/**
 * Maps a list index to [transform] applied to the entry of [items] at that index.
 */
class IndexMapper(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * The index must be within items; transform receives the entry, which may be null.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
