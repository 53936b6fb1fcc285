/*
 * Lists the shift templates from plan as full-width buttons in a vertical scroll, followed by one
 * button for a custom time. Picking a template clears selectedStatus, then passes the template's
 * start_time, end_time and name, together with date and id, to createStaffShift. The custom button
 * also clears selectedStatus and stores date to id in selectedRange, for a later step to read.
 */
package app.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.JsonObject

class ShiftPlanSection(
    private val plan: RequestState,
    private val date: String,
    private val id: String,
    private val scope: AsyncActionState,
    private val request: RequestState,
    private val selectedStatus: MutableState<Pair<String, String>?>,
    private val selectedRange: MutableState<Pair<String, String>?>
) {
    @Composable
    fun drawShiftPlan() {
        // plan.value must hold a list of JsonObject; each entry becomes one button.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            (plan.value as List<JsonObject>).forEach { shift ->
                val action = remember(scope, request, date, id, shift) {
                    { editShiftItem(date, id, shift, selectedStatus, scope, request) }
                }
                // Each label is drawn by ShiftButtonLabel as the name followed by its start and
                // end times.
                TextButton(
                    onClick = action,
                    modifier = Modifier.fillMaxWidth()
                ) { ShiftButtonLabel(shift).drawLabel(this) }
            }
            val action = remember(date, id) {
                { editShiftRange(date, id, selectedStatus, selectedRange) }
            }
            TextButton(
                onClick = action,
                modifier = Modifier.fillMaxWidth()
            ) { Text(customTimeLabel) }
        }
    }

    companion object {
        private fun editShiftItem(
            date: String,
            id: String,
            shift: JsonObject,
            selectedStatus: MutableState<Pair<String, String>?>,
            scope: AsyncActionState,
            request: RequestState
        ) {
            // selectedStatus is cleared before createStaffShift runs, so the status choice is
            // reset on both paths.
            selectedStatus.value = null
            createStaffShift(
                scope,
                request,
                date,
                id,
                getFirstNonBlankString(shift, "start_time"),
                getFirstNonBlankString(shift, "end_time"),
                getFirstNonBlankString(shift, "name")
            )
        }

        private fun editShiftRange(
            date: String,
            id: String,
            selectedStatus: MutableState<Pair<String, String>?>,
            selectedRange: MutableState<Pair<String, String>?>
        ) {
            selectedStatus.value = null
            // This only records the date and id pair; no shift is created here.
            selectedRange.value = date to id
        }
    }
}
