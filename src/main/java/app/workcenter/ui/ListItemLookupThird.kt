/*
 * Returns the item at the Int index given, mapped through `transform`.
 */
package app.workcenter.ui

class ListItemLookupThird(
    private val transform: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = items[p1 as kotlin.Int].let(transform)
}
