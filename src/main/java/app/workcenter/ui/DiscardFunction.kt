/*
 * A shared function object that ignores its argument and always returns null.
 */
package app.workcenter.ui

internal object DiscardFunction : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? = null
}
