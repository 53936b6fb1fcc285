/*
 * Sends a DELETE for the template's template_id under basePath; nothing is returned or stored.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun fetchTemplate(basePath: String, template: kotlinx.serialization.json.JsonObject) {
    AttendanceApi.delete("$basePath/templates/${JsonUtils.getFirstNonBlankString(template, "template_id")}")
}
