package app.workcenter.ui

import app.schedule.AttendanceApi
import app.schedule.getString
import kotlinx.serialization.json.JsonObject

/**
 * Cancel-form callback. Captures only the form JsonObject and sends the
 * cancel request for its form id.
 */
class CancelFormLambda(private val form: JsonObject) {
    suspend fun invoke() {
        // The path is getLeaveTitle() plus this form's form_id, posted through AttendanceApi.post.
        AttendanceApi.post("${WorkCenterPages.getLeaveTitle()}/forms/${form.getString("form_id")}/cancel")
    }
}
