/*
 * A single shared function that ignores its argument and always returns null.
 */
package app.schedule

private object NoOpLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
