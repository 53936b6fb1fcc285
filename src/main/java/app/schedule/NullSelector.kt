package app.schedule

// Selector that always yields null
internal object NullSelector : Function1<Any?, Nothing?> {
    /**
     * The argument is never read, so any value, null included, is accepted.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
