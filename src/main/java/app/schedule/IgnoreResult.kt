/*
 * Singleton function that accepts any argument and always returns null.
 */
package app.schedule

object IgnoreResult : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
