/*
 * One shared function that ignores its argument and always returns null.
 */
package app.workcenter.ui

object NullResultLambda : (Any) -> Any? {
    override fun invoke(value: Any): Any? = null
}
