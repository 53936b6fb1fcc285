/*
 * A singleton function that ignores its argument and always returns null.
 */
package app.customer.detail

private object NullLambda : Function1<Any?, Nothing?> {
    override operator fun invoke(p1: Any?): Nothing? = null
}
