package attendance

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The attendance rules with logic of their own: the place check, the next punch's kind, the week strip's days. */
class AttendanceRulesTest {
    private val shop = AttendanceLocation("总店", 31.2304, 121.4737, 100)
    private val mall = AttendanceLocation("商场店", 31.2404, 121.4737, 2000)

    private fun v2(policy: String, wifis: List<String> = emptyList(), places: List<AttendanceLocation> = listOf(shop, mall)) =
        AttendanceEnv("v2", "门店班", places, wifis, policy, false, false)

    /** A fix [metres] north of [from]. */
    private fun north(from: AttendanceLocation, metres: Double) = AttendanceFix(from.latitude + metres / 111_195.0, from.longitude, 10f, 0L)

    // ─── The place check (evaluateLocation) ───────────────────────────────────────────────────

    @Test
    fun theHeadlineNamesTheLocationWhoseRangeHoldsTheFix() {
        // 300 m from 总店 (range 100 m, the nearest) and about 810 m from 商场店 (range 2000 m).
        val check = AttendanceKt.evaluateLocation(v2("deny"), north(shop, 300.0), null)

        assertEquals(true, check.ok)
        assertEquals("已进入打卡范围：商场店", check.headline)
        assertTrue(check.detail, check.detail.startsWith("距「总店」300 米（范围 100 米）") || check.detail.startsWith("距「总店」299 米"))
    }

    @Test
    fun outOfRangeTheHintFollowsThePolicy() {
        val far = AttendanceFix(31.30, 121.60, 10f, 0L)
        val hints = listOf("deny", "normal", "abnormal").associateWith { AttendanceKt.evaluateLocation(v2(it), far, null) }

        hints.values.forEach { assertEquals(false, it.ok); assertEquals("不在打卡范围内", it.headline) }
        assertTrue(hints["deny"]!!.detail.endsWith("按规则禁止在范围外打卡"))
        assertTrue(hints["normal"]!!.detail.endsWith("范围外打卡将视为外勤（正常）"))
        assertTrue(hints["abnormal"]!!.detail.endsWith("范围外打卡将记为地点异常"))
    }

    @Test
    fun aWhitelistedWifiIsEnoughUnlessEveryCheckMustPass() {
        val far = AttendanceFix(31.30, 121.60, 10f, 0L)
        val anyOf = AttendanceKt.evaluateLocation(v2("deny", listOf("Store-5G")), far, "Store-5G")
        assertEquals(true, anyOf.ok)
        assertEquals("已连接打卡 WiFi：Store-5G", anyOf.headline)

        val allOf = AttendanceEnv("v1", "企业打卡规则", listOf(shop), listOf("Store-5G"), "deny", true, false)
        assertEquals(false, AttendanceKt.evaluateLocation(allOf, far, "Store-5G").ok)
        assertEquals(true, AttendanceKt.evaluateLocation(allOf, north(shop, 10.0), "Store-5G").ok)
        assertEquals(false, AttendanceKt.evaluateLocation(allOf, north(shop, 10.0), "Guest").ok)
    }

    @Test
    fun withoutAFixOrAMatchingWifiTheCheckWaits() {
        val waiting = AttendanceKt.evaluateLocation(v2("abnormal", listOf("Store-5G")), null, null)
        assertNull(waiting.ok)
        assertEquals("尚未定位", waiting.headline)
        assertTrue(waiting.detail.contains("未读取到当前 WiFi"))

        // A rule without places or WiFi checks nothing.
        assertEquals(true, AttendanceKt.evaluateLocation(AttendanceEnv.EMPTY, null, null).ok)
    }

    // ─── The next punch's kind ────────────────────────────────────────────────────────────────

    private fun record(clockIn: Double, clockOut: Double) =
        JsonObject(mapOf("clock_in_at" to JsonPrimitive(clockIn), "clock_out_at" to JsonPrimitive(clockOut)))

    @Test
    fun theNextPunchClocksOutOfAnOpenRecordAndInForAnotherPeriod() {
        assertEquals("in", AttendanceSettings.nextKind(emptyList(), 2))
        assertEquals("out", AttendanceSettings.nextKind(listOf(record(100.0, 0.0)), 2))
        // The second period of the day still waits for its clock-in.
        assertEquals("in", AttendanceSettings.nextKind(listOf(record(100.0, 200.0)), 2))
        // Every period has its record: a later punch moves the last clock-out.
        assertEquals("out", AttendanceSettings.nextKind(listOf(record(100.0, 200.0), record(300.0, 400.0)), 2))
        // Without a fixed number of periods, a closed record is followed by a new clock-in.
        assertEquals("in", AttendanceSettings.nextKind(listOf(record(300.0, 400.0), record(100.0, 0.0)), 0))
    }

    // ─── The week strip's days ────────────────────────────────────────────────────────────────

    /** The strip's first day, as the stats tab works it out: the Sunday on or before [date]. */
    private fun weekStart(date: String) = AttendanceKt.shiftDate(date, -(AttendanceKt.weekdayIndex(date) % 7))

    @Test
    fun theWeekStripStartsOnTheSundayOnOrBeforeTheDay() {
        assertEquals(7, AttendanceKt.weekdayIndex("2026-03-01"))
        assertEquals("2026-03-01", weekStart("2026-03-01"))
        assertEquals("2026-03-01", weekStart("2026-03-07"))
        // Across a month's and a year's end.
        assertEquals("2026-02-22", weekStart("2026-02-28"))
        assertEquals("2025-12-28", weekStart("2026-01-02"))
        assertEquals("2026-01-03", AttendanceKt.shiftDate("2025-12-28", 6))
    }
}
