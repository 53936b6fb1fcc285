/*
 * Suspending action that calls AttendanceApi.delete on a path built from the current org id and
 * this template's template_id.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal class TemplateDeleteRequest(
    private val template: JsonObject,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val path = "api/approval-center/orgs/${AttendanceApi.currentOrgId()}/templates/${template.getFirstNonBlankString("template_id")}"
        AttendanceApi.delete(path)
    }
}
