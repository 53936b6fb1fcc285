/*
 * Renders one schedule as a lazy-list row. Its subtitle joins a start–end time range (or fixed
 * text when the schedule is open-ended), the participants' staff names, and a new customer's name
 * when one is present. A single fixed tag appears when staffKey is non-null and is a key of the
 * schedule. Tapping the row stores the schedule's id in the caller's selectedScheduleId.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

class ScheduleCardItem(
    private val schedules: List<JsonObject>,
    private val staffKey: String?,
    private val selectedScheduleId: MutableState<String?>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val schedule = schedules[index]
        val status = getFirstNonBlankString(schedule, "status")
        // Null when the key is missing or holds a non-object JSON value, and the customer-name
        // part is then skipped.
        val newCustomer = schedule["new_customer_snapshot"] as? JsonObject
        val title = getFirstNonBlankString(schedule, "title")
        val subtitle = buildString {
            if (getBooleanOrFalse(schedule, "is_open_ended")) {
                append("不定时")
            } else {
                append(formatTimeOfDay(getDouble(schedule, "start_at")))
                append(" - ")
                append(formatTimeOfDay(getDouble(schedule, "end_at")))
            }
            val participants = getObjectList(schedule, "participants")
            val staffNames = participants.joinToString("、") { getFirstNonBlankString(it, "staff_name") }
            // Each " · " separator is added only when the part after it is non-blank, so the
            // subtitle never ends with a dangling separator.
            if (staffNames.isNotBlank()) append(" · ").append(staffNames)
            if (newCustomer != null && getFirstNonBlankString(newCustomer, "name").isNotBlank()) {
                append(" · ").append(getFirstNonBlankString(newCustomer, "name"))
            }
        }
        // Checked against the schedule object itself; a null staffKey always gives an empty tag
        // list.
        val tags = if (staffKey != null && hasJsonKey(schedule, staffKey)) listOf("我") else emptyList()
        val onClick = remember(schedule) {
            { setTextState(selectedScheduleId, getFirstNonBlankString(schedule, "schedule_id")) }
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
            tags = tags,
            onClick = onClick
        )
    }
}
