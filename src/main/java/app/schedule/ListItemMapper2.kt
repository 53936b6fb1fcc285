/*
 * Same lookup: a Number argument indexes items, and that item goes through transform.
 */
package app.schedule

internal class ListItemMapper2(val transform: Function1<Any?, Any?>, val items: List<Any?>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? { val idx = (p1 as Number).toInt(); return transform(items[idx]) }
}
