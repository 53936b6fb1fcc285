/*
 * Renders a task as a row that, on click, opens its detail view and loads the full task in the
 * background. detailConfig gets the list entry at once, while followConfig is cleared first, so
 * the previous value is gone until LoadTaskAction fills it.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

@Composable
internal fun TaskCardItem(
    task: JsonObject,
    detailConfig: MutableState<JsonObject?>,
    followConfig: MutableState<JsonObject?>,
    actionState: AsyncActionState,
) {
    // An unmapped status shows as its raw value in the tags.
    val status = getFirstNonBlankString(task, "status")
    RowItem(
        title = getFirstNonBlankString(task, "title"),
        subtitle = buildString {
            append(getFirstNonBlankString(task, "assignee_name").ifBlank { "未指派" })
            append(" · ")
            append(getJsonSummary(task))
            // An unknown or blank source adds nothing, so no dangling separator appears.
            JsonOptions.sourceLabels[getFirstNonBlankString(task, "source")].orEmpty().takeIf(String::isNotBlank)?.let {
                append(" · ")
                append(it)
            }
        },
        tags = listOfNotNull(
            JsonOptions.statusLabels[status] ?: status,
            "逾期".takeIf { getBooleanOrFalse(task, "overdue") },
            JsonOptions.priorityLabels[getFirstNonBlankString(task, "priority")],
        ),
        onClick = {
            detailConfig.value = task
            followConfig.value = null
            actionState.run { LoadTaskAction(task, followConfig) }
        },
    )
}
