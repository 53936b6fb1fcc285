/*
 * Patches one shift's start_at, end_at and note through AttendanceApi, addressed by the current
 * org and the shift's shift_id.
 */
package app.schedule

import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObject

class ShiftTimeUpdateRequest(
    private val shift: JsonObject,
    private val startAt: Long,
    private val end: Ref.LongRef,
    private val fallback: JsonObject?,
    private val notes: Map<String, String>
) {
    suspend fun runSuspend() {
        val url = "api/staff/orgs/${AttendanceApi.currentOrgId()}/shifts/${getFirstNonBlankString(shift, "shift_id")}"
        // The note is fallback's name when fallback exists, otherwise notes["note"], otherwise an
        // empty string.
        val note = fallback?.let { getFirstNonBlankString(it, "name") } ?: notes["note"] ?: ""
        // end.element is read here, so the value sent is the one held when runSuspend runs.
        val body = jsonObjectOf(
            "start_at" to startAt,
            "end_at" to end.element,
            "note" to note
        )

        AttendanceApi.patch(url, body)
    }
}
