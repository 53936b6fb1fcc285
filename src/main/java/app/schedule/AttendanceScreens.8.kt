package app.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

internal val attendanceStatusLabels = mapOf(
    "normal" to "正常", "late" to "迟到", "early" to "早退", "absent" to "缺勤",
)
internal val leaveTypeLabels = mapOf(
    "annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他",
)

/** 考勤记录 · 管理员 根据 打卡记录*/
@Composable
fun AttendanceRecordsPane(
    action: AsyncActionState,
    staffOptions: List<Pair<String, String>>,
    showAdd: Boolean,
    onShowAddChange: (Boolean) -> Unit,
) {
    var range by remember { mutableStateOf("today") }
    var dateFrom by remember { mutableStateOf(currentDate()) }
    var dateTo by remember { mutableStateOf(currentDate()) }
    var staffFilter by remember { mutableStateOf("") }
    var showStaffPicker by remember { mutableStateOf(false) }
    var showCustomDates by remember { mutableStateOf(false) }
    var clockOutTarget by remember { mutableStateOf<JsonObject?>(null) }
    // Ids missing from staffOptions are shown as the raw id.
    val staffName: (String) -> String = { id -> staffOptions.firstOrNull { it.first == id }?.second ?: id }
    // The key joins all three filters, so changing any one of them gives rememberPager a new key.
    val filtersKey = "$dateFrom|$dateTo|$staffFilter"

    val pager = rememberPager(filtersKey) { page ->
        val query = AttendanceApi.buildQuery(
            "staff_user_id" to staffFilter, "date_from" to dateFrom.asEpochSec(),
            // 结束日期包含当天，故加一天
            "date_to" to dateTo.asEpochSec() + 86_400,
            "page" to page, "page_size" to 30,
        )
        val data = AttendanceApi.get("$adminBaseUrl/attendance$query")
        data.objectList("items") to data.int("total")
    }
    // These are the loaded rows for the current filters, gathered page by page at 30 per request.
    val items = pager.items
    // These counts cover only the pages loaded so far, not the full total shown beside them.
    val statusCounts = items.groupingBy { it.string("status") }.eachCount()

    Column(Modifier.fillMaxSize()) {
        // Choosing custom only opens the dialog; the range and dates change on submit, so
        // dismissing keeps the previous selection.
        FilterRow(listOf("today" to "当天", "week" to "本周", "month" to "本月", "custom" to "自定义"), range) { selected ->
            if (selected == "custom") {
                showCustomDates = true
            } else {
                range = selected
                val (from, to) = presetDateRange(selected)
                dateFrom = from
                dateTo = to
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { showStaffPicker = true }) {
                Text("员工：" + (if (staffFilter.isBlank()) "全部" else staffName(staffFilter)) + " ▾")
            }
            Text(
                if (dateFrom == dateTo) dateFrom else "$dateFrom ~ $dateTo",
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )
        }
        // Missing statuses show as 0 rather than being left out.
        HintText("已加载 ${items.size} / ${pager.totalCount} 条 · 正常 ${statusCounts["normal"] ?: 0} · 迟到 ${statusCounts["late"] ?: 0} · 早退 ${statusCounts["early"] ?: 0} · 缺勤 ${statusCounts["absent"] ?: 0}")
        Box(Modifier.weight(1f)) {
            PagedList(pager, "该时间段暂无打卡记录", { it.string("id") }) { rec ->
                val clock = rec.double("clock_out_at"); val st = rec.string("status")
                val source = rec.string("source_text")
                val note = rec.string("note")
                RowItem(staffName(rec.string("staff_user_id")),
                    "${formatDateTime(rec.double("clock_in_at")).take(10)} 上班 ${formatTime(rec.double("clock_in_at"))} · ${if (clock > 0.0) "下班 ${formatTime(clock)}" else "未打下班卡（点此补）"}" +
                        (if (source.isNotBlank()) " · $source" else "") +
                        (when (rec.string("env_flag")) { "abnormal" -> " · 地点异常"; "outside" -> " · 外勤"; else -> "" }) +
                        (if (note.isNotBlank()) "\n$note" else ""),
                    tags = listOf(attendanceStatusLabels[st] ?: st),
                    // 未打下班卡的记录可点击补卡
                    onClick = if (clock <= 0.0) ({ clockOutTarget = rec }) else null,
                )
            }
        }
    }
    if (showStaffPicker) renderSelectionList(
        "选择员工", listOf("" to "全部员工") + staffOptions,
        setOf(staffFilter), false,
        onConfirm = { picked ->
            staffFilter = picked.firstOrNull().orEmpty()
            showStaffPicker = false
        },
        onDismiss = { showStaffPicker = false },
    )
    if (showCustomDates) {
        val fields = listOf(FilterField("f", "开始日期", FieldType.Date, true), FilterField("t", "结束日期", FieldType.Date, true))
        FormDialog(
            "自定义日期", fields, mapOf("f" to dateFrom, "t" to dateTo),
            onSubmit = { values ->
                dateFrom = values["f"].orEmpty(); dateTo = values["t"].orEmpty(); range = "custom"; showCustomDates = false
            },
            onDismiss = { showCustomDates = false },
        )
    }
    // A local copy lets the delegated state be smart-cast to non-null inside this block.
    val sel = clockOutTarget
    if (sel != null) {
        val clockIn = sel.double("clock_in_at")
        val col = listOf(FilterField("t", "下班时间", FieldType.Time, true))
        // 默认下班时间为上班后 9 小时
        val defaults = mapOf("t" to formatTimeOfDay(32_400 + clockIn))
        FormDialog(
            "补下班卡", col, defaults,
            busy = action.busy,
            subtitle = "${staffName(sel.string("staff_user_id"))} · ${formatDateTime(clockIn)} 上班",
            onSubmit = { values ->
                action.launch {
                    AttendanceApi.post(
                        "$adminBaseUrl/attendance/${sel.string("id")}/clock-out",
                        mapOf("clock_out_at" to timeOnSameDay(clockIn, values["t"].orEmpty())),
                    )
                    // These lines run only after the post returns without throwing, so a failed
                    // request leaves the dialog open with its target.
                    clockOutTarget = null
                    pager.reload()
                }
            },
            onDismiss = { clockOutTarget = null },
        )
    }
    if (showAdd) {
        val fields = listOf(
            FilterField("staff", "员工", FieldType.Select(staffOptions), true), FilterField("date", "日期", FieldType.Date, true),
            FilterField("in", "上班时间", FieldType.Time, true), FilterField("out", "下班时间（选填）", FieldType.Time),
            FilterField("status", "状态", FieldType.Select(attendanceStatusLabels.entries.map { it.key to it.value }), true),
            FilterField("note", "备注", FieldType.Text),
        )
        // With no staff options the staff default is an empty string.
        val defaults = mapOf(
            "staff" to staffOptions.firstOrNull()?.first.orEmpty(), "date" to currentDate(),
            "in" to "09:00", "out" to "", "status" to "normal",
        )
        FormDialog(
            "录入考勤", fields, defaults, "录入", action.busy,
            onSubmit = { values ->
                action.launch {
                    // The form values are posted as entered, including an empty "out" when no
                    // clock-out time is given.
                    AttendanceApi.post("$adminBaseUrl/attendance", values)
                    onShowAddChange(false)
                    pager.reload()
                }
            },
            onDismiss = { onShowAddChange(false) },
        )
    }
}
