package app.schedule

import kotlinx.serialization.json.JsonObject

suspend fun clockOutAction(clockIn: Double, form: Map<String, String>, row: JsonObject) {
    // The date is the first ten characters of the formatted clock-in; a time at or before the
    // clock-in is on the next day, as the dialog's default (nine hours after it) can be.
    val clockOut = toDateTimestamp(formatFullDateTime(clockIn).take(10), form["t"].orEmpty())
        .let { if (it <= clockIn) it + 86_400 else it }
    AttendanceApi.patch(
        "${apiCurrentDate()}/attendance/${row.text("attendance_id")}/clock-out",
        jsonObjectOf("clock_out_at" to clockOut)
    )
}
