/*
 * Tests the schedule package's helpers without the UI. It covers the JSON readers' fallbacks for
 * missing, null and wrongly typed values, the jsonObjectOf builder's conversion of nested Kotlin
 * values, date shifting and epoch conversions across month and year ends, and how AsyncActionState
 * handles a failing and then a succeeding action. The default time zone is set to Asia/Shanghai
 * before each test and restored after it. This ensures that date strings and times map to the same
 * epoch seconds on any machine.
 */
package app.schedule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

/** The kit's own rules: the JSON readers' fallbacks and builder, the dates, the runner's failures. */
class AdminKitTest {
    /**
     * The default zone before the test, kept so it can be restored.
     */
    private lateinit var zone: TimeZone

    @Before
    fun fixZone() {
        zone = TimeZone.getDefault()
        // TimeZone's default is process-wide, so it is set per test and restored in @After rather
        // than left changed.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * One row holds a key for each kind of value the readers meet: blank, null, string, number,
     * numeric text, non-numeric text, boolean, boolean text, object and a mixed array.
     */
    private val row = JsonObject(
        mapOf(
            "blank" to JsonPrimitive("  "),
            "none" to JsonNull,
            "name" to JsonPrimitive("张三"),
            "num" to JsonPrimitive(12.7),
            "numText" to JsonPrimitive("42"),
            "bad" to JsonPrimitive("abc"),
            "flag" to JsonPrimitive(true),
            "flagText" to JsonPrimitive("true"),
            "one" to JsonPrimitive(1),
            "obj" to buildJsonObject { put("k", "v") },
            "mixed" to JsonArray(listOf(buildJsonObject { put("a", 1) }, JsonPrimitive("x"), JsonNull, JsonPrimitive(7))),
        ),
    )

    @Test
    fun readersFallBackOnMissingNullAndOtherKinds() {
        // Blank, null and missing keys are passed over; a number reads as its text; none left gives "".
        assertEquals("张三", row.getFirstNonBlankString("blank", "none", "missing", "name"))
        // The number 12.7 is returned as its text "12.7".
        assertEquals("12.7", row.getFirstNonBlankString("blank", "num"))
        // An object is not a string, so with nothing else left the result is "".
        assertEquals("", row.getFirstNonBlankString("blank", "none", "obj"))
        // The form taking a nullable object returns "" for null.
        assertEquals("", getFirstNonBlankString(null, "name"))
        assertEquals("", row.getString("none"))

        // Numbers come from numbers or numeric text; anything else is 0 (or null for the OrNull form).
        assertEquals(12, row.getInt("num"))
        // Above, 12.7 reads as 12, so the fraction is dropped rather than rounded to 13. Here the
        // text "42" is parsed.
        assertEquals(42, row.getInt("numText"))
        assertEquals(0, row.getInt("bad"))
        // A boolean is not a number, so it reads as 0.
        assertEquals(0, row.getInt("flag"))
        assertNull(row.getIntOrNull("none"))
        assertEquals(42L, row.getLong("numText"))
        // An object as a double falls back to 0.0, and so does a null row below.
        assertEquals(0.0, row.getDouble("obj"), 0.0)
        assertEquals(0.0, getDouble(null, "num"), 0.0)

        // Only true and "true" are true.
        assertTrue(row.getBooleanOrFalse("flag"))
        assertTrue(row.getBooleanOrFalse("flagText"))
        // The number 1 does not count as true, and neither does null.
        assertFalse(row.getBooleanOrFalse("one"))
        assertFalse(row.getBooleanOrFalse("none"))

        // Lists keep only their own kind of element; a missing or non-array key gives an empty list.
        assertEquals(listOf(buildJsonObject { put("a", 1) }), row.getObjectList("mixed"))
        // The string list keeps the string "x" and the number 7 as "7", dropping the object and
        // the null.
        assertEquals(listOf("x", "7"), row.getStringList("mixed"))
        assertEquals(emptyList<JsonObject>(), row.getObjectList("obj"))
        assertEquals(emptyList<String>(), getStringList(null, "mixed"))
        // has is false for a key holding JsonNull and true for a blank string, so it tests for a
        // present, non-null value.
        assertFalse(row.has("none"))
        assertTrue(row.has("blank"))
    }

    @Test
    fun jsonObjectOfConvertsNestedValues() {
        // An existing JsonElement is placed in the result as the same instance, checked by
        // identity below.
        val kept = buildJsonObject { put("x", 1) }
        val body = jsonObjectOf(
            "name" to "模板",
            "count" to 3,
            "none" to null,
            "flow" to mapOf("nodes" to listOf(mapOf("type" to "users", "user_ids" to setOf("u1", "u2")))),
            "fields" to listOf(kept),
            "ids" to arrayOf("a"),
        )
        // Keys keep the order in which the pairs were given.
        assertEquals(listOf("name", "count", "none", "flow", "fields", "ids"), body.keys.toList())
        assertEquals(JsonNull, body["none"])
        val node = ((body["flow"] as JsonObject)["nodes"] as JsonArray)[0] as JsonObject
        assertEquals(JsonPrimitive("users"), node["type"])
        // The set becomes a JSON array of strings in its iteration order.
        assertEquals(JsonArray(listOf(JsonPrimitive("u1"), JsonPrimitive("u2"))), node["user_ids"])
        assertTrue((body["fields"] as JsonArray)[0] === kept)
        assertEquals(JsonArray(listOf(JsonPrimitive("a"))), body["ids"])
        // Maps and lists nested inside each other are converted all the way down and printed
        // without spaces.
        assertEquals("""{"n":{"m":[1,true]}}""", jsonObjectOf("n" to mapOf("m" to listOf(1, true))).toString())
    }

    @Test
    fun datesCrossMonthAndYearEnds() {
        assertEquals("2024-02-01", shiftDate("2024-01-31", 1))
        // 2024 is a leap year, so the day before March 1 is February 29.
        assertEquals("2024-02-29", shiftDate("2024-03-01", -1))
        assertEquals("2025-01-01", shiftDate("2024-12-31", 1))
        // Thirty days back from April 30 crosses into March and lands on the 31st.
        assertEquals("2024-03-31", shiftDate("2024-04-30", -30))

        // A time past 24:00 lands on the next day, here the next month.
        val late = toDateTimestamp("2024-02-29", "25:30")
        // 25:30 is 1 h 30 min past the next midnight: February 29 plus one day is March 1, at
        // 01:30.
        assertEquals("2024-03-01 01:30", formatDateTime(late.toDouble()))
        // The same day's time, read back from the seconds of a late evening on a month's last day.
        val evening = toDateTimestamp("2024-01-31", "23:30")
        // Moves the timestamp to 08:00 on its own date in the fixed zone, 2024-01-31, even from a
        // time late on that day.
        assertEquals(toDateTimestamp("2024-01-31", "08:00"), timeOnSameDay(evening.toDouble(), "08:00"))
        // Asia/Shanghai has no daylight saving change here, so one day is exactly 86,400 seconds.
        assertEquals(86_400L, "2024-02-01".asEpochSec() - "2024-01-31".asEpochSec())
        // An unparseable date gives 0 instead of throwing.
        assertEquals(0L, toEpochSeconds("not a date"))
        assertEquals("—", formatFullDateTimeOrDash(0.0))
        assertEquals("2024-01-31 23:30", evening.toDouble().formatFullDateTimeOrDash())
    }

    @Test
    fun runnerShowsFailureAndSkipsSuccess() {
        // The Unconfined dispatcher runs the action on the calling thread, so the runner's state
        // is already set when run returns.
        val runner = AsyncActionState(CoroutineScope(Dispatchers.Unconfined))
        var succeeded = false
        var errors = 0
        // The thrown exception's message becomes the runner's message, and onError is called once,
        // not onSuccess.
        runner.run(successMessage = "已保存", onSuccess = { succeeded = true }, onError = { errors++ }) {
            throw IllegalStateException("保存失败")
        }
        assertEquals("保存失败", runner.message)
        assertTrue(runner.isError)
        assertFalse(succeeded)
        assertEquals(1, errors)
        assertFalse(runner.isRunning)

        // The next success replaces the error with its own message.
        runner.run("已保存", { succeeded = true }) {}
        assertEquals("已保存", runner.message)
        // A success clears the failure flag that the previous run set.
        assertFalse(runner.hasFailed)
        assertTrue(succeeded)
    }
}
