/*
 * A single shared function object that ignores its argument and always returns null.
 */
package app.workcenter.ui

private object NullLambda : (Any?) -> Nothing? {
    override operator fun invoke(p1: Any?) = null
}
