package app.schedule

/**
 * Ignores its single argument and always returns null, whatever is passed.
 */
private object NullInvokerAlt : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
