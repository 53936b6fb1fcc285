package app.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import java.util.Calendar

/*
 * Part of the attendance screens: the top-level admin screen, the month-shifting
 * helper, the staff organisation path and the label lookups.
 */
val attendanceStatusLabels = mapOf("normal" to "正常", "late" to "迟到", "early" to "早退", "absent" to "缺勤")
val leaveTypeLabels = mapOf("annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他")

/** Moves a "yyyy-MM" month string by [delta] months; unparsable parts fall back to 2026 and January. */
fun shiftMonth(month: String, delta: Int): String {
    val parts = month.split("-")
    val calendar = Calendar.getInstance()
    val year = parts.getOrNull(0)?.toIntOrNull() ?: 2026
    val monthNumber = parts.getOrNull(1)?.toIntOrNull() ?: 1
    // Day is pinned to 1 so adding months never spills past a short month's end. The month index
    // is zero-based, and a lenient Calendar turns an out-of-range month such as 13 into January of
    // the next year.
    calendar.set(year, monthNumber - 1, 1)
    // Year rolls over with the month, so "2026-01" shifted by -1 gives "2025-12".
    calendar.add(Calendar.MONTH, delta)
    return String.format("%04d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
}

@Composable
fun AttendanceAdminScreen(onBack: () -> Unit) {
    val hud = rememberHud()
    var tab by remember { mutableStateOf("daily") }
    var showAddDialog by remember { mutableStateOf(false) }
    // Keyed on Unit, so clock records load once per screen entry, not on each tab switch.
    val records = rememberLoader(Unit, emptyList()) { fetchClockRecords() }
    AdminScaffold("考勤管理", onBack, hud,
        actions = {
            if (tab == "records") {
                TextButton({ showAddDialog = true }) { Icon(Icons.Default.Add, contentDescription = null) }
            }
        }) {
        Column(Modifier.fillMaxSize()) {
            SegmentedTabs(listOf("daily" to "每日", "monthly" to "每月统计", "records" to "打卡记录"), tab) { tab = it }
            Box(Modifier.weight(1f)) {
                if (tab == "records") {
                    // The dialog flag lives here so the top-bar add button can open it; the tab
                    // closes it through the callback.
                    ClockRecordsTab(hud, records.value, showAddDialog) { showAddDialog = it }
                } else {
                    AttendanceStatsTab(tab)
                }
            }
        }
    }
}
