package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

val attendanceStatusLabels = mapOf(
    "normal" to "正常",
    "late" to "迟到",
    "early" to "早退",
    "absent" to "缺勤",
)
val leaveTypeLabels = mapOf(
    "annual" to "年假",
    "sick" to "病假",
    "personal" to "事假",
    "other" to "其他",
)
val approvalStatusLabels = mapOf(
    "pending" to "待审批",
    "approved" to "已通过",
    "rejected" to "已驳回",
    "cancelled" to "已撤销",
)

@Composable
fun AttendanceSummaryPane(period: String) {
    val date = remember { mutableStateOf(currentDate()) }
    val month = remember { mutableStateOf(currentMonth()) }
    // Includes period as well as both date and month, so daily and monthly results never share a
    // key, and shifting either value gives a new key.
    val cacheKey = "$period|${date.value}|${month.value}"
    // Keyed on period only. The lambda reads date.value and month.value when it runs, so it always
    // uses the currently selected date or month without being rebuilt.
    val load: suspend () -> JsonObject = remember(period) {
        suspend {
            if (period == "daily") {
                AttendanceApi.get(attendanceApiBase() + "/attendance/daily" + AttendanceApi.buildQuery("date" to date.value))
            } else {
                AttendanceApi.get(attendanceApiBase() + "/attendance/monthly" + AttendanceApi.buildQuery("month" to month.value))
            }
        }
    }
    // Starts as an empty object, so before the first load items is empty and threshold is null.
    val state = rememberLoader(cacheKey, JsonObject(emptyMap()), load = load)
    val items = state.value.getObjectList("items")
    val threshold = state.value["threshold"] as? JsonObject
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
            Button(onClick = { shiftDateBack(period, date, month) }) { AttendanceComposables.previousButton() }
            Text(
                if (period == "daily") date.value else month.value,
                Modifier.weight(1f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            Button(onClick = { shiftDateForward(period, date, month) }) { AttendanceComposables.nextButton() }
        }
        // Monthly results, or a day with no records, fall back to the threshold hint, and show no
        // hint when threshold is absent.
        if (period == "daily" && items.isNotEmpty()) {
            // Statuses without a segment in the summary line are counted but not shown.
            val counts = items.groupingBy { it.getString("status") }.eachCount()
            // Records marked "ok" count as normal.
            HintText(
                "正常 ${(counts["normal"] ?: 0) + (counts["ok"] ?: 0)} · " +
                    "迟到 ${counts["late"] ?: 0} · 早退 ${counts["early"] ?: 0} · " +
                    "缺勤 ${counts["absent"] ?: 0} · 请假 ${counts["on_leave"] ?: 0} · 休息 ${counts["rest"] ?: 0}",
            )
        } else if (threshold != null) {
            HintText("迟到阈值 ${threshold.getInt("late_min")} 分钟 · 早退阈值 ${threshold.getInt("early_min")} 分钟")
        }
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // The list is drawn only when LoaderStatus returns false.
            if (!state.LoaderStatus(state.isRestored && items.isEmpty(), "暂无考勤数据")) {
                LazyColumn(Modifier.fillMaxSize()) {
                    if (period == "daily") {
                        items(items.size) { AttendanceComposables.dailyRecord(items[it]) }
                    } else {
                        items(items.size) { AttendanceComposables.monthlyCard(items[it]) }
                    }
                }
            }
        }
    }
}
