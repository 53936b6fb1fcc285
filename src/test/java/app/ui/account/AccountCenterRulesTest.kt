/*
 * Checks the account center's pure helpers for usage time ranges, chart buckets, and money and
 * count formatting. Each test runs inside elsewhere, which switches the JVM to a New York time
 * zone and a German locale. Any reliance on device defaults then shows up as a wrong Shanghai day
 * or hour, or a wrong decimal separator.
 */
package app.ui.account

import com.garmevex.work.core.net.UsageBucketDto
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AccountCenterRulesTest {
    private val shanghai = TimeZone.getTimeZone("Asia/Shanghai")

    /**
     * Swaps both JVM-wide defaults for the block and restores them in finally, even when an
     * assertion throws, so that later tests see the original zone and locale.
     */
    private fun <T> elsewhere(block: () -> T): T {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        Locale.setDefault(Locale.GERMANY)
        try {
            return block()
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    /**
     * Formats the current instant as Shanghai wall-clock text with a fixed locale, so the expected
     * labels never follow the German default.
     */
    private fun shanghaiNow(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA).apply { timeZone = shanghai }.format(Date())

    @Test
    fun usageRangesAreWholeShanghaiDaysEndingToday() = elsewhere {
        // The range is compared in seconds: start is multiplied by 1000 for the calendar, and now
        // is divided by 1000 for the containment check.
        val (start, end) = rangeMillisOf(UsageRange.D7)
        // Seven whole days with an inclusive end, so the span is 7 × 86400 − 1 = 604799 seconds.
        assertEquals(7 * 86400L - 1, end - start)
        val first = Calendar.getInstance(shanghai).apply { timeInMillis = start * 1000 }
        // The sum of hour, minute and second is zero only at Shanghai midnight.
        assertEquals(0, first.get(Calendar.HOUR_OF_DAY) + first.get(Calendar.MINUTE) + first.get(Calendar.SECOND))
        assertEquals(true, System.currentTimeMillis() / 1000 in start..end)
        val (todayStart, todayEnd) = rangeMillisOf(UsageRange.D1)
        // The one-day range is the last of those seven days, starting 6 × 86400 seconds after the
        // week's start and sharing its end.
        assertEquals(start + 6 * 86400L, todayStart)
        assertEquals(end, todayEnd)
    }

    @Test
    fun dailyBucketsAreLabelledByShanghaiDateAndUnknownKeysDropped() = elsewhere {
        // One bucket is for today and one is for a date outside the range. The second must be
        // dropped rather than adding a point.
        val buckets = listOf(UsageBucketDto(shanghaiNow("yyyy-MM-dd"), cost = 1.5), UsageBucketDto("2000-01-01", cost = 9.0))
        val points = buildUsageBuckets(UsageRange.D7, buckets) { it.cost }
        assertEquals(7, points.size)
        assertEquals(shanghaiNow("MM-dd"), points.last().label)
        // Today's cost lands in the last of the seven points, and every other day is zero.
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.5), points.map { it.value })
    }

    @Test
    fun theShortRangeHasTwentyFourShanghaiHours() = elsewhere {
        val buckets = listOf(UsageBucketDto(shanghaiNow("yyyy-MM-dd HH:00"), requests = 3))
        val points = buildUsageBuckets(UsageRange.D1, buckets) { it.requests.toDouble() }
        // Hour labels are two-digit 00 to 23, built here with Locale.ROOT to match.
        assertEquals((0..23).map { String.format(Locale.ROOT, "%02d", it) }, points.map { it.label })
        val hour = Calendar.getInstance(shanghai).get(Calendar.HOUR_OF_DAY)
        assertEquals(3.0, points[hour].value, 0.0)
        // The sum equals the single bucket's count, so no other hour received it.
        assertEquals(3.0, points.sumOf { it.value }, 0.0)
    }

    @Test
    fun fenShowAsYuanAndCountsCompactWhateverTheDeviceLocale() = elsewhere {
        // 12345 fen gives ¥123.45 with a dot even under the German locale.
        assertEquals("¥123.45", formatYuanAmount(12345))
        assertEquals("¥0.05", formatYuanAmount(5))
        assertEquals("¥0.00", formatYuanAmount(0))
        assertEquals("999", formatCompactCountValue(999))
        assertEquals("1.5K", formatCompactCountValue(1500))
        // Thousands get one decimal (1500 gives 1.5K), while millions get two (1,500,000 gives
        // 1.50M).
        assertEquals("1.50M", formatCompactCountValue(1_500_000))
    }
}
