/*
 * Posts the item's new start, its end as start plus duration, and a reason from params to the
 * item's postpone endpoint.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal class PostponeScheduleItemRequest(
    private val item: JsonObject,
    private val startMillis: Long,
    private val durationMillis: Long,
    private val params: Map<String, Any>,
) {
    suspend fun runSuspend() {
        val scheduleId = getFirstNonBlankString(item, "schedule_id")
        // Example: start 1000 and duration 500 give an end of 1500; open-ended items send a null
        // end, and a missing reason sends an empty string.
        AttendanceApi.post(
            path = "api/schedule/items/$scheduleId/postpone",
            body = jsonObjectOf(
                "new_start_at" to startMillis,
                "new_end_at" to
                    if (getBooleanOrFalse(item, "is_open_ended")) null else startMillis + durationMillis,
                "reason" to (params["reason"] as String? ?: ""),
            ),
        )
    }
}
