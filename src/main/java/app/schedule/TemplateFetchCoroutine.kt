/*
 * Sends a delete request to prefix/template_id when invoked; it must run inside a coroutine.
 */
package app.schedule

internal class TemplateFetchCoroutine(
    private val prefix: String,
    private val template: kotlinx.serialization.json.JsonObject,
) {
    suspend operator fun invoke() {
        AttendanceApi.delete("$prefix/${template.getFirstNonBlankString("template_id")}")
    }
}
