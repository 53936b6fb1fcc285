/*
 * A single shared, stateless function that ignores its argument and returns null.
 */
package app.schedule

internal object NullResultMapper : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
