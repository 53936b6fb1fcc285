/*
 * Reads the item's schedule_id and posts to that item's cancel endpoint with no body.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal class CancelScheduleItemRequest(private val item: JsonObject) {
    suspend fun runSuspend() {
        val scheduleId = getFirstNonBlankString(item, "schedule_id")
        AttendanceApi.post("api/schedule/items/$scheduleId/cancel")
    }
}
