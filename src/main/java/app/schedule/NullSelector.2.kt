package app.schedule

/**
 * Accepts any argument and always returns null, without reading the input.
 */
private object ScheduleNullSelector : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
