/*
 * Posts a manual attendance record whose clock-in and clock-out both fall on the form's date;
 * status defaults to normal.
 */
package app.schedule

suspend fun manualRecordAction(form: Map<String, String>) {
    val date = form["date"].orEmpty()
    val clockIn = toDateTimestamp(date, form["in"].orEmpty())
    // A blank "out" field becomes 0, which marks the record as having no clock-out.
    val clockOut = form["out"].orEmpty().ifBlank { null }?.let { toDateTimestamp(date, it) } ?: 0L
    // The order check is skipped when there is no clock-out.
    if (clockOut != 0L && clockOut < clockIn) throw IllegalArgumentException("下班时间不能早于上班时间")
    AttendanceApi.post("${apiCurrentDate()}/attendance", jsonObjectOf(
        "staff_user_id" to form["staff"].orEmpty(),
        "clock_in_at" to clockIn,
        "clock_out_at" to clockOut,
        "type" to "manual",
        "status" to form["status"].orEmpty().ifBlank { "normal" },
        "note" to form["note"].orEmpty().trim()
    ))
}
