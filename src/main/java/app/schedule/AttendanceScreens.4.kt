package app.schedule

import androidx.compose.runtime.MutableState as r0_2
import V.c_2
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject
import androidx.compose.foundation.lazy.LazyListScope as y_2

fun saveAttendanceRule(obj: JsonObject, onSave: (JsonObject) -> Unit, nameState: r0_2<String>, typeState: r0_2<String>, periodsState: r0_2<List<Pair<String, String>>>, applyAllState: r0_2<Boolean>, memberIdsState: r0_2<Set<String>>, workDaysState: r0_2<Set<String>>, locationsState: r0_2<List<List<String>>>, errorState: r0_2<String?>, enabledState: r0_2<Boolean>, exemptIdsState: r0_2<Set<String>>, lateGraceState: r0_2<String>, earlyGraceState: r0_2<String>, absentLateState: r0_2<String>, freeWorkState: r0_2<String>, punchMethodState: r0_2<String>, enforceState: r0_2<String>, outOfRangeState: r0_2<String>, wifisState: r0_2<String>, dayStartState: r0_2<String>, mustDatesState: r0_2<Set<String>>, skipDatesState: r0_2<Set<String>>, holidaySkipState: r0_2<Boolean>, alternateModeState: r0_2<String>, intervalState: r0_2<String>, makeupEnabledState: r0_2<Boolean>, makeupTypesState: r0_2<Set<String>>, makeupWindowState: r0_2<String>, makeupLimitState: r0_2<String>) {
    // 依次校验表单，第一条不通过的提示写入错误状态
    errorState.value = when {
        nameState.value.isBlank() -> "请填写规则名称"
        // Only the "fixed" type needs time periods, and the "shift" type skips the workday check
        // below.
        typeState.value == "fixed" && periodsState.value.isEmpty() -> "请至少设置一个上下班时段"
        !applyAllState.value && memberIdsState.value.isEmpty() -> "请选择打卡人员，或开启「全员适用」"
        typeState.value != "shift" && workDaysState.value.isEmpty() -> "请选择工作日"
        else -> {
            // Each location row must hold at least four entries (name, latitude, longitude,
            // radius). A coordinate that is blank, unparseable or exactly 0 counts as invalid, so
            // a point on the equator or prime meridian is rejected too.
            val bad = locationsState.value.any { row -> (row[1].toDoubleOrNull() ?: 0.0) == 0.0 || (row[2].toDoubleOrNull() ?: 0.0) == 0.0 }
            if (bad) "打卡地点的经纬度无效，请用「使用当前位置」或手动填写" else null
        }
    }
    // On any failed check the save stops here and onSave is never called. On success the error
    // state has already been reset to null.
    if (errorState.value != null) return
    // 去掉服务端维护的字段，再写入表单里的值
    val rule = JsonObject(obj.toMutableMap().apply {
        listOf("rule_id", "org_id", "created_at", "updated_at", "member_count").forEach { remove(it) }
        // Keys of obj not removed above and not listed here are kept unchanged. Members are sent
        // empty when apply_all is on. Non-numeric work days are dropped and the rest sorted, so
        // {"5","1","x"} becomes [1,5]. Blank or unparseable minutes become 0, except absent_late,
        // which becomes 60.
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
    // The rule is built from a copy, so obj is left unchanged.
    onSave(rule)
}

fun setNameState(state: r0_2<String>, text: String) { writeTokenText(state, text) }

fun getRuleDefaults(): Map<String, String> = attendanceAbnormalLabels

fun onApplyRuleSet(name: String, nameState: r0_2<String>, typeState: r0_2<String>, periodsState: r0_2<List<Pair<String, String>>>, keep: Set<String>) { applyRuleSet(name, nameState, typeState, periodsState, keep) }

fun getStringValue(state: r0_2<String>): String = state.value

fun resolveStaffName(membersState: RequestState, obj: JsonObject): String {
    val names = membersState.value
    // 没有员工名时按 staff_user_id 在成员列表里查找
    return getFirstNonBlankString(obj, "staff_name").ifBlank { names.firstOrNull { it.first == getFirstNonBlankString(obj, "staff_user_id") }?.second } ?: "成员"
}

fun getListValue(state: r0_2<List<List<String>>>) = state.value

fun getRuleTitleText(state: r0_2<String?>) = getSearchText(state)

fun getEarlyGraceText(state: r0_2<String>) = readUserName(state)

fun getDefaultPeriods(): List<String> = abnormalTypeLabels

fun lookupMemberName(list: List<Pair<String, String>>, id: String): String = findMemberName(list, id)

fun setStringValue(state: r0_2<String>, text: String) { state.value = text }

fun confirmRejection(actionState: AsyncActionState, viewModel: PagedListViewModel, state: r0_2<JsonObject?>, obj: JsonObject, map: Map<String, Any>) {
    // On success, the selection is cleared and the list reloads.
    actionState.run("已驳回", { resetRuleState(viewModel, state) }, RejectMakeupAction(obj, map, null))
}

fun setListValue(state: r0_2<List<List<String>>>, list: List<List<String>>) { state.value = list }

fun setTitleText(state: r0_2<String>, text: String) { setFilterText(state, text) }

fun setEarlyGraceText(state: r0_2<String>, text: String) { writeNoteText(state, text) }

fun getDefaultWeekdays(): List<String> = shiftModeLabels

fun attendanceIdOf(item: JsonObject) = getAttendanceId(item)

fun shiftDateBack(type: String, textState: r0_2<String>, stringState: r0_2<String>) {
    // In "daily" mode this moves the date back one day. Every other type moves the month field
    // back one month instead.
    if (type == "daily") writeString(textState, shiftDate(getTextState(textState), -1)) else setStringValue(stringState, shiftMonth(getStringValue(stringState), -1))
}

fun resetRuleState(viewModel: PagedListViewModel, state: r0_2<JsonObject?>) {
    // The selected object is cleared before the refresh.
    writeJsonObject(state, null); viewModel.refresh()
}

fun extractStaffName(item: JsonObject): CharSequence = getFirstNonBlankString(item, "name")

fun isRuleEnabled(state: r0_2<Boolean>) = isVisible(state)

fun getAbsentLateText(state: r0_2<String>) = readAddressText(state)

fun getDefaultDates(): List<String> = weekdayLabels

fun onConfirmRejection(actionState: AsyncActionState, viewModel: PagedListViewModel, state: r0_2<JsonObject?>, obj: JsonObject, map: Map<String, Any>) { confirmRejection(actionState, viewModel, state, obj, map) }

fun shiftDateForward(type: String, textState: r0_2<String>, stringState: r0_2<String>) {
    if (type == "daily") writeString(textState, shiftDate(getTextState(textState), 1)) else setStringValue(stringState, shiftMonth(getStringValue(stringState), 1))
}

fun clearRuleJson(state: r0_2<JsonObject?>) { writeJsonObject(state, null) }

fun getSkipText(state: r0_2<String>): String = state.value

fun setBooleanValue(state: r0_2<Boolean>, value: Boolean) { setCanEdit(state, value) }

fun setAbsentLateText(state: r0_2<String>, text: String) { writeRoleText(state, text) }

fun formatDecimal(hours: Double) = formatTimeOfDay(hours)

fun buildLocationList(list: List<JsonObject>, text: String, scope: y_2) {
    scope.items(list.size, ListItemAccessor({ attendanceItemKey(it) }, list), ListItemAccessorAlt(NullSink, list), c_2.b(-632812321, true, AttendanceItemRenderer(list, text)) as @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
}

@Composable fun previewRuleEditor(content: () -> Unit) { makeupApprovalScreen(content) }

fun setSkipText(state: r0_2<String>, text: String) { state.value = text }

@Composable fun renderRuleEditor(actionState: AsyncActionState, list: List<JsonObject>, enabled: Boolean, onAction: (JsonObject) -> Unit) {
    attendanceRecordsPane(actionState, list, enabled, onAction)
}

fun getFreeWorkText(state: r0_2<String>) = readTokenText(state)

fun getCurrentDateText() = orgsEndpoint()

fun onReplaceEntryRange(state: r0_2<String?>, index: Int, state2: r0_2<List<List<String>>?>, map: MutableMap<String, Any>) { replaceEntryRange(state, index, state2, map) }

fun extractUserId(item: JsonObject): Any? = getFirstNonBlankString(item, "user_id")
