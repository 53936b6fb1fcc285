/*
 * Deletes one shift through AttendanceApi, using a URL built from the current org and the shift's
 * shift_id.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

class DeleteShiftRequest(private val shift: JsonObject) {
    suspend fun runSuspend() {
        val url = "api/staff/orgs/${AttendanceApi.currentOrgId()}/shifts/${getFirstNonBlankString(shift, "shift_id")}"
        AttendanceApi.delete(url)
    }
}
