/*
 * Draws the action row under a task. One button posts a completion request for taskId. The other,
 * shown unless an extension is already pending, opens the extension request UI by setting the
 * shared expanded flag. The completion call goes through runner, which receives request.load() as
 * its second argument, so running state and the follow-up load are handled by runner rather than
 * here.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.schedule.AsyncActionState
import app.schedule.AttendanceApi
import app.schedule.RequestState
import app.schedule.getFirstNonBlankString
import app.schedule.jsonObjectOf
import kotlinx.serialization.json.JsonObject

internal class TaskActionButtons(
    private val runner: AsyncActionState,
    private val request: RequestState,
    private val taskId: String,
    private val task: JsonObject,
    private val expanded: MutableState<Boolean>,
) {
  @Composable
  fun LazyItemScope.drawActions() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Enabled only while runner.isRunning() is false, so taps made while an action is in flight
      // cannot start a second completion.
      Button(
          enabled = !runner.isRunning(),
          onClick = {
            runner.run("已标记完成", { request.load() }) {
              // Posts to orgsApiPath() + /my-tasks/<taskId>/complete with an empty note. taskId is
              // concatenated into the path exactly as given.
              AttendanceApi.post(
                  WorkCenterPages.orgsApiPath() + "/my-tasks/" + taskId + "/complete",
                  jsonObjectOf("note" to ""),
              )
            }
          },
          modifier = Modifier.weight(1f),
          content = WorkCenterComposables.instance.markCompleteButton(),
      )
      // An extension request can only be filed when none is pending
      if (task.getFirstNonBlankString("ext_status") != "pending") {
        // Only sets expanded to true, and whoever owns that state resets it. When this button is
        // hidden, the complete button is the only weighted child and fills the whole row.
        OutlinedButton(
            onClick = { expanded.value = true },
            modifier = Modifier.weight(1f),
            content = WorkCenterComposables.instance.requestExtensionButton(),
        )
      }
    }
  }
}
