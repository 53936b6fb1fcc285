/*
 * Builds the dropdown items for adding a minute option to the shared shift list. A click appends a
 * new StaffFlags, keeps the list sorted, sets allDay to true and hides the confirm flag.
 */
package app.schedule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MinuteMenu(
    private val visibleShifts: MutableState<List<StaffFlags>>,
    private val allDay: MutableState<Boolean>,
    private val confirmVisible: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope,
    ) = Content(scope)

    @Composable
    private fun Content(scope: ColumnScope) {
        // Offer only the minute options that are not chosen yet.
        listOf(0, 5, 10, 15, 30, 60, 120, 1440)
            .filter { minute -> visibleShifts.getVisibleShifts().none { it.minutes == minute } }
            .forEach { minutes ->
                DropdownMenuItem(
                    text = { MinuteLabel(minutes)() },
                    onClick = { applyMinutes(minutes, visibleShifts, allDay, confirmVisible) },
                )
            }
    }

    companion object {
        private fun applyMinutes(
            minutes: Int,
            visibleShifts: MutableState<List<StaffFlags>>,
            allDay: MutableState<Boolean>,
            confirmVisible: MutableState<Boolean>,
        ) {
            // Appending puts the new entry at the end, so the list is re-sorted: adding 10 to [5,
            // 30] gives [5, 10, 30].
            visibleShifts.setVisibleShifts(
                (visibleShifts.getVisibleShifts() + StaffFlags(minutes, true, false, false)).sortedWith(MinuteComparator()),
            )
            // These two writes happen after the list update and on every pick.
            allDay.setAllDay(true)
            confirmVisible.setConfirmVisible(false)
        }
    }
}
