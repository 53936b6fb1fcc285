/*
 * Toggles a follow record's done flag: it sends done=true when done_at is zero or less, and false
 * otherwise.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun MarkRecordDoneAction(record: JsonObject) {
    AttendanceApi.patch(
        "api/crm/orgs/${AttendanceApi.currentOrgId()}/follow-records/${getFirstNonBlankString(record, "log_id")}",
        jsonObjectOf("done" to (getDouble(record, "done_at") <= 0)),
    )
}
