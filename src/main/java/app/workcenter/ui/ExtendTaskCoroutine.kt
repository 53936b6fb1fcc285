/*
 * Asks for a task extension. It joins the "d" and "t" fields into a due time and POSTs that time
 * with the trimmed reason. Missing fields become empty strings.
 */
package app.workcenter.ui

import app.schedule.AttendanceApi
import com.garmevex.work.ui.apps.jsonObjectOf

class ExtendTaskCoroutine(private val taskId: String, private val fields: Map<String, String>) {
    suspend fun runWith() {
        val url = WorkCenterPages.orgsApiPath() + "/my-tasks/$taskId/extension"
        val dueAt = WorkCenterPages.parseDateTime(fields["d"].orEmpty(), fields["t"].orEmpty())
        val body = jsonObjectOf("new_due_at" to dueAt, "reason" to fields["reason"].orEmpty().trim())
        AttendanceApi.post(url, body)
    }
}
