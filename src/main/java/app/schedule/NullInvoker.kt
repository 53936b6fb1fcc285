package app.schedule

/**
 * One-argument function that ignores its input and always returns null.
 */
private object NullInvoker : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
