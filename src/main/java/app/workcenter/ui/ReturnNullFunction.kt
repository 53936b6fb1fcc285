/*
 * A second function object that ignores its argument and always returns null.
 */
package app.workcenter.ui

internal object ReturnNullFunction : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? = null
}
