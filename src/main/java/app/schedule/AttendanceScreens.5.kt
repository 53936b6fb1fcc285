package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Keys are the stored status and leave-type codes; values are the labels shown to users.
 */
val attendanceStatusLabels = mapOf("normal" to "正常", "late" to "迟到", "early" to "早退", "absent" to "缺勤")
val leaveTypeLabels = mapOf("annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他")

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
    // Reading fields from an empty object lets the same initialisers serve both create and edit.
    // `rule` itself stays nullable so later code can still tell the two apart.
    val d = rule ?: emptyJson()
    val name = remember { mutableStateOf(stringField(d, "name")) }
    // Blank stored values fall back to defaults: type "fixed", and likewise for the other choice
    // fields below.
    val ruleType = remember { mutableStateOf(stringField(d, "rule_type").ifBlank { "fixed" }) }
    // On an existing rule a missing field reads through `booleanField`, so `rule == null` is
    // checked to give new rules their own default (true) instead.
    val enabled = remember { mutableStateOf(if (rule == null) true else booleanField(d, "enabled")) }
    val applyAll = remember { mutableStateOf(booleanField(d, "apply_all")) }
    val memberIds = remember { mutableStateOf(stringListField(d, "member_ids").toSet()) }
    val exemptIds = remember { mutableStateOf(stringListField(d, "exempt_ids").toSet()) }
    // Work days are kept as strings so they match the keys of `weekdayOptions`. When `work_days`
    // is absent or not an array, they default to "1".."5". Non-primitive elements become "".
    val workDays = remember {
        objectListField(d, "work_days")
        mutableStateOf(
            (d["work_days"] as? JsonArray)?.map { (it as? JsonPrimitive)?.content ?: "" }?.toSet()
                ?: setOf("1", "2", "3", "4", "5")
        )
    }
    // With no stored periods, one 09:00–18:00 period is shown.
    val periods = remember {
        mutableStateOf(
            objectListField(d, "periods").map { stringField(it, "start") to stringField(it, "end") }
                .ifEmpty { listOf("09:00" to "18:00") }
        )
    }
    val lateGrace = remember { mutableStateOf(intField(d, "late_grace_min").toString()) }
    val earlyGrace = remember { mutableStateOf(intField(d, "early_grace_min").toString()) }
    // A new rule starts at 60 minutes. An existing rule shows whatever `intField` returns, even
    // when the field is absent.
    val absentLate = remember {
        mutableStateOf(if (rule == null) "60" else intField(d, "absent_late_min").toString())
    }
    val freeWork = remember { mutableStateOf(intField(d, "free_work_min").toString()) }
    val dayStart = remember { mutableStateOf(stringField(d, "day_start").ifBlank { "05:00" }) }
    val mustDates = remember { mutableStateOf(stringListField(d, "must_dates").toSet()) }
    val skipDates = remember { mutableStateOf(stringListField(d, "skip_dates").toSet()) }
    val holidaySkip = remember { mutableStateOf(booleanField(d, "holiday_skip")) }
    val alternateMode = remember { mutableStateOf(stringField(d, "alternate_mode").ifBlank { "multi" }) }
    // A new rule starts at 5 minutes; an existing rule keeps its stored value.
    val interval = remember {
        mutableStateOf(if (rule == null) "5" else intField(d, "interval_min").toString())
    }
    // "must" / "skip": which date list the add dialog writes to
    val addDateMode = remember { mutableStateOf<String?>(null) }
    // "must" / "skip": which date list is being reviewed
    val editDatesMode = remember { mutableStateOf<String?>(null) }
    val punchMethod = remember { mutableStateOf(stringField(d, "punch_method").ifBlank { "phone" }) }
    val enforceOn = remember { mutableStateOf(stringField(d, "enforce_on").ifBlank { "app" }) }
    val outOfRange = remember { mutableStateOf(stringField(d, "out_of_range").ifBlank { "abnormal" }) }
    // each location: name, latitude, longitude, radius in metres
    val locations = remember {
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
    // SSIDs are edited as one text block, one per line, joined with "\n".
    val wifis = remember {
        mutableStateOf(objectListField(d, "wifis").joinToString("\n") { stringField(it, "ssid") })
    }
    // A new rule allows make-up punches by default. An existing rule uses the stored flag.
    val makeupEnabled = remember { mutableStateOf(if (rule == null) true else booleanField(d, "makeup_enabled")) }
    // An empty stored list reopens with every make-up type selected, so clearing all types and
    // saving reloads as "all".
    val makeupTypes = remember {
        mutableStateOf(
            stringListField(d, "makeup_types").toSet().ifEmpty { makeupTypeOptions.map { it.first }.toSet() }
        )
    }
    val makeupWindow = remember { mutableStateOf(intField(d, "makeup_window_days").toString()) }
    val makeupLimit = remember { mutableStateOf(intField(d, "makeup_monthly_limit").toString()) }
    val showMemberPicker = remember { mutableStateOf(false) }
    val showExemptPicker = remember { mutableStateOf(false) }
    val showWorkdayPicker = remember { mutableStateOf(false) }
    val showMakeupTypePicker = remember { mutableStateOf(false) }
    val editLocationIndex = remember { mutableStateOf<Int?>(null) }
    val editPeriodIndex = remember { mutableStateOf<Int?>(null) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val errorText = remember { mutableStateOf<String?>(null) }
    // Falls back to the raw id when the member is not in `memberOptions`, so stale ids still show.
    val memberName = { id: String -> memberOptions.firstOrNull { it.first == id }?.second ?: id }
    val title = if (rule == null) "新建打卡规则" else "编辑打卡规则"

    // State holders rather than values are passed, so `saveRule` can write `errorText`. The button
    // is disabled while `runner` is busy, which blocks a second save in flight.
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
            // Errors written by `saveRule` appear at the top of the form.
            errorText.value?.let {
                Text(it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
            }
            OutlinedTextField(
                value = name.value, onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(), label = { Text("规则名称") }, singleLine = true,
            )
            FieldEditor(
                field = FormField("t", "考勤类型", FieldType.Choice(ruleTypeOptions())),
                value = ruleType.value, onValueChange = { ruleType.value = it },
            )
            SwitchRow("启用", enabled.value) { enabled.value = it }
            SwitchRow("全员适用", applyAll.value) { applyAll.value = it }
            // Members are picked only when the rule does not apply to everyone. The chosen ids are
            // kept either way.
            if (!applyAll.value) {
                TextButton(onClick = { showMemberPicker.value = true }) {
                    Text("打卡人员：" + memberIds.value.joinToString("、") { memberName(it) })
                }
            }
            TextButton(onClick = { showExemptPicker.value = true }) {
                Text("无需打卡人员：" + exemptIds.value.joinToString("、") { memberName(it) })
            }
            TextButton(onClick = { showWorkdayPicker.value = true }) {
                Text("工作日：" + weekdayOptions.filter { it.first in workDays.value }.joinToString("、") { it.second })
            }
            // Periods are shown only for the fixed type. They stay in state and are passed to
            // `saveRule` whichever type is selected.
            if (ruleType.value == "fixed") {
                SectionTitle("上下班时段（最多 3 段）")
                periods.value.forEachIndexed { index, (start, end) ->
                    ListRow("$start - $end", onClick = { editPeriodIndex.value = index })
                }
                // At most 3 periods. A new one defaults to 14:00–18:00 and its editor opens
                // immediately, so the button hides once 3 exist.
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
            // Grace and absence thresholds apply to the non-free types. Free mode uses a
            // minimum-minutes field and a day-start time instead.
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
                // The review dialog opens only when the list has dates, so an empty selection
                // dialog is never shown.
                TextButton(onClick = { if (mustDates.value.isNotEmpty()) editDatesMode.value = "must" }) {
                    Text("必须打卡日期（${mustDates.value.size}）")
                }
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
            // Hidden for shift rules. The switch value is kept and still passed to `saveRule`.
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
            locations.value.forEachIndexed { index, location ->
                val locationTitle = location[0].ifBlank { "地点 ${index + 1}" }
                ListRow(
                    locationTitle, "(${location[1]}, ${location[2]}) 半径 ${location[3]} 米",
                    onClick = { editLocationIndex.value = index },
                )
            }
            // Appends a placeholder (blank name, 0.0/0.0, 200 m radius) and opens its editor at
            // once. `size - 1` is read after the append, so it points at the new entry.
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
            if (rule != null) {
                TextButton(onClick = { showDeleteConfirm.value = true }) { Text("删除规则") }
            }
        }
    }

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
    // If the index no longer points at a period, the edit state is reset instead of opening a
    // dialog.
    editPeriodIndex.value?.let { index ->
        val period = periods.value.getOrNull(index)
        if (period == null) {
            editPeriodIndex.value = null
        } else {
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
                        // A missing start or end is written as "" rather than null.
                        it[index] = values["s"].orEmpty() to values["e"].orEmpty()
                    }
                    editPeriodIndex.value = null
                },
                onDismiss = { editPeriodIndex.value = null },
            )
        }
    }
    // Same guard as for periods: an index outside the list clears the edit state.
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
                    // Dismissing drops the location if its name is still blank. This discards a
                    // just-added placeholder, and also any existing entry whose name was cleared.
                    if (location[0].isBlank()) {
                        locations.value = locations.value.filterIndexed { i, _ -> i != index }
                    }
                    editLocationIndex.value = null
                },
            )
        }
    }
    // The date field starts at today. A blank result is ignored, and adding a date already present
    // leaves the set unchanged.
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
    // Options are sorted and all start selected. Confirming replaces the list with the checked
    // ones, so unchecking deletes.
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
    // `rule != null` is repeated so `rule` can be used as non-null here. Deletion receives the
    // rule as loaded, not the edited fields.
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
