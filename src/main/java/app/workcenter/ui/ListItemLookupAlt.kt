/*
 * Treats the argument as an Int index, then applies `transform` to that item.
 */
package app.workcenter.ui

class ListItemLookupAlt(
    private val transform: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = items[p1 as kotlin.Int].let(transform)
}
