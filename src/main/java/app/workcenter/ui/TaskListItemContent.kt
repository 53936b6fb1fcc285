/*
 * Renders one task card in a lazy list and wires up its completion action. A card click stores the
 * task's id in taskTitle. Completing a task sets selectedTaskId to that id, calls completeMyTask
 * for the current organization in coroutineScope, and then reloads through loadTasks, which writes
 * the shared tasks, error, loading and stats states. selectedTaskId is cleared afterwards whether
 * the call succeeded or failed.
 */
package app.workcenter.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garmevex.work.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

internal class TaskListItemContent(
    private val tasks: List<JsonObject>,
    private val nowMillis: Double,
    private val icon: @Composable () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val selectedTaskId: MutableState<String?>,
    private val taskTitle: MutableState<String?>,
    private val tasksState: MutableState<List<JsonObject>>,
    private val errorText: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val statsState: MutableState<JsonObject?>
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) = RenderTaskItem(index)

    private @Composable
    fun RenderTaskItem(index: Int) {

        val task = tasks[index]
        // The card shows as selected while its own completion request is running, because
        // onComplete stores this task's id in selectedTaskId.
        val selected = selectedTaskId.value == task.getString("task_id")
        TaskCard(
            task = task,
            nowMillis = nowMillis,
            selected = selected,
            onCardClick = {
                taskTitle.value = task.getString("task_id")
            },

            icon = icon,
            onComplete = {
                // Mark the task busy, complete it, reload the list and clear the mark
                val taskId = task.getString("task_id")
                selectedTaskId.value = taskId
                coroutineScope.launch {
                    try {
                        // orEmpty sends an empty id when no organization is stored instead of
                        // failing.
                        val organizationId = ServiceLocator.tokenStore.currentOrgId().orEmpty()
                        ServiceLocator.api.completeMyTask(organizationId, taskId, JsonObject(emptyMap()))
                        // Reloading happens only after completion succeeds; if completeMyTask
                        // throws, the list keeps its old contents.
                        loadTasks(coroutineScope, tasksState, errorText, loadingState, statsState)
                    } catch (ex: Exception) {
                        // Uses fixed fallback text when the exception carries no message.
                        errorText.value = "操作失败：${ex.message ?: "网络异常"}"
                    }
                    // Runs after both the success and the failure path, so the busy mark is always
                    // removed.
                    selectedTaskId.value = null

                }
            }
        )
    }
}
