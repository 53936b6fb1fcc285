/*
 * Fetches a task's full record by task_id under the current org and publishes it through
 * followConfig.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal suspend fun LoadTaskAction(
    task: JsonObject,
    followConfig: MutableState<JsonObject?>,
) {
    val path = "api/staff/orgs/${AttendanceApi.currentOrgId()}/tasks/${getFirstNonBlankString(task, "task_id")}"
    followConfig.value = AttendanceApi.get(path)
}
