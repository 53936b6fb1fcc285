/*
 * Waives a task under the current org, posting the trimmed reason from values, or an empty reason
 * when it is absent.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun WaiveTaskAction(
    task: JsonObject,
    values: Map<String, String>,
) {
    AttendanceApi.post(
        "api/staff/orgs/${AttendanceApi.currentOrgId()}/tasks/${getFirstNonBlankString(task, "task_id")}/waive",
        jsonObjectOf("reason" to values["reason"].orEmpty().trim()),
    )
}
