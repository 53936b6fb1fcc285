/*
 * A function object that ignores its argument and always returns null.
 */
package app.schedule

object NullSink : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
