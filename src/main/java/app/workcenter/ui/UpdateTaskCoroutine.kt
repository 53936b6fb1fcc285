/*
 * Saves edits to a task by sending a PATCH to its URL with the title, description, priority and a
 * due time that the caller computes.
 */
package app.workcenter.ui

import app.schedule.AttendanceApi
import com.garmevex.work.ui.apps.jsonObjectOf

class UpdateTaskCoroutine(private val taskId: String, private val fields: Map<String, String>, private val dueAt: Long) {
    suspend fun runWith() {
        val url = WorkCenterPages.orgsApiPath() + "/my-tasks/$taskId"
        // The description comes from the "desc" key. Priority is sent untrimmed, and missing keys
        // become empty strings.
        val body = jsonObjectOf(
            "title" to fields["title"].orEmpty().trim(),
            "description" to fields["desc"].orEmpty().trim(),
            "priority" to fields["priority"].orEmpty(),
            "due_at" to dueAt
        )
        AttendanceApi.patch(url, body)
    }
}
