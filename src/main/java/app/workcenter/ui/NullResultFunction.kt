/*
 * Shared single-instance function that ignores its argument and always returns null.
 */
package app.workcenter.ui

internal object NullResultFunction : Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
