/*
 * Triggers one template's run endpoint by its template_id, then writes the response's created
 * count into the action state's message and clears its failure flag.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun runTemplate(basePath: String, template: kotlinx.serialization.json.JsonObject, scope: AsyncActionState) {
    val response = AttendanceApi.post(
        "$basePath/templates/${JsonUtils.getFirstNonBlankString(template, "template_id")}/run"
    )
    scope.message = "\u5DF2\u7ACB\u5373\u6267\u884C\uFF0C\u6D3E\u53D1 ${JsonUtils.getInt(response, "created")} \u6761\u4EFB\u52A1"
    scope.hasFailed = false
}
