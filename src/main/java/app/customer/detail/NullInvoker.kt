package app.customer.detail

/**
 * Callback that ignores its argument and returns null.
 */
object NullInvoker : (Any?) -> Nothing? {
    /**
     * The return type `Nothing?` admits only null, so the result never carries information.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
