/*
 * A function object that ignores its argument and always yields null.
 */
package app.workcenter.ui

object NullIndexKeyFunction : ((Any?) -> Nothing?) {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
