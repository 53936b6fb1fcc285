/*
 * Posts to the current organization's reassign endpoint for the task's task_id, sending the
 * assignee ids as a JSON list.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun reassignTask(task: JsonObject, assigneeIds: Set<String>) {
    AttendanceApi.post(
        "api/staff/orgs/${AttendanceApi.currentOrgId()}/tasks/${JsonUtils.getFirstNonBlankString(task, "task_id")}/reassign",
        JsonUtils.jsonObjectOf("assignee_user_id" to assigneeIds.toList())
    )
}
