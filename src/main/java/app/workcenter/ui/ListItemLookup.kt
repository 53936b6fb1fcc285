/*
 * Casts the argument to an Int index and returns `transform(items[index])`.
 */
package app.workcenter.ui

class ListItemLookup(
    private val transform: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = items[p1 as kotlin.Int].let(transform)
}
