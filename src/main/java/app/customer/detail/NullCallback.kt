package app.customer.detail

// One-argument callback that ignores its input and yields null
object NullCallback {
    /**
     * Typed Nothing?, so it fits any nullable-returning one-argument callback.
     */
    val NOOP: (Any?) -> Nothing? = { null }
}
