/*
 * Saves a template body, either updating the template held in state with PUT or creating one with
 * POST.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal suspend fun loadTemplateList(basePath: String, body: kotlinx.serialization.json.JsonObject, state: MutableState<JsonObject?>) {
    val current = TaskScreens.getObject(state)
    // With no object in state, or no non-blank template_id, existingId is blank and the POST
    // branch runs.
    val existingId = current?.let { JsonUtils.getFirstNonBlankString(it, "template_id") }.orEmpty()
    if (existingId.isNotBlank()) {
        AttendanceApi.put("$basePath/templates/$existingId", body)
    } else {
        AttendanceApi.post("$basePath/templates", body)
    }
}
