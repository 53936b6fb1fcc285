/*
 * Draws the label 我的申请 followed by the number of entries in request.value, in full-width
 * parentheses.
 */
package app.workcenter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.schedule.RequestState

class MyApplicationsTitle(private val request: RequestState) {
    @Composable
    fun drawTitle() {
        val count = request.value.size
        Text("我的申请（$count）")
    }
}
