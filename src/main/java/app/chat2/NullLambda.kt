/*
 * A stateless function object that ignores its input and always returns null.
 */
package app.chat2

private object NullLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
