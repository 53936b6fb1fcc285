/*
 * Orders StaffFlags by their minutes value, smallest first.
 */
package app.schedule

internal class MinuteComparator : Comparator<StaffFlags> {
    override fun compare(
        a: StaffFlags,
        b: StaffFlags,
    ): Int = compareValues(a.minutes, b.minutes)
}
