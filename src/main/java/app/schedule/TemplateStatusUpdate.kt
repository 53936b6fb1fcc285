/*
 * Suspending action that posts to the template's status path under the current org, with status
 * set to disabled when the flag is true and enabled otherwise.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal class TemplateStatusUpdate(
    private val template: JsonObject,
    private val disabled: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val path = "api/approval-center/orgs/${AttendanceApi.currentOrgId()}/templates/${template.getFirstNonBlankString("template_id")}/status"
        AttendanceApi.post(path, jsonObjectOf("status" to if (disabled) "disabled" else "enabled"))
    }
}
