/*
 * Index-based function returning transform of items[index]; out-of-range indices throw.
 */
package app.schedule

class ScheduleIndexMapper<T>(
    private val transform: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
