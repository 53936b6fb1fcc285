/*
 * Renders one schedule as a lazy-list row showing its title and the participants' staff names
 * joined by a separator. The status label comes from getLabelMap, falling back to the raw status.
 * Tapping the row sets activeState to false and stores the schedule's id in selectedScheduleId;
 * both are mutable state owned by the caller.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

class ParticipantCardItem(
    private val schedules: List<JsonObject>,
    private val activeState: MutableState<Boolean>,
    private val selectedScheduleId: MutableState<String?>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val schedule = schedules[index]
        val status = getFirstNonBlankString(schedule, "status")
        val title = getFirstNonBlankString(schedule, "title")
        val subtitle = getObjectList(schedule, "participants")
            .joinToString("、") { getFirstNonBlankString(it, "staff_name") }
        // Keyed only on schedule. The id is read from the schedule when the row is clicked, after
        // activeState has been set to false.
        val onClick = remember(schedule) {
            {
                setActiveState(activeState, false)
                setTextState(selectedScheduleId, getFirstNonBlankString(schedule, "schedule_id"))
            }
        }
        RowItem(
            title = title,
            subtitle = subtitle,
            status = {
                Text(
                    text = getLabelMap()[status] ?: status,
                    color = parseTimestamp(status),
                    fontSize = 12.sp
                )
            },
            onClick = onClick
        )
    }
}
