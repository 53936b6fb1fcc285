/*
 * Deletes a follow record on the server by current org and its log_id.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun DeleteRecordAction(record: JsonObject) {
    AttendanceApi.delete("api/crm/orgs/${AttendanceApi.currentOrgId()}/follow-records/${getFirstNonBlankString(record, "log_id")}")
}
