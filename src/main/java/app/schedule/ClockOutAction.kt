package app.schedule

import kotlinx.serialization.json.JsonObject

suspend fun clockOutAction(clockIn: Double, form: Map<String, String>, row: JsonObject) {
    // The date is the first ten characters of the formatted clock-in, so a clock-out after
    // midnight fails the check below.
    val clockOut = toDateTimestamp(formatFullDateTime(clockIn).take(10), form["t"].orEmpty())
    if (clockOut <= clockIn) throw IllegalArgumentException("下班时间必须晚于上班时间")
    AttendanceApi.patch(
        "${apiCurrentDate()}/attendance/${row.text("attendance_id")}/clock-out",
        jsonObjectOf("clock_out_at" to clockOut)
    )
}
