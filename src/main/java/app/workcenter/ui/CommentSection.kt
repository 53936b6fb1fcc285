/*
 * Renders a comment box for one task inside a lazy list and posts what the user typed. The text
 * field and the send button share the `draft` state. Sending trims the draft and hands a
 * `CommentPoster` to the runner. It also passes `resetDraft` to the runner, which empties the
 * draft and reloads the form.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmevex.work.ui.apps.AsyncRunner
import app.schedule.AttendanceApi
import app.schedule.slot
import com.garmevex.work.ui.apps.ScheduleForm
import com.garmevex.work.ui.apps.jsonObjectOf

// 评论输入
class CommentSection(
    private val runner: AsyncRunner,
    private val form: ScheduleForm,
    private val taskId: String,
    private val draft: MutableState<String>
) {

    @Composable
    fun LazyItemScope.renderCommentInput() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = readTitleText(draft),
                onValueChange = { updateDraft(draft, it) },
                modifier = Modifier.weight(1f),
                placeholder = slot(WorkCenterComposables.writeCommentHint)
            )
            // Sending is allowed only when the draft has non-whitespace text and the runner is not
            // busy, so a second tap cannot start another post while one is running.
            val enabled = readTitleText(draft).isBlank().not() && runner.isRunning().not()
            Button(
                onClick = { submitComment(runner, draft, form, taskId) },
                enabled = enabled,
                content = slot(WorkCenterComposables.sendButton)
            )
        }
    }

    private fun updateDraft(draft: MutableState<String>, it: String) {
        updateTitleText(draft, it)
    }

    private fun submitComment(
        runner: AsyncRunner,
        draft: MutableState<String>,
        form: ScheduleForm,
        taskId: String
    ) {
        // Surrounding whitespace is removed before posting, e.g. "  ok " is sent as "ok".
        val content = readTitleText(draft).trim()
        runner.run("已评论", { resetDraft(form, draft) }, { CommentPoster(taskId, content).runWith() })
    }

    /**
     * Empties the input, then calls `form.load()` to refresh the form's data.
     */
    private fun resetDraft(form: ScheduleForm, draft: MutableState<String>) {
        updateTitleText(draft, "")
        form.load()
    }

    class CommentPoster(private val taskId: String, private val content: String) {
        suspend fun runWith() {
            // Sends a POST with a body of {"content": content} to the task's `/comments` path
            // under the org API path.
            val url = WorkCenterPages.orgsApiPath() + "/my-tasks/" + taskId + "/comments"
            AttendanceApi.post(url, jsonObjectOf("content" to content))
        }
    }
}
