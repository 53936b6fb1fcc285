/*
 * Builds the attendance admin screens in Jetpack Compose: a dialog for one clock-in location,
 * review lists for makeup and leave requests, a daily or monthly summary pane, a clock-record
 * browser with manual entry and clock-out completion, and a full rule editor with its rule list.
 * Screens fetch JSON through AttendanceApi inside rememberLoader or rememberPager, keyed on the
 * current filters, so changing a filter reloads the data. User actions go through a HUD or async
 * runner (run or launch). When an action finishes, the pager is refreshed or reloaded so the list
 * shows the server's new state. Forms keep one MutableState per field, seeded from the loaded JSON
 * when the form first composes, and turn text back into numbers, sorted lists and JSON only when
 * saved. Most of the remaining top-level functions read or write a state's value or pass their
 * arguments on to another helper, and the code-to-label tables at the top feed the lists, filters
 * and pickers.
 */
package app.schedule

import N.M0_2
import V.c_2
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.location.LocationProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Keys are the stored status and leave-type codes; values are the labels shown to users.
 */
// 考勤状态码 → 中文标签
val attendanceStatusLabels: Map<String, String> = mapOf(
    "normal" to "正常", "late" to "迟到", "early" to "早退", "absent" to "缺勤",
)

/**
 * Leave type codes mapped to their labels. The leave detail dialog looks up the record's "type"
 * here and shows an empty value when the code is not a key.
 */
val leaveTypeLabels: Map<String, String> = mapOf(
    "annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他"
)

// 审批状态码 → 中文标签
val approvalStatusLabels: Map<String, String> =
    mapOf("pending" to "待审批", "approved" to "已批准", "rejected" to "已拒绝", "cancelled" to "已撤销")

/**
 * Abnormal-attendance codes mapped to short labels. MakeupApprovalScreen uses it to label a
 * request's makeup_type, and getRuleDefaults returns this same map instance.
 */
val attendanceAbnormalLabels: Map<String, String> = mapOf(
    "absent" to "缺卡/旷工", "late" to "迟到", "early" to "早退",
    "abnormal" to "其他异常", "normal" to "正常",
)

/**
 * Uses the same four approval codes as approvalStatusLabels, with the wording 已通过 / 已驳回 instead of
 * 已批准 / 已拒绝. AttendanceScreens.getApprovalStatusLabels2 exposes it.
 */
val approvalStatusLabels2: Map<String, String> = mapOf(
    "pending" to "待审批", "approved" to "已通过", "rejected" to "已驳回", "cancelled" to "已撤销"
)

/**
 * Weekday codes as strings "1" (Monday) to "7" (Sunday), in display order. getDefaultDates returns
 * this list.
 */
val weekdayLabels: List<Pair<String, String>> = listOf(
    "1" to "周一",
    "2" to "周二",
    "3" to "周三",
    "4" to "周四",
    "5" to "周五",
    "6" to "周六",
    "7" to "周日"
)

/**
 * The three rule_type codes that RuleEditor branches on: "fixed", "shift" and "free".
 * getDefaultWeekdays returns this list.
 */
val shiftModeLabels: List<Pair<String, String>> =
    listOf("fixed" to "固定时间上下班", "shift" to "按排班上下班", "free" to "自由上下班")

/**
 * Ordered version of the abnormal codes. The "abnormal" label here adds the location/device hint.
 * getDefaultPeriods returns this list.
 */
val abnormalTypeLabels: List<Pair<String, String>> =
    listOf("absent" to "缺卡/旷工", "late" to "迟到", "early" to "早退",
        "abnormal" to "其他异常（地点/设备异常）", "normal" to "正常")

/**
 * Edits one location row held as [name, latitude, longitude, radius]. initialValue must have at
 * least four entries, because indexes 0 to 3 are read when the dialog first composes. Confirm
 * hands back the four texts trimmed and in the same order. Delete and dismiss are passed straight
 * to the caller.
 */
@Composable
fun LocEditDialog(
    initialValue: List<String>,
    onConfirm: (List<String>) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    // The context is needed both to build the LocationProvider for the permission check and to
    // pass to fetchCurrentLocation.
    val context: Context = LocalContext.current
    // The scope is tied to this dialog's place in composition, so location work started from a
    // click is cancelled if the dialog leaves the screen.
    val scope = rememberCoroutineScope()
    // Each field is remembered without a key. A new initialValue passed while the dialog stays
    // composed does not reset text the user has already typed.
    val nameValue = remember { mutableStateOf(initialValue[0]) }
    val latValue = remember { mutableStateOf(initialValue[1]) }
    val lngValue = remember { mutableStateOf(initialValue[2]) }
    val radiusValue = remember { mutableStateOf(initialValue[3]) }
    // summaryState is the optional grey line under the locate button. flagState disables that
    // button and switches its label to 定位中…. Both states are handed to fetchCurrentLocation
    // together with the latitude and longitude states it fills.
    val summaryState = remember { mutableStateOf<String?>(null) }
    val flagState = remember { mutableStateOf(false) }

    // Locates once the user grants any of the requested location permissions
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) {
            // This is the same call the button makes when permission is already held, so both
            // paths fill the coordinate fields the same way.
            fetchCurrentLocation(scope, context, flagState, summaryState, latValue, lngValue)
        }
    }
    // The checks run in order and the first failure wins, so only one message shows at a time.
    // Unparsable numbers count as 0. For example, latitude "abc" becomes 0.0 and is rejected, an
    // exact 0 latitude is rejected too, and radius "12.5" fails toIntOrNull, becomes 0 and is
    // rejected. The value is recomputed on every recomposition from the current text.
    val validationMessage = when {
        nameValue.value.isBlank() -> "请填写地点名称"
        (latValue.value.toDoubleOrNull() ?: 0.0) == 0.0 -> "请填写有效的经纬度（可点「使用当前位置」）"
        (lngValue.value.toDoubleOrNull() ?: 0.0) == 0.0 -> "请填写有效的经纬度（可点「使用当前位置」）"
        (radiusValue.value.toIntOrNull() ?: 0) <= 0 -> "请填写有效半径（米）"
        else -> null
    }
    // Confirm is enabled only when validationMessage is null. The same message is also shown
    // inside the form, so the user sees why the button is greyed out.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    onConfirm(
                        listOf(
                            nameValue.value.trim(),
                            latValue.value.trim(),
                            lngValue.value.trim(),
                            radiusValue.value.trim()
                        )
                    )
                }, enabled = validationMessage == null
            ) {
                Text("确定")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        title = {
            Text("考勤/签到地点编辑")
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Name field with id "n". It is marked required and writes straight back into
                // nameValue.
                FormField(
                    FormFieldSpec("n", "地点名称", FormFieldType.Text, true),
                    nameValue.value,
                    { nameValue.value = it }
                )
                // Negates the locating flag so the button cannot start a second location fetch
                // while one is still running.
                val z2 = !flagState.value
                // If any location permission is already held, the dialog locates at once.
                // Otherwise it asks for both fine and coarse access, and the launcher callback
                // above does the locating.
                TextButton(onClick = {
                    if (LocationProvider(context).hasAnyLocationPermission()) {
                        fetchCurrentLocation(scope, context, flagState, summaryState, latValue, lngValue)
                    } else {
                        // Both permissions are requested in one prompt. The callback accepts
                        // either grant, so a coarse-only grant still triggers a location fetch.
                        permissionLauncher.launch(
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            )
                        )
                    }
                }, enabled = z2) {
                    Text(if (flagState.value) "定位中…" else "使用当前位置")
                }
                // The summary line is composed only while summaryState is non-null.
                summaryState.value?.let {
                    Text(
                        it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                    )
                }
                // Latitude and longitude are kept as raw text and labelled as GCJ-02 coordinates.
                // They are parsed only by the validation above and by the caller.
                FormField(
                    FormFieldSpec("la", "纬度（GCJ-02）", FormFieldType.Number, true),
                    latValue.value,
                    { latValue.value = it }
                )
                FormField(
                    FormFieldSpec("lo", "经度（GCJ-02）", FormFieldType.Number, true),
                    lngValue.value,
                    { lngValue.value = it }
                )
                // A radius must parse as a whole number greater than 0 to pass validation.
                FormField(
                    FormFieldSpec("r", "有效半径（米）", FormFieldType.Number, true),
                    radiusValue.value,
                    { radiusValue.value = it }
                )
                // Repeats the current validation failure in error colour inside the scrollable
                // form.
                if (validationMessage != null) {
                    Text(
                        validationMessage,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp
                    )
                }
                // Delete calls onDelete straight away, with no validation and no confirmation
                // step.
                TextButton(onClick = onDelete) {
                    Text("删除")
                }
            }
        }
    )
}

/**
 * Lists makeup (补卡) requests for one status at a time. 驳回 opens a note dialog, and 通过 approves the
 * request through the HUD and then refreshes the list.
 */
@Composable
fun MakeupApprovalScreen(onBack: () -> Unit) {
    val hud = rememberHud()
    // Starts on pending requests. The FilterRow's "" option means all statuses and is sent to the
    // server as an empty status.
    var statusFilter by remember { mutableStateOf("pending") }
    // The state object itself is kept so it can be passed to rejectMakeup. The delegated var below
    // is used for local reads and writes.
    val reviewTargetState = remember { mutableStateOf<JsonObject?>(null) }
    var reviewTarget by reviewTargetState
    // The suspend lambda is remembered so rememberLoader receives the same loader instance on
    // every recomposition.
    val memberOpts = remember { suspend { loadMemberOptions() } }
    // Keyed on Unit, so member options load once per screen. data stays empty until they arrive.
    val memberState = rememberLoader(Unit, emptyList<Pair<String, String>>(), loader = memberOpts)
    // The pager is keyed on statusFilter, so choosing another filter builds a new pager. Each page
    // asks for 30 items with scope=all and the current status, and returns the items with the
    // server's total.
    val pager = rememberPager(statusFilter) { page ->
        val ym = getCurrentDateText()
        val q = AttendanceApi.buildQuery(
            "scope" to "all", "status" to statusFilter, "page" to page, "page_size" to 30)
        // getCurrentDateText() supplies the path prefix in front of the makeups endpoint.
        val r = AttendanceApi.get("$ym/attendance-makeups$q")
        getObjectList(r, "items") to getInt(r, "total")
    }
    // Maps a request's user_id to the member's display name. It falls back to the raw id while
    // members are still loading or when the id is absent, so an id "u7" missing from the list
    // shows as "u7".
    val memberNameOf = remember(memberState) {
        { m: JsonObject ->
            val uid = getString(m, "user_id")
            memberState.data?.firstOrNull { it.first == uid }?.second ?: uid
        }
    }
    AdminScaffold("补卡审批", onBack, hud) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The first three values match the server's status codes. "" is the 全部 choice.
            FilterRow(
                listOf("pending" to "待审批", "approved" to "已通过",
                    "rejected" to "已驳回", "" to "全部"),
                statusFilter) { statusFilter = it }
            // Weight 1 gives the paged list all height left under the filter row.
            Box(modifier = Modifier.weight(1f)) {
                // makeup_id is the stable key for each row, so rows keep their identity across
                // page loads.
                PagerList(
                    pager = pager, emptyMessage = "暂无补卡申请",
                    itemKey = { getString(it, "makeup_id") },
                ) { m ->
                    val st = getString(m, "status")
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Only kind "in" reads as 上班. Any other kind, empty included, is shown as
                        // 下班.
                        Text(
                            "${memberNameOf(m)} · ${getString(m, "work_date")} ${if (getString(m, "kind") == "in") "上班" else "下班"}补卡")
                        // An unknown makeup type is labelled 补卡.
                        val typ = attendanceAbnormalLabels[getString(m, "makeup_type")] ?: "补卡"
                        // target_at is read as a double and formatted by formatFullDateTimeOrDash.
                        // The request's reason follows the time.
                        Text(
                            "$typ：补 ${formatFullDateTimeOrDash(getDouble(m, "target_at"))} · ${getString(m, "reason")}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall)
                        // An unmapped status shows its raw code. Only "approved" gets the primary
                        // colour.
                        Text(
                            approvalStatusLabels[st] ?: st,
                            color = if (st=="approved") {
                                MaterialTheme.colorScheme.primary } else {
                                MaterialTheme.colorScheme.onSurfaceVariant },
                            style = MaterialTheme.typography.labelSmall)
                        // Only pending items can be reviewed: 驳回 opens the dialog, 通过 writes the punch. Other
                        // items show review_note on a single line.
                        if (st == "pending") Row { TextButton(onClick = { reviewTarget = m }) { Text("驳回") }; TextButton(onClick = { hud.run("已通过，考勤记录已回写", { pager.refresh() }, ApproveMakeupAction(m)) }) { Text("通过") } }
                        else Text(getString(m, "review_note"),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall, maxLines = 1)
                    }
                }
            }
        }
    }
    // While a request is selected for rejection, the note form is shown on top of the list.
    // Submitting passes the HUD, the pager and the selection state to rejectMakeup. Dismissing
    // just clears the selection.
    reviewTarget?.let { m ->
        AtomsPage(
            title = "驳回补卡",
            fields = listOf(FormField("note", "驳回原因（选填）", FieldType.Note)),
            submitLabel = "驳回", isLoading = hud.isRunning,
            subtitle = "${memberNameOf(m)} · ${getString(m, "work_date")} · ${getString(m, "reason")}",
            onSubmit = { rejectMakeup(hud, pager, reviewTargetState, m, it) },
            onDismiss = { reviewTarget = null },
        )
    }
}

/**
 * Shows the attendance summary for one day when period is "daily", and for one month for any other
 * value. Arrow buttons move the day or month and reload the data.
 */
@Composable
fun AttendanceSummaryPane(period: String) {
    // The day and the month are held separately. Each arrow moves only the one that matches
    // period.
    val date = remember { mutableStateOf(currentDate()) }
    val month = remember { mutableStateOf(currentMonth()) }
    // Changing the period, the day or the month gives a new key, which makes rememberLoader fetch
    // again.
    val cacheKey = "$period|${date.value}|${month.value}"
    // The loader is remembered per period only. It reads date.value and month.value when it runs,
    // so it always uses the latest values even though they are not keys here.
    val load: suspend () -> JsonObject = remember(period) {
        suspend {
            // Daily mode calls /attendance/daily with a date query. Other modes call
            // /attendance/monthly with a month query.
            if (period == "daily") {
                AttendanceApi.get(attendanceApiBase() + "/attendance/daily" + AttendanceApi.buildQuery("date" to date.value))
            } else {
                AttendanceApi.get(attendanceApiBase() + "/attendance/monthly" + AttendanceApi.buildQuery("month" to month.value))
            }
        }
    }
    // Until the first load finishes the value is an empty object, so items is empty and threshold
    // is null.
    val state = rememberLoader(cacheKey, JsonObject(emptyMap()), load = load)
    val items = state.value.getObjectList("items")
    // threshold is optional. A missing key or a non-object value both give null.
    val threshold = state.value["threshold"] as? JsonObject
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), Arrangement.Start, Alignment.CenterVertically) {
            // Moves back one day in daily mode or one month otherwise. See shiftDateBack.
            Button(onClick = { shiftDateBack(period, date, month) }, content = slot(AttendanceComposables.previousButton))
            Text(
                if (period == "daily") date.value else month.value,
                Modifier.weight(1f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            // Moves forward one day in daily mode or one month otherwise. See shiftDateForward.
            Button(onClick = { shiftDateForward(period, date, month) }, content = slot(AttendanceComposables.nextButton))
        }
        // Daily mode with rows shows status counts. Otherwise the late and early thresholds are
        // shown when the response has them. For statuses [normal, ok, late], the hint reads 正常 2 ·
        // 迟到 1 and 0 for every other status.
        if (period == "daily" && items.isNotEmpty()) {
            // Counts rows by their status string. A status with no rows has no entry, hence the ?:
            // 0 fallbacks below.
            val counts = items.groupingBy { it.getString("status") }.eachCount()
            // Records marked "ok" count as normal.
            HintText(
                "正常 ${(counts["normal"] ?: 0) + (counts["ok"] ?: 0)} · " +
                    "迟到 ${counts["late"] ?: 0} · 早退 ${counts["early"] ?: 0} · " +
                    "缺勤 ${counts["absent"] ?: 0} · 请假 ${counts["on_leave"] ?: 0} · 休息 ${counts["rest"] ?: 0}",
            )
        } else if (threshold != null) {
            // The two thresholds are whole minutes read from late_min and early_min.
            HintText("迟到阈值 ${threshold.getInt("late_min")} 分钟 · 早退阈值 ${threshold.getInt("early_min")} 分钟")
        }
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // The list is composed only when LoaderStatus returns false. The empty message is
            // offered once the state is restored and has no items.
            if (!state.LoaderStatus(state.isRestored && items.isEmpty(), "暂无考勤数据")) {
                LazyColumn(Modifier.fillMaxSize()) {
                    if (period == "daily") {
                        // Each row gets an AttendanceItemRenderer built over the whole list and
                        // the period, and renders the row at its index.
                        items(items.size) { with(AttendanceItemRenderer(items, period)) { renderItem(it) } }
                    } else {
                        items(items.size) { with(AttendanceItemRenderer(items, period)) { renderItem(it) } }
                    }
                }
            }
        }
    }
}

/**
 * Checks the rule form, turns its field states into rule JSON and hands it to onSave. On any check
 * failure the message is left in errorState and onSave is not called. Text fields become numbers
 * with fallbacks: the grace and limit fields fall back to 0, absent_late_min to 60 and a location
 * radius to 200. work_days strings become sorted ints, so {"5","1","3"} gives [1,3,5], and codes
 * that are not numbers are dropped.
 */
fun saveAttendanceRule(obj: JsonObject, onSave: (JsonObject) -> Unit, nameState: MutableState<String>, typeState: MutableState<String>, periodsState: MutableState<List<Pair<String, String>>>, applyAllState: MutableState<Boolean>, memberIdsState: MutableState<Set<String>>, workDaysState: MutableState<Set<String>>, locationsState: MutableState<List<List<String>>>, errorState: MutableState<String?>, enabledState: MutableState<Boolean>, exemptIdsState: MutableState<Set<String>>, lateGraceState: MutableState<String>, earlyGraceState: MutableState<String>, absentLateState: MutableState<String>, freeWorkState: MutableState<String>, punchMethodState: MutableState<String>, enforceState: MutableState<String>, outOfRangeState: MutableState<String>, wifisState: MutableState<String>, dayStartState: MutableState<String>, mustDatesState: MutableState<Set<String>>, skipDatesState: MutableState<Set<String>>, holidaySkipState: MutableState<Boolean>, alternateModeState: MutableState<String>, intervalState: MutableState<String>, makeupEnabledState: MutableState<Boolean>, makeupTypesState: MutableState<Set<String>>, makeupWindowState: MutableState<String>, makeupLimitState: MutableState<String>) {
    // 依次校验表单，第一条不通过的提示写入错误状态
    errorState.value = when {
        // The name must not be blank. Only whitespace counts as blank.
        nameState.value.isBlank() -> "请填写规则名称"
        // Only fixed-time rules need at least one period.
        typeState.value == "fixed" && periodsState.value.isEmpty() -> "请至少设置一个上下班时段"
        // Without apply_all, at least one member must be chosen.
        !applyAllState.value && memberIdsState.value.isEmpty() -> "请选择打卡人员，或开启「全员适用」"
        // Shift rules take their days from the schedule. Every other rule type needs at least one
        // workday.
        typeState.value != "shift" && workDaysState.value.isEmpty() -> "请选择工作日"
        else -> {
            // Every location row must have a non-zero, parsable latitude at index 1 and longitude
            // at index 2. A row still holding the "0.0" placeholder fails here.
            val bad = locationsState.value.any { row -> (row[1].toDoubleOrNull() ?: 0.0) == 0.0 || (row[2].toDoubleOrNull() ?: 0.0) == 0.0 }
            if (bad) "打卡地点的经纬度无效，请用「使用当前位置」或手动填写" else null
        }
    }
    // errorState already holds the message from the first failing check.
    if (errorState.value != null) return
    // 去掉服务端维护的字段，再写入表单里的值
    val rule = JsonObject(obj.toMutableMap().apply {
        // These keys are dropped before the form values are merged in, so the payload does not
        // carry them back.
        listOf("rule_id", "org_id", "created_at", "updated_at", "member_count").forEach { remove(it) }
        // Form values overwrite any same-named keys. member_ids is sent empty when apply_all is
        // on. wifis is split on newlines, ASCII commas and full-width commas, so "a,b\n c" gives
        // three entries a, b and c. must_dates and skip_dates are sorted as strings.
        putAll(jsonObjectOf("name" to nameState.value.trim(), "rule_type" to typeState.value, "enabled" to enabledState.value, "apply_all" to applyAllState.value, "member_ids" to (if (applyAllState.value) emptyList() else memberIdsState.value.toList()), "exempt_ids" to exemptIdsState.value.toList(), "work_days" to workDaysState.value.mapNotNull { it.toIntOrNull() }.sorted(),
        "periods" to periodsState.value.map { jsonObjectOf("start" to it.first, "end" to it.second) },
        "late_grace_min" to (lateGraceState.value.toIntOrNull() ?: 0), "early_grace_min" to (earlyGraceState.value.toIntOrNull() ?: 0), "absent_late_min" to (absentLateState.value.toIntOrNull() ?: 60), "free_work_min" to (freeWorkState.value.toIntOrNull() ?: 0), "punch_method" to punchMethodState.value, "enforce_on" to enforceState.value, "out_of_range" to outOfRangeState.value,
        "locations" to locationsState.value.map { jsonObjectOf("name" to it[0], "latitude" to (it[1].toDoubleOrNull() ?: 0.0), "longitude" to (it[2].toDoubleOrNull() ?: 0.0), "radius_m" to (it[3].toIntOrNull() ?: 200)) },
        "wifis" to wifisState.value.split("\n", ",", "，").map { it.trim() }.filter { it.isNotEmpty() }.map { jsonObjectOf("name" to it) },
        "day_start" to dayStartState.value,
        "must_dates" to mustDatesState.value.sorted(),
        "skip_dates" to skipDatesState.value.sorted(),
        "holiday_skip" to holidaySkipState.value,
        "alternate_mode" to alternateModeState.value,
        "interval_min" to (intervalState.value.toIntOrNull() ?: 0),
        "makeup_enabled" to makeupEnabledState.value,
        "makeup_types" to makeupTypesState.value.toList(),
        "makeup_window_days" to (makeupWindowState.value.toIntOrNull() ?: 0),
        "makeup_monthly_limit" to (makeupLimitState.value.toIntOrNull() ?: 0),
        ))
    })
    // Runs only when every check passed, and errorState was set to null by the when above.
    onSave(rule)
}

fun setNameState(state: MutableState<String>, text: String) { state.value = text }

/**
 * Returns the shared attendanceAbnormalLabels map itself, not a copy.
 */
fun getRuleDefaults(): Map<String, String> = attendanceAbnormalLabels

/**
 * Passes every argument, including the keep set, on to applyRuleSet.
 */
fun onApplyRuleSet(name: String, nameState: MutableState<String>, typeState: MutableState<String>, periodsState: MutableState<List<Pair<String, String>>>, keep: Set<String>) { applyRuleSet(name, nameState, typeState, periodsState, keep) }

fun getStringValue(state: MutableState<String>): String = state.value

/**
 * Shows a staff name for a record. It uses staff_name when that is not blank, then the member list
 * entry whose id equals staff_user_id, and finally the label 成员 when neither gives a name.
 */
fun resolveStaffName(membersState: RequestState, obj: JsonObject): String {
    // membersState.value must be a List of id-to-name pairs. The element type is not checked at
    // runtime.
    @Suppress("UNCHECKED_CAST") val names = membersState.value as List<Pair<String, String>>
    // 没有员工名时按 staff_user_id 在成员列表里查找
    return getFirstNonBlankString(obj, "staff_name").ifBlank { names.firstOrNull { it.first == getFirstNonBlankString(obj, "staff_user_id") }?.second } ?: "成员"
}

fun getListValue(state: MutableState<List<List<String>>>) = state.value

/**
 * Reads the title through getSearchText.
 */
fun getRuleTitleText(state: MutableState<String?>) = getSearchText(state)

fun getEarlyGraceText(state: MutableState<String>) = state.value

/**
 * Returns abnormalTypeLabels.
 */
fun getDefaultPeriods(): List<Pair<String, String>> = abnormalTypeLabels

/**
 * Looks up a member's name by id through findMemberName.
 */
fun lookupMemberName(list: List<Pair<String, String>>, id: String): String = findMemberName(list, id)

fun setStringValue(state: MutableState<String>, text: String) { state.value = text }

/**
 * Runs RejectMakeupAction (with no third argument) under the action HUD with the success text 已驳回.
 * resetRuleState runs as its completion callback and clears the dialog state, then refreshes the
 * list.
 */
fun confirmRejection(actionState: AsyncActionState, viewModel: PagedListViewModel, state: MutableState<JsonObject?>, obj: JsonObject, map: Map<String, Any>) {
    actionState.run("已驳回", { resetRuleState(viewModel, state) }, RejectMakeupAction(obj, map, null))
}

fun setListValue(state: MutableState<List<List<String>>>, list: List<List<String>>) { state.value = list }

fun setTitleText(state: MutableState<String>, text: String) { setFilterText(state, text) }

fun setEarlyGraceText(state: MutableState<String>, text: String) { writeNoteText(state, text) }

/**
 * Returns shiftModeLabels.
 */
fun getDefaultWeekdays(): List<Pair<String, String>> = shiftModeLabels

/**
 * Reads the item's attendance id through getAttendanceId.
 */
fun attendanceIdOf(item: JsonObject) = getAttendanceId(item)

/**
 * In daily mode the day text moves back one day through shiftDate. Otherwise the month text moves
 * back one month through shiftMonth, so month 01 becomes month 12 of the previous year.
 */
fun shiftDateBack(type: String, textState: MutableState<String>, stringState: MutableState<String>) {
    if (type == "daily") writeString(textState, shiftDate(getTextState(textState), -1)) else setStringValue(stringState, shiftMonth(getStringValue(stringState), -1))
}

/**
 * Clears the selection first, which closes any dialog tied to it, and then refreshes the paged
 * list.
 */
fun resetRuleState(viewModel: PagedListViewModel, state: MutableState<JsonObject?>) {
    writeJsonObject(state, null); viewModel.refresh()
}

/**
 * Uses the item's "name" field, read through getFirstNonBlankString.
 */
fun extractStaffName(item: JsonObject): CharSequence = getFirstNonBlankString(item, "name")

fun isRuleEnabled(state: MutableState<Boolean>) = isVisible(state)

fun getAbsentLateText(state: MutableState<String>) = readAddressText(state)

/**
 * Returns weekdayLabels.
 */
fun getDefaultDates(): List<Pair<String, String>> = weekdayLabels

/**
 * Passes every argument on to confirmRejection.
 */
fun onConfirmRejection(actionState: AsyncActionState, viewModel: PagedListViewModel, state: MutableState<JsonObject?>, obj: JsonObject, map: Map<String, Any>) { confirmRejection(actionState, viewModel, state, obj, map) }

/**
 * Mirrors shiftDateBack with a step of +1 day in daily mode or +1 month otherwise.
 */
fun shiftDateForward(type: String, textState: MutableState<String>, stringState: MutableState<String>) {
    if (type == "daily") writeString(textState, shiftDate(getTextState(textState), 1)) else setStringValue(stringState, shiftMonth(getStringValue(stringState), 1))
}

/**
 * Writes null to the given JSON state through writeJsonObject.
 */
fun clearRuleJson(state: MutableState<JsonObject?>) { writeJsonObject(state, null) }

fun getSkipText(state: MutableState<String>): String = state.value

/**
 * Writes the flag through setCanEdit.
 */
fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) { setCanEdit(state, value) }

fun setAbsentLateText(state: MutableState<String>, text: String) { writeRoleText(state, text) }


/**
 * Adds list.size rows to the lazy list. The first lambda gives each row's key from
 * attendanceItemKey, the second fills the contentType slot, and the row content renders through
 * AttendanceItemRenderer over the list with the given text.
 */
fun buildLocationList(list: List<JsonObject>, text: String, scope: LazyListScope) {
    @Suppress("UNCHECKED_CAST") scope.items(list.size, ListItemAccessor({ attendanceItemKey(it) }, list) as (Int) -> Any, ListItemAccessorAlt(NullSink, list), c_2.b(-632812321, true, AttendanceItemRenderer(list, text)) as @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
}

/**
 * Composes makeupApprovalScreen with the given content lambda.
 */
@Composable fun previewRuleEditor(content: () -> Unit) { makeupApprovalScreen(content) }

fun setSkipText(state: MutableState<String>, text: String) { state.value = text }

/**
 * Passes its arguments on to attendanceRecordsPane.
 */
@Composable fun renderRuleEditor(actionState: AsyncActionState, list: List<JsonObject>, enabled: Boolean, onAction: (JsonObject) -> Unit) {
    attendanceRecordsPane(actionState, list, enabled, onAction)
}

fun getFreeWorkText(state: MutableState<String>) = readTokenText(state)

/**
 * Returns orgsEndpoint(). The screens in this file use it as the path prefix for their API calls.
 */
fun getCurrentDateText() = orgsEndpoint()

/**
 * Passes every argument on to replaceEntryRange.
 */
fun onReplaceEntryRange(state: MutableState<String?>, index: Int, state2: MutableState<List<List<String>>?>, map: MutableMap<String, Any>) { replaceEntryRange(state, index, state2, map) }

/**
 * Reads the item's user_id through getFirstNonBlankString.
 */
fun extractUserId(item: JsonObject): Any? = getFirstNonBlankString(item, "user_id")

/** 打卡规则 —— 创建 / 编辑 / 删除，多段时段 + 地点 + 人员。 */
@Composable
fun RuleEditor(
    rule: JsonObject?,
    memberOptions: List<Pair<String, String>>,
    runner: AsyncRunner,
    onDismiss: () -> Unit,
    onSave: (JsonObject) -> Unit,
    onDelete: (JsonObject) -> Unit,
) {
    // A new rule edits an empty object, so every field reader below returns its empty value and
    // the default after it applies.
    val d = rule ?: emptyJson()
    // Field states are remembered without keys and seeded only when the editor first composes.
    // ClockRulesScreen removes the editor from composition when editing ends, so the next rule
    // starts fresh.
    val name = remember { mutableStateOf(stringField(d, "name")) }
    // An absent or blank rule_type opens as a fixed-time rule.
    val ruleType = remember { mutableStateOf(stringField(d, "rule_type").ifBlank { "fixed" }) }
    // New rules start enabled. Existing rules keep their stored flag.
    val enabled = remember { mutableStateOf(if (rule == null) true else booleanField(d, "enabled")) }
    val applyAll = remember { mutableStateOf(booleanField(d, "apply_all")) }
    val memberIds = remember { mutableStateOf(stringListField(d, "member_ids").toSet()) }
    val exemptIds = remember { mutableStateOf(stringListField(d, "exempt_ids").toSet()) }
    // Each JSON primitive in work_days becomes its content string, so [1,3] gives {"1","3"}. Only
    // a missing or non-array value falls back to Monday to Friday. An empty array stays an empty
    // set.
    val workDays = remember {
        objectListField(d, "work_days")
        mutableStateOf(
            (d["work_days"] as? JsonArray)?.map { (it as? JsonPrimitive)?.content ?: "" }?.toSet()
                ?: setOf("1", "2", "3", "4", "5")
        )
    }
    // A rule with no periods opens with one 09:00 to 18:00 period.
    val periods = remember {
        mutableStateOf(
            objectListField(d, "periods").map { stringField(it, "start") to stringField(it, "end") }
                .ifEmpty { listOf("09:00" to "18:00") }
        )
    }
    val lateGrace = remember { mutableStateOf(intField(d, "late_grace_min").toString()) }
    val earlyGrace = remember { mutableStateOf(intField(d, "early_grace_min").toString()) }
    // A new rule opens with "60", the same value saveAttendanceRule falls back to when the text is
    // blank.
    val absentLate = remember {
        mutableStateOf(if (rule == null) "60" else intField(d, "absent_late_min").toString())
    }
    val freeWork = remember { mutableStateOf(intField(d, "free_work_min").toString()) }
    // An empty day start opens as 05:00.
    val dayStart = remember { mutableStateOf(stringField(d, "day_start").ifBlank { "05:00" }) }
    val mustDates = remember { mutableStateOf(stringListField(d, "must_dates").toSet()) }
    val skipDates = remember { mutableStateOf(stringListField(d, "skip_dates").toSet()) }
    val holidaySkip = remember { mutableStateOf(booleanField(d, "holiday_skip")) }
    val alternateMode = remember { mutableStateOf(stringField(d, "alternate_mode").ifBlank { "multi" }) }
    // The alternate-punch interval opens as 5 minutes for a new rule.
    val interval = remember {
        mutableStateOf(if (rule == null) "5" else intField(d, "interval_min").toString())
    }
    // "must" / "skip": which date list the add dialog writes to
    val addDateMode = remember { mutableStateOf<String?>(null) }
    // "must" / "skip": which date list is being reviewed
    val editDatesMode = remember { mutableStateOf<String?>(null) }
    // Punch method, check scope and out-of-range handling open as phone, app and abnormal when the
    // rule leaves them blank.
    val punchMethod = remember { mutableStateOf(stringField(d, "punch_method").ifBlank { "phone" }) }
    val enforceOn = remember { mutableStateOf(stringField(d, "enforce_on").ifBlank { "app" }) }
    val outOfRange = remember { mutableStateOf(stringField(d, "out_of_range").ifBlank { "abnormal" }) }
    // each location: name, latitude, longitude, radius in metres
    val locations = remember {
        // Coordinates become text through Double.toString and the radius through Int.toString, so
        // an unset radius opens as "0".
        mutableStateOf(
            objectListField(d, "locations").map {
                listOf(
                    stringField(it, "name"),
                    doubleField(it, "latitude").toString(),
                    doubleField(it, "longitude").toString(),
                    intField(it, "radius_m").toString(),
                )
            }
        )
    }
    // Stored WiFi names are joined one per line to match the multi-line field. Saving splits them
    // again.
    val wifis = remember {
        mutableStateOf(objectListField(d, "wifis").joinToString("\n") { stringField(it, "name") })
    }
    // Makeups start allowed for a new rule.
    val makeupEnabled = remember { mutableStateOf(if (rule == null) true else booleanField(d, "makeup_enabled")) }
    // An empty stored list selects every option in makeupTypeOptions.
    val makeupTypes = remember {
        mutableStateOf(
            stringListField(d, "makeup_types").toSet().ifEmpty { makeupTypeOptions.map { it.first }.toSet() }
        )
    }
    val makeupWindow = remember { mutableStateOf(intField(d, "makeup_window_days").toString()) }
    val makeupLimit = remember { mutableStateOf(intField(d, "makeup_monthly_limit").toString()) }
    // Each show flag opens one picker or confirm dialog.
    val showMemberPicker = remember { mutableStateOf(false) }
    val showExemptPicker = remember { mutableStateOf(false) }
    val showWorkdayPicker = remember { mutableStateOf(false) }
    val showMakeupTypePicker = remember { mutableStateOf(false) }
    // The two indexes point into locations and periods. A non-null value opens that row's editor.
    val editLocationIndex = remember { mutableStateOf<Int?>(null) }
    val editPeriodIndex = remember { mutableStateOf<Int?>(null) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    // Set by the save step and shown at the top of the form.
    val errorText = remember { mutableStateOf<String?>(null) }
    // Falls back to the raw id when the id is not among memberOptions.
    val memberName = { id: String -> memberOptions.firstOrNull { it.first == id }?.second ?: id }
    val title = if (rule == null) "新建打卡规则" else "编辑打卡规则"

    // Save hands the original JSON and every field state to saveRule. It is disabled while the
    // runner is busy, so a save cannot be sent twice.
    AdminScaffold(
        title, onDismiss, runner,
        actions = {
            TextButton(
                onClick = {
                    saveRule(
                        d, onSave, name, ruleType, periods, applyAll, memberIds, workDays, locations, errorText,
                        enabled, exemptIds, lateGrace, earlyGrace, absentLate, freeWork, punchMethod, enforceOn,
                        outOfRange, wifis, dayStart, mustDates, skipDates, holidaySkip, alternateMode, interval,
                        makeupEnabled, makeupTypes, makeupWindow, makeupLimit,
                    )
                },
                enabled = !runner.busy,
            ) { Text("保存") }
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            errorText.value?.let {
                Text(it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
            }
            OutlinedTextField(
                value = name.value, onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(), label = { Text("规则名称") }, singleLine = true,
            )
            // Switching type only changes which sections are visible. Values typed into hidden
            // sections stay in state.
            FieldEditor(
                field = FormField("t", "考勤类型", FieldType.Choice(ruleTypeOptions())),
                value = ruleType.value, onValueChange = { ruleType.value = it },
            )
            SwitchRow("启用", enabled.value) { enabled.value = it }
            SwitchRow("全员适用", applyAll.value) { applyAll.value = it }
            // The member button is hidden while apply-all is on. Chosen ids stay in memberIds
            // meanwhile.
            if (!applyAll.value) {
                TextButton(onClick = { showMemberPicker.value = true }) {
                    Text("打卡人员：" + memberIds.value.joinToString("、") { memberName(it) })
                }
            }
            TextButton(onClick = { showExemptPicker.value = true }) {
                Text("无需打卡人员：" + exemptIds.value.joinToString("、") { memberName(it) })
            }
            // Days are listed in weekdayOptions order, not in selection order.
            TextButton(onClick = { showWorkdayPicker.value = true }) {
                Text("工作日：" + weekdayOptions.filter { it.first in workDays.value }.joinToString("、") { it.second })
            }
            // Periods are shown only for fixed-time rules. Tapping a row opens its editor.
            if (ruleType.value == "fixed") {
                SectionTitle("上下班时段（最多 3 段）")
                periods.value.forEachIndexed { index, (start, end) ->
                    ListRow("$start - $end", onClick = { editPeriodIndex.value = index })
                }
                // The add button disappears once there are 3 periods. A new 14:00 to 18:00 period
                // is appended and its editor opens at once: with 2 periods the new index is 2.
                if (periods.value.size < 3) {
                    TextButton(onClick = {
                        periods.value = periods.value + ("14:00" to "18:00")
                        editPeriodIndex.value = periods.value.size - 1
                    }) { Text("+ 添加时段") }
                }
            }
            if (ruleType.value == "shift") {
                HintText("按「排班表」里员工当天的班次打卡；当天没有排班则不要求打卡，请先在排班管理里排好班。")
            }
            // Grace and absence fields apply to every type except free. The input keeps digits
            // only, so "1a5" becomes "15".
            if (ruleType.value != "free") {
                OutlinedTextField(
                    value = lateGrace.value, onValueChange = { lateGrace.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.fillMaxWidth(), label = { Text("迟到宽限（分钟）") }, singleLine = true,
                )
                OutlinedTextField(
                    value = earlyGrace.value, onValueChange = { earlyGrace.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.fillMaxWidth(), label = { Text("早退宽限（分钟）") }, singleLine = true,
                )
                OutlinedTextField(
                    value = absentLate.value, onValueChange = { absentLate.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.fillMaxWidth(), label = { Text("迟到超过多少分钟记缺勤") }, singleLine = true,
                )
            }
            // Free rules instead set minimum daily minutes and the clock time at which a new punch
            // day starts.
            if (ruleType.value == "free") {
                OutlinedTextField(
                    value = freeWork.value, onValueChange = { freeWork.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.fillMaxWidth(), label = { Text("每天最少工时（分钟）") }, singleLine = true,
                )
                FieldEditor(
                    field = FormField("ds", "每天几点开始新一天的打卡", FieldType.Time),
                    value = dayStart.value, onValueChange = { dayStart.value = it },
                )
            }
            SectionTitle("特殊日期")
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The review list opens only when there is at least one date.
                TextButton(onClick = { if (mustDates.value.isNotEmpty()) editDatesMode.value = "must" }) {
                    Text("必须打卡日期（${mustDates.value.size}）")
                }
                // Chooses which list the add-date dialog writes to.
                TextButton(onClick = { addDateMode.value = "must" }) { Text("+ 添加") }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { if (skipDates.value.isNotEmpty()) editDatesMode.value = "skip" }) {
                    Text("无需打卡日期（${skipDates.value.size}）")
                }
                TextButton(onClick = { addDateMode.value = "skip" }) { Text("+ 添加") }
            }
            if (mustDates.value.isNotEmpty() || skipDates.value.isNotEmpty()) {
                HintText("点日期文字可取消勾选以删除。")
            }
            // The public-holiday switch is hidden for shift rules.
            if (ruleType.value != "shift") {
                SwitchRow("中国法定节假日不用打卡（补班日需打卡）", holidaySkip.value) { holidaySkip.value = it }
            }
            SectionTitle("打卡设置")
            FieldEditor(
                field = FormField(
                    "alt", "交替方式",
                    FieldType.Choice(listOf("multi" to "交替打卡多次（以最后一次下班为准）", "once" to "只打一次上下班")),
                ),
                value = alternateMode.value, onValueChange = { alternateMode.value = it },
            )
            // Interval input keeps digits only, like the grace fields.
            OutlinedTextField(
                value = interval.value, onValueChange = { interval.value = it.filter { c -> c.isDigit() } },
                modifier = Modifier.fillMaxWidth(), label = { Text("交替间隔（分钟）") }, singleLine = true,
            )
            SectionTitle("打卡方式")
            FieldEditor(
                field = FormField(
                    "pm", "打卡设备",
                    FieldType.Choice(listOf("phone" to "手机打卡", "machine" to "考勤机", "both" to "手机 + 考勤机")),
                ),
                value = punchMethod.value, onValueChange = { punchMethod.value = it },
            )
            FieldEditor(
                field = FormField(
                    "eo", "校验范围",
                    FieldType.Choice(listOf("app" to "仅手机 APP 打卡校验位置/WiFi", "all" to "所有打卡方式都校验")),
                ),
                value = enforceOn.value, onValueChange = { enforceOn.value = it },
            )
            FieldEditor(
                field = FormField(
                    "oor", "不在范围内",
                    FieldType.Choice(
                        listOf("abnormal" to "记为地点异常", "normal" to "视为正常（外勤）", "deny" to "禁止打卡")
                    ),
                ),
                value = outOfRange.value, onValueChange = { outOfRange.value = it },
            )
            SectionTitle("打卡地点")
            // A location with a blank name is titled 地点 n, counted from 1.
            locations.value.forEachIndexed { index, location ->
                val locationTitle = location[0].ifBlank { "地点 ${index + 1}" }
                ListRow(
                    locationTitle, "(${location[1]}, ${location[2]}) 半径 ${location[3]} 米",
                    onClick = { editLocationIndex.value = index },
                )
            }
            // Appends a placeholder with 0.0 coordinates and a 200 m radius and opens it for
            // editing at the new last index.
            TextButton(onClick = {
                locations.value = locations.value + listOf(listOf("", "0.0", "0.0", "200"))
                editLocationIndex.value = locations.value.size - 1
            }) { Text("+ 添加地点") }
            OutlinedTextField(
                value = wifis.value, onValueChange = { wifis.value = it },
                modifier = Modifier.fillMaxWidth(), label = { Text("WiFi（每行一个）") }, minLines = 2,
            )
            SectionTitle("补卡设置")
            SwitchRow("允许补卡", makeupEnabled.value) { makeupEnabled.value = it }
            // Type, deadline and monthly limit are shown only while makeups are allowed. Their
            // values are kept while hidden.
            if (makeupEnabled.value) {
                TextButton(onClick = { showMakeupTypePicker.value = true }) {
                    Text(
                        "可补卡类型：" +
                            makeupTypeOptions.filter { it.first in makeupTypes.value }.joinToString("、") { it.second }
                    )
                }
                OutlinedTextField(
                    value = makeupWindow.value, onValueChange = { makeupWindow.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.fillMaxWidth(), label = { Text("补卡期限（天）") }, singleLine = true,
                )
                OutlinedTextField(
                    value = makeupLimit.value, onValueChange = { makeupLimit.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.fillMaxWidth(), label = { Text("每月补卡次数上限") }, singleLine = true,
                )
            }
            // Only an existing rule can be deleted.
            if (rule != null) {
                TextButton(onClick = { showDeleteConfirm.value = true }) { Text("删除规则") }
            }
        }
    }

    // Each picker writes the full selection and closes on confirm. Dismissing closes it and keeps
    // the previous selection.
    if (showMemberPicker.value) {
        SelectDialog(
            "打卡人员", memberOptions, memberIds.value, true,
            onConfirm = { selected ->
                memberIds.value = selected
                showMemberPicker.value = false
            },
            onDismiss = { showMemberPicker.value = false },
        )
    }
    if (showExemptPicker.value) {
        SelectDialog(
            "无需打卡人员", memberOptions, exemptIds.value, true,
            onConfirm = { selected ->
                exemptIds.value = selected
                showExemptPicker.value = false
            },
            onDismiss = { showExemptPicker.value = false },
        )
    }
    if (showWorkdayPicker.value) {
        SelectDialog(
            "工作日", weekdayOptions, workDays.value, true,
            onConfirm = { selected ->
                workDays.value = selected
                showWorkdayPicker.value = false
            },
            onDismiss = { showWorkdayPicker.value = false },
        )
    }
    if (showMakeupTypePicker.value) {
        SelectDialog(
            "可补卡类型", makeupTypeOptions, makeupTypes.value, true,
            onConfirm = { selected ->
                makeupTypes.value = selected
                showMakeupTypePicker.value = false
            },
            onDismiss = { showMakeupTypePicker.value = false },
        )
    }
    // If the index no longer points at a period, it is cleared instead of opening an editor.
    editPeriodIndex.value?.let { index ->
        val period = periods.value.getOrNull(index)
        if (period == null) {
            editPeriodIndex.value = null
        } else {
            // Deleting removes the period at this index. Submitting replaces it. Every button
            // closes the editor.
            FormDialog(
                "上下班时段",
                listOf(
                    FormField("s", "上班时间", FieldType.Time, true),
                    FormField("e", "下班时间", FieldType.Time, true),
                ),
                mapOf("s" to period.first, "e" to period.second),
                onDelete = {
                    periods.value = periods.value.filterIndexed { i, _ -> i != index }
                    editPeriodIndex.value = null
                },
                onSubmit = { values ->
                    periods.value = periods.value.toMutableList().also {
                        // A missing form value becomes an empty string.
                        it[index] = values["s"].orEmpty() to values["e"].orEmpty()
                    }
                    editPeriodIndex.value = null
                },
                onDismiss = { editPeriodIndex.value = null },
            )
        }
    }
    // Confirm replaces the row and delete removes it. Dismiss also removes the row when its name
    // was blank when the dialog opened, so cancelling a newly added row discards it. Any existing
    // unnamed row is removed the same way.
    editLocationIndex.value?.let { index ->
        val location = locations.value.getOrNull(index)
        if (location == null) {
            editLocationIndex.value = null
        } else {
            LocationDialog(
                location,
                { updated ->
                    locations.value = locations.value.toMutableList().also { it[index] = updated }
                    editLocationIndex.value = null
                },
                {
                    locations.value = locations.value.filterIndexed { i, _ -> i != index }
                    editLocationIndex.value = null
                },
                {
                    // location is the row as it was when the dialog opened, not the edited text.
                    if (location[0].isBlank()) {
                        locations.value = locations.value.filterIndexed { i, _ -> i != index }
                    }
                    editLocationIndex.value = null
                },
            )
        }
    }
    // The new date defaults to today. A blank submit adds nothing, and because the dates are a
    // Set, adding a date already in the list changes nothing.
    addDateMode.value?.let { mode ->
        FormDialog(
            if (mode == "must") "添加必须打卡日期" else "添加无需打卡日期",
            listOf(FormField("d", "日期", FieldType.Date, true)),
            mapOf("d" to todayDate()),
            onSubmit = { values ->
                val date = values["d"].orEmpty()
                if (date.isNotBlank()) {
                    if (mode == "must") mustDates.value = mustDates.value + date
                    else skipDates.value = skipDates.value + date
                }
                addDateMode.value = null
            },
            onDismiss = { addDateMode.value = null },
        )
    }
    // All dates open checked and sorted. Unchecking a date and confirming removes it from its
    // list.
    editDatesMode.value?.let { mode ->
        val dates = if (mode == "must") mustDates.value else skipDates.value
        val dialogTitle = if (mode == "must") "必须打卡日期（取消勾选=删除）" else "无需打卡日期（取消勾选=删除）"
        SelectDialog(
            dialogTitle, dates.sorted().map { it to it }, dates, true,
            onConfirm = { selected ->
                if (mode == "must") mustDates.value = selected else skipDates.value = selected
                editDatesMode.value = null
            },
            onDismiss = { editDatesMode.value = null },
        )
    }
    // The original rule object, not the edited fields, is passed to onDelete after the confirm.
    if (showDeleteConfirm.value && rule != null) {
        ConfirmDialog(
            title = "删除规则", message = "确认删除规则「${stringField(rule, "name")}」？",
            confirmText = "删除", danger = true,
            onConfirm = {
                showDeleteConfirm.value = false
                onDelete(rule)
            },
            onDismiss = { showDeleteConfirm.value = false },
        )
    }
}

/**
 * Groups the rule-list screen, leave approval, the status labels and members that pass on to the
 * file's top-level helpers.
 */
object AttendanceScreens {

    // ─── 打卡规则列表 / 编辑器 ──────────────────────────────────────────────

    @Composable
    fun ClockRulesScreen(onBack: () -> Unit) {
        // One HUD is shared by the rule list and the editor, so their actions report through the
        // same indicator.
        val actionState = rememberHud()
        val editingRule = remember { mutableStateOf<JsonObject?>(null) }
        val creating = remember { mutableStateOf(false) }
        // Keyed on Unit, so the rule list loads once. Later changes go through saveRule and
        // deleteRule, which receive this loader state.
        val rulesState = rememberLoader(Unit, getEmptyJson()) { AttendanceApi.get("${getCurrentDateText()}/attendance-rules") }
        val membersState = rememberLoader(Unit, emptyList<Pair<String, String>>()) { loadMemberOptions() }
        val rules = getObjectList(rulesState.value, "items")
        // While creating or editing, the editor replaces the list. The early return stops the list
        // from composing underneath it.
        if (creating.value || editingRule.value != null) {
            // The delete callback receives the whole rule JSON from RuleEditor, despite its
            // parameter name.
            RuleEditor(
                editingRule.value,
                membersState.value,
                actionState,
                { dismissDialog(creating, editingRule) },
                { rule -> saveRule(actionState, rulesState, creating, editingRule, rule) },
                { ruleId -> deleteRule(actionState, rulesState, creating, editingRule, ruleId) }
            )
            return
        }
        AdminScaffold(
            title = "打卡规则", onBack = onBack, actionState = actionState,
            topContent = { ActionButton(onClick = { creating.value = true }) { Text("新建规则") } }
        ) {
            // When LoaderStatus shows a loading, error or empty state, the scaffold content stops
            // here.
            if (LoaderStatus(rulesState, rulesState.isRestored && rules.isEmpty(), "还没有打卡规则，点右上角「新建规则」")) return@AdminScaffold
            val localizedRulesState = rulesState
            val currentRules = rules
            val hud = actionState
            val currentRuleState = editingRule
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item { with(RuleHeaderItem(localizedRulesState)) { renderHeader() } }
                // rule_id is each row's key. Compose lazy lists need these keys to be unique.
                items(currentRules.size, key = { jsonString(currentRules[it], "rule_id") }) { index ->
                    RuleListItemContent(currentRules, hud, localizedRulesState, currentRuleState).invoke(this, index)
                }
            }
        }
    }

    // ─── 请假审批 ─────────────────────────────────────────────────────────────

    fun approveLeave(actionState: AsyncActionState, leave: JsonObject, approved: Boolean, note: String, onDone: () -> Unit) {
        // Sends approved and the trimmed note to leaves/{leave_id}/approve. The success text
        // matches the decision, and onDone runs afterwards.
        actionState.run(if (approved) "已批准" else "已拒绝", onDone) {
            AttendanceApi.patch(
                "${getCurrentDateText()}/leaves/${jsonString(leave, "leave_id")}/approve",
                jsonObjectOf("approved" to approved, "approval_note" to note.trim().toString())
            )
        }
    }

    /**
     * Maps the aliases "ok" and "on_leave"/"leave" onto the same labels as their main codes. An
     * empty status shows —, and any other unknown code is returned unchanged.
     */
    fun statusLabel(status: String): String = when (status) {
        "normal", "ok" -> "正常"
        "late" -> "迟到"
        "early" -> "早退"
        "absent" -> "缺勤"
        "leave", "on_leave" -> "请假"
        "rest" -> "休息"
        "" -> "—"
        else -> status
    }

    // ─── The file's helpers as members, for callers that name the object ─────────────────────

    fun getCurrentDateText(): String = app.schedule.getCurrentDateText()

    /**
     * Returns the same map as the top-level getRuleDefaults.
     */
    fun getRuleDefaults(): Map<String, String> = app.schedule.getRuleDefaults()

    fun getApprovalStatusLabels2(): Map<String, String> = approvalStatusLabels2

    fun getDefaultPeriods(): List<Pair<String, String>> = app.schedule.getDefaultPeriods()

    fun getDefaultDates(): List<Pair<String, String>> = app.schedule.getDefaultDates()

    /**
     * Stores a non-null rule object into the given state.
     */
    fun setJsonStateF(state: androidx.compose.runtime.MutableState<JsonObject?>, value: JsonObject) {
        state.value = value
    }

    fun isLocationFlagSet(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

    // The older rule editor's readers of its selection states.
    fun readSelectionSet(state: MutableState<Set<String>>): Set<String> = state.value

    fun readExpandedSet(state: MutableState<Set<String>>): Set<String> = state.value

    fun readSelectedSet(state: MutableState<Set<String>>): Set<String> = state.value

    fun getSelectedSet(state: MutableState<Set<String>>): Set<String> = state.value

    fun getSelectedSetValue(state: MutableState<Set<String>>): Set<String> = state.value

    /** The location-permission callback: locates once any of the asked permissions is granted. */
    @JvmStatic
    fun buildAttendanceScreen(
        scope: CoroutineScope,
        context: Context,
        flag: MutableState<Boolean>,
        summary: MutableState<String?>,
        lat: MutableState<String>,
        lng: MutableState<String>,
        granted: Map<String, Boolean>,
    ): Any {
        // Locates only when at least one requested permission was granted. A full refusal does
        // nothing.
        if (granted.values.any { it }) fetchCurrentLocation(scope, context, flag, summary, lat, lng)
        return Unit
    }
}

/*
 * Part of the attendance screens: the top-level admin screen, the month-shifting
 * helper, the staff organisation path and the label lookups.
 */

/** Moves a "yyyy-MM" month string by [delta] months; unparsable parts fall back to 2026 and January. */
fun shiftMonth(month: String, delta: Int): String {
    // Expects "year-month". Missing or non-numeric parts fall back as the doc above describes.
    val parts = month.split("-")
    val calendar = Calendar.getInstance()
    val year = parts.getOrNull(0)?.toIntOrNull() ?: 2026
    val monthNumber = parts.getOrNull(1)?.toIntOrNull() ?: 1
    // Day 1 is used so adding months never lands past the end of a shorter month. Calendar months
    // count from 0, so the month number is decreased by 1.
    calendar.set(year, monthNumber - 1, 1)
    // Calendar carries month overflow into the year, so December plus 1 gives January of the
    // following year. A month part of 13 also rolls into January of the next year, because
    // Calendar is lenient by default.
    calendar.add(Calendar.MONTH, delta)
    // Locale.US keeps the digits ASCII on any device. The padding gives four-digit years and
    // two-digit months.
    return String.format(Locale.US, "%04d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
}

/**
 * Three tabs: daily and monthly show statistics, and 打卡记录 shows clock records. The add button
 * appears only on the records tab.
 */
@Composable
fun AttendanceAdminScreen(onBack: () -> Unit) {
    val hud = rememberHud()
    var tab by remember { mutableStateOf("daily") }
    var showAddDialog by remember { mutableStateOf(false) }
    // Clock records load once, keyed on Unit, and are handed to the records tab.
    val records = rememberLoader(Unit, emptyList()) { fetchClockRecords() }
    AdminScaffold("考勤管理", onBack, hud,
        actions = {
            if (tab == "records") {
                TextButton({ showAddDialog = true }) { Icon(Icons.Default.Add, contentDescription = "录入考勤") }
            }
        }) {
        Column(Modifier.fillMaxSize()) {
            SegmentedTabs(listOf("daily" to "每日", "monthly" to "每月统计", "records" to "打卡记录"), tab) { tab = it }
            Box(Modifier.weight(1f)) {
                if (tab == "records") {
                    // The tab receives the add-dialog flag and a setter, so the top-bar button and
                    // the tab share that one state.
                    ClockRecordsTab(hud, records.value, showAddDialog) { showAddDialog = it }
                } else {
                    // The daily and monthly tabs both go to AttendanceStatsTab with the tab code.
                    AttendanceStatsTab(tab)
                }
            }
        }
    }
}

/** 考勤记录 · 管理员 根据 打卡记录*/
@Composable
fun AttendanceRecordsPane(
    action: AsyncActionState,
    staffOptions: List<Pair<String, String>>,
    showAdd: Boolean,
    onShowAddChange: (Boolean) -> Unit,
) {
    // Preset range plus explicit from and to dates. Both dates start as today.
    var range by remember { mutableStateOf("today") }
    var dateFrom by remember { mutableStateOf(currentDate()) }
    var dateTo by remember { mutableStateOf(currentDate()) }
    var staffFilter by remember { mutableStateOf("") }
    var showStaffPicker by remember { mutableStateOf(false) }
    var showCustomDates by remember { mutableStateOf(false) }
    var clockOutTarget by remember { mutableStateOf<JsonObject?>(null) }
    val staffName: (String) -> String = { id -> staffOptions.firstOrNull { it.first == id }?.second ?: id }
    // Any change to the dates or the staff filter gives a new pager key, which rebuilds the pager.
    val filtersKey = "$dateFrom|$dateTo|$staffFilter"

    // Dates are sent as epoch seconds. Adding 86 400 (24 × 3600) to the end date makes the last
    // day inclusive, so when from equals to the window is exactly one day long.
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
    val items = pager.items
    // Counts cover only the rows loaded so far, not the server total. The hint shows loaded rows
    // next to total for that reason.
    val statusCounts = items.groupingBy { it.string("status") }.eachCount()

    Column(Modifier.fillMaxSize()) {
        // Presets set both dates from presetDateRange. 自定义 only opens the date dialog, and range
        // changes after that dialog is submitted.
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
            // A one-day range shows a single date instead of from ~ to.
            Text(
                if (dateFrom == dateTo) dateFrom else "$dateFrom ~ $dateTo",
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )
        }
        HintText("已加载 ${items.size} / ${pager.totalCount} 条 · 正常 ${statusCounts["normal"] ?: 0} · 迟到 ${statusCounts["late"] ?: 0} · 早退 ${statusCounts["early"] ?: 0} · 缺勤 ${statusCounts["absent"] ?: 0}")
        Box(Modifier.weight(1f)) {
            // attendance_id keys each row.
            PagedList(pager, "该时间段暂无打卡记录", { it.string("attendance_id") }) { rec ->
                val clock = rec.double("clock_out_at"); val st = rec.string("status")
                val source = rec.string("source_text")
                val note = rec.string("note")
                // The date is the first 10 characters of the formatted clock-in. env_flag
                // "abnormal" or "outside" adds a location tag, and a non-blank note goes on its
                // own line.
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
    // Single-select staff picker whose first option "" stands for all staff. Confirming with
    // nothing selected also gives "".
    if (showStaffPicker) renderSelectionList(
        "选择员工", listOf("" to "全部员工") + staffOptions,
        setOf(staffFilter), false,
        onConfirm = { picked ->
            staffFilter = picked.firstOrNull().orEmpty()
            showStaffPicker = false
        },
        onDismiss = { showStaffPicker = false },
    )
    // Both dates are required. Submitting also marks the range as custom.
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
    // Copying into a local val lets the non-null check below apply through the whole block.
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
                    // The dialog closes and the list reloads only after clockOutAction returns. If
                    // it throws, the two lines after it do not run.
                    clockOutAction(clockIn, values, sel)
                    clockOutTarget = null
                    pager.reload()
                }
            },
            onDismiss = { clockOutTarget = null },
        )
    }
    // The parent owns this flag through showAdd and onShowAddChange.
    if (showAdd) {
        val fields = listOf(
            FilterField("staff", "员工", FieldType.Select(staffOptions), true), FilterField("date", "日期", FieldType.Date, true),
            FilterField("in", "上班时间", FieldType.Time, true), FilterField("out", "下班时间（选填）", FieldType.Time),
            FilterField("status", "状态", FieldType.Select(attendanceStatusLabels.entries.map { it.key to it.value }), true),
            FilterField("note", "备注", FieldType.Text),
        )
        // Defaults are the first staff option, today, 09:00, no clock-out and a normal status.
        val defaults = mapOf(
            "staff" to staffOptions.firstOrNull()?.first.orEmpty(), "date" to currentDate(),
            "in" to "09:00", "out" to "", "status" to "normal",
        )
        FormDialog(
            "录入考勤", fields, defaults, "录入", action.busy,
            onSubmit = { values ->
                action.launch {
                    // The form is posted as a record: times in epoch seconds, no clock-out as 0.
                    manualRecordAction(values)
                    // The dialog closes and the list reloads only after manualRecordAction
                    // returns.
                    onShowAddChange(false)
                    pager.reload()
                }
            },
            onDismiss = { onShowAddChange(false) },
        )
    }
}

/**
 * Lists leave requests for one status at a time. Tapping a row opens a detail dialog with a note
 * field and approve or reject buttons.
 */
@Composable
fun LeaveApprovalScreen(onBack: () -> Unit) {
    val asyncState = rememberHud()
    // Starts on pending requests. The "" filter option means all statuses.
    val statusFilter = remember { mutableStateOf("pending") }
    val selectedRecord = remember { mutableStateOf<JsonObject?>(null) }
    val actionEnabled = remember { mutableStateOf(true) }
    // Member options load once and are used only to name applicants.
    val optionsState =
        rememberLoader(
            dependency = Unit,
            initialValue = emptyList<AttendanceMemberOption>(),
        ) { loadMemberOptions() }
    val filterValue = statusFilter.value
    // Reads statusFilter.value when a page loads, so it always uses the current filter. The pager
    // below is keyed on the filter value captured at composition, so a change rebuilds it.
    val pagerLoader: suspend (Int) -> Pair<List<JsonObject>, Int> = { targetPage ->
        val body =
            AttendanceApi.get(
                "${getCurrentDateText()}/leaves${
                    AttendanceApi.buildQuery(
                        "status" to statusFilter.value,
                        "page" to targetPage,
                        "page_size" to 30,
                    )
                }",
            )
        getObjectList(body, "items") to getInt(body, "total")
    }
    val pager =
        rememberPager(
            dependency = filterValue,
            loader = pagerLoader,
        )
    // Remembered per loader state. resolveMemberName turns a staff id into a display name.
    val memberNameOf: (String) -> String =
        remember(optionsState) {
            { value -> resolveMemberName(optionsState, value) }
        }
    AdminScaffold(
        title = "请假审批",
        onBack = onBack,
        asyncState = asyncState,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FilterRow(
                options =
                    listOf(
                        "pending" to "待审批",
                        "approved" to "已批准",
                        "rejected" to "已拒绝",
                        "" to "全部",
                    ),
                selected = statusFilter.value,
                onSelect = { statusFilter.value = it },
            )
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // leave_id keys each row. Each row's content comes from LeaveItemContent, which
                // receives the selection state so it can open the detail dialog.
                PagerList(
                    pager = pager,
                    emptyText = "暂无请假记录",
                    keyOf = { getFirstNonBlankString(it, "leave_id") },
                ) { item ->
                    LeaveItemContent(memberNameOf, selectedRecord).invoke(item)
                }
            }
        }
    }
    // The note is remembered per item, so opening another leave starts with an empty note.
    selectedRecord.value?.let { item ->
        val remark = remember(item) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { selectedRecord.value = null },
            confirmButton = {
                Row {
                    // Both buttons call confirmAction with the typed note and, when it finishes,
                    // close the dialog and refresh the pager. They stay disabled while the HUD is
                    // running.
                    TextButton(
                        onClick = {
                            actionEnabled.value = false
                            confirmAction(asyncState, item, approved = false, note = remark.value) {
                                selectedRecord.value = null
                                pager.refresh()
                            }
                        },
                        enabled = !asyncState.isRunning(),
                    ) {
                        Text("拒绝")
                    }
                    Button(
                        onClick = {
                            actionEnabled.value = true
                            confirmAction(asyncState, item, approved = true, note = remark.value) {
                                selectedRecord.value = null
                                pager.refresh()
                            }
                        },
                        enabled = !asyncState.isRunning(),
                    ) {
                        Text("批准")
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedRecord.value = null }) {
                    Text("取消")
                }
            },
            title = { Text("请假详情") },
            text = {
                Column {
                    // The applicant is staff_name, or the member name found by staff_user_id when
                    // staff_name is blank.
                    val staffName = getFirstNonBlankString(item, "staff_name")
                    KvLine(
                        "申请人",
                        staffName.ifBlank { memberNameOf(getFirstNonBlankString(item, "staff_user_id")) },
                    )
                    KvLine(
                        "类型",
                        leaveTypeLabels[getFirstNonBlankString(item, "type")]
                            ?: "",
                    )
                    // Start and end are read as doubles and formatted by formatFullDateTimeOrDash.
                    KvLine(
                        "时间",
                        "${formatFullDateTimeOrDash(getDouble(item, "start_at"))} ~ ${formatFullDateTimeOrDash(getDouble(item, "end_at"))}",
                    )
                    KvLine("事由", getFirstNonBlankString(item, "reason"))
                    OutlinedTextField(
                        value = remark.value,
                        onValueChange = { remark.value = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        label = { Text("备注") },
                    )
                }
            },
        )
    }
}

/**
 * The state must hold a List. Any other value makes the cast throw ClassCastException, and null
 * does too.
 */
fun readMemberList(state: MutableState<Any?>): List<*> {
    return state.value as List<*>
}

fun writeEnabledFlag(state: MutableState<Any?>, flag: Boolean) {
    state.value = flag
}

fun setEnabledFlag(state: MutableState<Any?>, flag: Boolean) {
    writeSelectedFlag(state, flag)
}

fun readTitleText(state: MutableState<Any?>): String {
    return readLabelText(state)
}

fun readSubtitleText(state: MutableState<Any?>): String {
    return state.value as String
}


fun writeMemberList(state: MutableState<Any?>, list: List<*>) {
    state.value = list
}

/**
 * Casting to Int? lets a null value pass through as null.
 */
fun readCounter(state: MutableState<Any?>): Int? {
    return state.value as Int?
}

/**
 * Passes the scope, the context and the four states on to startLocationFetch, in the same order.
 */
fun startSetup(scope: CoroutineScope, context: Context, firstState: MutableState<Any?>, secondState: MutableState<Any?>, thirdState: MutableState<Any?>, fourthState: MutableState<Any?>) {
    startLocationFetch(scope, context, firstState, secondState, thirdState, fourthState)
}

fun writeSearchQuery(state: MutableState<Any?>, text: String) {
    setReasonState(state, text)
}

/**
 * Passes the callback, the changed flags, the composer and the force value on to
 * rebuildAttendanceAdmin.
 */
fun rebuildAttendanceAdminAction(callback: Function0<Unit>, changed: Int, composer: Composer, force: Int) {
    rebuildAttendanceAdmin(callback, changed, composer, force)
}

fun writeLabelText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readHeaderText(state: MutableState<Any?>): String {
    return state.value as String
}

fun readFooterText(state: MutableState<Any?>): String {
    return state.value as String
}

fun writeSelectedIndex(state: MutableState<Any?>, index: Int?) {
    state.value = index
}

fun readDisplayName(state: MutableState<Any?>): String {
    return getStringStateB(state)
}

fun readErrorText(state: MutableState<Any?>): String {
    return readString(state)
}

/**
 * The String reads from this point on cast directly and throw when the state holds another type.
 */
fun readHintText(state: MutableState<Any?>): String {
    return state.value as String
}

fun writeHintText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun writeErrorText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readPageIndex(state: MutableState<Any?>): Int? {
    return state.value as Int?
}

fun applyDisplayName(state: MutableState<Any?>, text: String) {
    setStringStateD(state, text)
}

fun applySearchQuery(state: MutableState<Any?>, text: String) {
    writeStringValue(state, text)
}

fun writeTitleText(state: MutableState<Any?>, text: String) {
    state.value = text
}

/**
 * Writes null as the profile through writeProfileJson.
 */
fun clearProfileData(state: MutableState<Any?>) {
    writeProfileJson(state, null as JsonObject?)
}

fun readUserName(state: MutableState<Any?>): String {
    return state.value as String
}

fun writePageIndex(state: MutableState<Any?>, index: Int?) {
    state.value = index
}

fun readAvatarUrl(state: MutableState<Any?>): String {
    return getStringStateE(state)
}

fun readMemberItems(state: MutableState<Any?>): List<*> {
    return state.value as List<*>
}

fun readNoteText2(state: MutableState<Any?>): String {
    return state.value as String
}

// Re-runs the screen with the low "changed" bit forced on
fun recomposeWithFlags(callback: Function0<Unit>, changed: Int, composer: Composer, force: Int) {
    LeaveApprovalScreen(callback, composer, M0_2.a(changed or 1))
}

fun writeNoteText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readLoadingFlag(state: MutableState<Any?>): Boolean {
    return state.value as Boolean
}

fun applyNoteText(state: MutableState<Any?>, text: String) {
    setStringStateF(state, text)
}

/**
 * Passes the state and the list on to setListValue.
 */
fun applyMemberList(state: MutableState<Any?>, list: List<*>) {
    setListValue(state, list)
}

fun writeEmailText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readPhoneText(state: MutableState<Any?>): String {
    return state.value as String
}

fun readAddressText(state: MutableState<Any?>): String {
    return state.value as String
}

fun writeVisibleFlag(state: MutableState<Any?>, flag: Boolean) {
    state.value = flag
}

fun readStatusText(state: MutableState<Any?>): String {
    return getStringStateG(state)
}

fun readRoleText(state: MutableState<Any?>): String {
    return state.value as String
}

fun readBioText(state: MutableState<Any?>): String {
    return state.value as String
}

fun writeBioText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun writeRoleText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readGroupText(state: MutableState<Any?>): String {
    return state.value as String
}

fun applyStatusText(state: MutableState<Any?>, text: String) {
    setStringStateH(state, text)
}

/**
 * Writes the role text through setSkipText.
 */
fun applyRoleText(state: MutableState<Any?>, text: String) {
    setSkipText(state, text)
}

fun writeGroupText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readProfileJson(state: MutableState<Any?>): JsonObject? {
    return state.value as JsonObject?
}

fun readTokenText(state: MutableState<Any?>): String {
    return state.value as String
}

fun writeTokenText(state: MutableState<Any?>, text: String) {
    state.value = text
}

fun readRegionText(state: MutableState<Any?>): String {
    return getStringStateI(state)
}

/**
 * Reads the flag through getBooleanState.
 */
fun isSelectionActive(state: MutableState<Any?>): Boolean {
    return getBooleanState(state)
}

fun readEnabledFlag(state: MutableState<Any?>): Boolean {
    return state.value as Boolean
}

fun writeProfileJson(state: MutableState<Any?>, profile: JsonObject?) {
    state.value = profile
}

fun writeRegionText(state: MutableState<Any?>, text: String) {
    state.value = text
}


fun applyRegionText(state: MutableState<Any?>, text: String) {
    setStringStateK(state, text)
}

fun applySelectionFlag(state: MutableState<Any?>, flag: Boolean) {
    setBooleanState2(state, flag)
}

fun writeActiveFlag(state: MutableState<Any?>, flag: Boolean) {
    state.value = flag
}

fun writeSelectedFlag(state: MutableState<Any?>, flag: Boolean) {
    state.value = flag
}

fun readSearchText(state: MutableState<Any?>): String {
    return state.value as String
}

/**
 * Stores the chosen items first and then hides the dialog, in that order.
 */
fun saveSelectionAndReset(selectedItems: MutableState<Any?>, showDialog: MutableState<Any?>, items: Set<*>) {
    setSelectedItems(selectedItems, items)
    setShowDialog(showDialog, false)
}

fun readSelectionSummary(state: MutableState<Any?>): String {
    return getStringStateM(state)
}

/**
 * The Set read goes through getSetState.
 */
fun readSelectedSet(state: MutableState<Any?>): Set<*> {
    return getSetState(state)
}

/**
 * Passes both states, the index and the list on to replaceListEntry.
 */
fun replaceListEntryAction(state: MutableState<Any?>, index: Int, secondState: MutableState<Any?>, list: List<*>) {
    replaceListEntry(state, index, secondState, list)
}

fun applyFlagSetFAction(state: MutableState<Any?>, secondState: MutableState<Any?>, items: Set<*>) {
    applyFlagSetF(state, secondState, items)
}

fun applyFlagSetDAction(state: MutableState<Any?>, secondState: MutableState<Any?>, items: Set<*>) {
    applyFlagSetD(state, secondState, items)
}

/**
 * Passes both arguments on to resolveStaffName above.
 */
fun resolveStaffNameAction(requestState: RequestState, profile: JsonObject): String {
    return resolveStaffName(requestState, profile)
}
