/*
 * Casts the argument to Number, truncates it to Int, and returns transform(items[index]).
 */
package app.schedule

internal class ListItemMapper(val transform: Function1<Any?, Any?>, val items: List<Any?>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? { val idx = (p1 as Number).toInt(); return transform(items[idx]) }
}
