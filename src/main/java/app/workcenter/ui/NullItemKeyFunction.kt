/*
 * Ignores its argument and returns null every time it is invoked.
 */
package app.workcenter.ui

object NullItemKeyFunction : ((Any?) -> Nothing?) {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
