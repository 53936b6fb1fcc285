/*
 * Renders break periods, each a start, end and label triple read through getAttendees(breaks), and
 * shows a placeholder when there are none. Changes are written back through setAttendees: each row
 * deletes its own entry by index, and a button appends a fixed lunch break.
 */
package app.schedule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

// Card content for the break time settings
internal class BreakTimeCard(val breaks: MutableState<List<Triple<String, String, String>>>, val selectedBreakIndex: MutableState<Int?>) {
    @Composable
    operator fun invoke(scope: ColumnScope) { renderBreakSettings(scope) }

    /**
     * Keeps every entry whose position differs from i, so only that row is dropped and the rest
     * keep their order.
     */
    private fun removeBreakAt(i: Int, selectedBreakIndex: MutableState<Int?>) { setAttendees(breaks, getAttendees(breaks).filterIndexed { j, _ -> j != i }) }
    private fun addLunchBreak(breaks: MutableState<List<Triple<String, String, String>>>, selectedBreakIndex: MutableState<Int?>) {
        setAttendees(breaks, getAttendees(breaks) + Triple("12:00", "13:00", "午休"))
        // The size is read after the append, so when three entries are then listed, index 2 of the
        // new break is passed.
        setDurationMinutes(selectedBreakIndex, getAttendees(breaks).size - 1)
    }

    @Composable
    fun renderBreakSettings(scope: ColumnScope) {
        if (getAttendees(breaks).isEmpty()) Text("暂无休息时段", color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp)
        for ((idx, bp) in getAttendees(breaks).withIndex()) {
            val timeStr = "${bp.first} - ${bp.second}"
            RowItem(timeStr, bp.third, onDelete = { removeBreakAt(idx, selectedBreakIndex) })
        }
        TextButton(onClick = { addLunchBreak(breaks, selectedBreakIndex) }) { Text("+ 午休休息") }
    }
}
