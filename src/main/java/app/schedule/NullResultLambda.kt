/*
 * A single shared function object that ignores its argument and always returns null.
 */
package app.schedule

internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = null
}
