package app.workcenter.ui

import app.schedule.AttendanceApi

class CancelTaskCoroutine(private val taskId: String) {
    suspend fun runWith() {
        val url = WorkCenterPages.orgsApiPath() + "/my-tasks/$taskId/cancel"
        // Cancelling is a POST to the /cancel path, with no body.
        AttendanceApi.post(url)
    }
}
