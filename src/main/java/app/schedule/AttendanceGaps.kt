/*
 * The attendance screens' missing pieces (see AttendanceScreens.kt): the leave decision, the
 * make-up reject, the rule list's save/delete/close, the option lists of the rule editor, the
 * location dialog under the name the editor calls, and the state accessors the screen's helpers
 * read and write through (each one reads or writes the state's value).
 */
package app.schedule

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** A member option of the leave screen: (user id, name). */
typealias AttendanceMemberOption = Pair<String, String>

// ─── Option lists ───────────────────────────────────────────────────────────────────────────────

/** The rule types (fixed / shift / free) as (code, label). */
val ruleTypeOptions: List<Pair<String, String>> get() = shiftModeLabels

fun ruleTypeOptions(): List<Pair<String, String>> = shiftModeLabels

/** Monday "1" to Sunday "7". */
val weekdayOptions: List<Pair<String, String>> get() = weekdayLabels

val defaultWeekdays: List<Pair<String, String>> get() = weekdayLabels

/** The punches a make-up may stand for: 缺卡, 迟到, 早退, 其他异常 (a normal punch needs none). */
val makeupTypeOptions: List<Pair<String, String>> get() = abnormalTypeLabels.filter { it.first != "normal" }

fun makeupTypeOptions(): List<Pair<String, String>> = makeupTypeOptions

/** The label of an attendance status code (see AttendanceScreens.statusLabel). */
fun resolveKey(status: String): String = AttendanceScreens.statusLabel(status)

// ─── Decisions and rule actions ─────────────────────────────────────────────────────────────────

/** Approves or rejects a leave with the approver's note; onDone after it is stored. */
fun confirmAction(actionState: AsyncActionState, leave: JsonObject, approved: Boolean, note: String, onDone: () -> Unit) =
    AttendanceScreens.approveLeave(actionState, leave, approved, note, onDone)

/** Rejects a make-up request with the dialog's note, then closes the dialog and reloads the list. */
fun rejectMakeup(actionState: AsyncActionState, pager: PagedListViewModel, target: MutableState<JsonObject?>, makeup: JsonObject, values: Map<String, String>) =
    confirmRejection(actionState, pager, target, makeup, values)

/** The editor's save: checks the form and builds the rule body (saveAttendanceRule), then hands it on. */
fun saveRule(
    obj: JsonObject, onSave: (JsonObject) -> Unit, nameState: MutableState<String>, typeState: MutableState<String>,
    periodsState: MutableState<List<Pair<String, String>>>, applyAllState: MutableState<Boolean>,
    memberIdsState: MutableState<Set<String>>, workDaysState: MutableState<Set<String>>,
    locationsState: MutableState<List<List<String>>>, errorState: MutableState<String?>, enabledState: MutableState<Boolean>,
    exemptIdsState: MutableState<Set<String>>, lateGraceState: MutableState<String>, earlyGraceState: MutableState<String>,
    absentLateState: MutableState<String>, freeWorkState: MutableState<String>, punchMethodState: MutableState<String>,
    enforceState: MutableState<String>, outOfRangeState: MutableState<String>, wifisState: MutableState<String>,
    dayStartState: MutableState<String>, mustDatesState: MutableState<Set<String>>, skipDatesState: MutableState<Set<String>>,
    holidaySkipState: MutableState<Boolean>, alternateModeState: MutableState<String>, intervalState: MutableState<String>,
    makeupEnabledState: MutableState<Boolean>, makeupTypesState: MutableState<Set<String>>,
    makeupWindowState: MutableState<String>, makeupLimitState: MutableState<String>,
) = saveAttendanceRule(
    obj, onSave, nameState, typeState, periodsState, applyAllState, memberIdsState, workDaysState, locationsState,
    errorState, enabledState, exemptIdsState, lateGraceState, earlyGraceState, absentLateState, freeWorkState,
    punchMethodState, enforceState, outOfRangeState, wifisState, dayStartState, mustDatesState, skipDatesState,
    holidaySkipState, alternateModeState, intervalState, makeupEnabledState, makeupTypesState, makeupWindowState,
    makeupLimitState,
)

/** Closes the rule editor (neither creating nor editing). */
fun dismissDialog(creating: MutableState<Boolean>, editing: MutableState<JsonObject?>) {
    creating.value = false
    editing.value = null
}

/** Stores the rule (POST when new, PUT on the edited rule's id), then closes the editor and reloads the list. */
fun saveRule(
    actionState: AsyncActionState,
    rulesState: RequestState,
    creating: MutableState<Boolean>,
    editing: MutableState<JsonObject?>,
    rule: JsonObject,
) = actionState.run("规则已保存", {
    dismissDialog(creating, editing)
    rulesState.load()
}) { SaveRuleAction(rule, editing).invokeCreated() }

/** Deletes the rule the editor shows, then closes the editor and reloads the list. */
fun deleteRule(
    actionState: AsyncActionState,
    rulesState: RequestState,
    creating: MutableState<Boolean>,
    editing: MutableState<JsonObject?>,
    rule: JsonObject,
) = actionState.run("规则已删除", {
    dismissDialog(creating, editing)
    rulesState.load()
}) { DeleteRuleAction(rule.getString("rule_id")).invokeCreated() }

/** The location dialog under the name the rule editor calls it by. */
@Composable
fun LocationDialog(location: List<String>, onConfirm: (List<String>) -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) =
    LocEditDialog(location, onConfirm, onDelete, onDismiss)

/** The records pane over member rows (user_id, nickname or name); onAction gets the closed-form signal as a row. */
@Composable
fun attendanceRecordsPane(actionState: AsyncActionState, list: List<JsonObject>, enabled: Boolean, onAction: (JsonObject) -> Unit) =
    AttendanceRecordsPane(
        actionState,
        list.map { it.getString("user_id") to it.getFirstNonBlankString("nickname", "name", "user_id") },
        enabled,
    ) { open -> onAction(jsonObjectOf("open" to open)) }

@Composable
fun makeupApprovalScreen(onBack: () -> Unit) = MakeupApprovalScreen(onBack)

/** The key of a summary or record row: its record id, else the staff's id, else the name. */
fun attendanceItemKey(item: Any?): Any =
    (item as? JsonObject)?.getFirstNonBlankString("attendance_id", "staff_user_id", "user_id", "name") ?: item.toString()

fun getAttendanceId(item: JsonObject): String = item.getFirstNonBlankString("attendance_id")

/** A location row (name, latitude, longitude, radius) from the location form's values, written over row index; clears the message. */
fun replaceEntryRange(message: MutableState<String?>, index: Int, rows: MutableState<List<List<String>>?>, values: MutableMap<String, Any>) {
    val row = listOf("n", "la", "lo", "r").map { values[it]?.toString().orEmpty().trim() }
    rows.value = rows.value.orEmpty().toMutableList().also { if (index in it.indices) it[index] = row else it.add(row) }
    message.value = null
}

/** Sets the rule name (a preset's name); the type, periods and kept set stay as they are. */
fun applyRuleSet(name: String, nameState: MutableState<String>, typeState: MutableState<String>, periodsState: MutableState<List<Pair<String, String>>>, keep: Set<String>) {
    nameState.value = name
}

// ─── Restart entries (the screen re-run with the composer handed in) ───────────────────────────

@Suppress("UNCHECKED_CAST")
private fun restart(screen: @Composable (() -> Unit) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) {
    (screen as Function3<() -> Unit, Composer, Int, Unit>).invoke(onBack, composer, changed)
}

fun LeaveApprovalScreen(onBack: () -> Unit, composer: Composer, changed: Int) =
    restart({ LeaveApprovalScreen(it) }, onBack, composer, changed)

fun rebuildAttendanceAdmin(onBack: () -> Unit, changed: Int, composer: Composer, force: Int) =
    restart({ AttendanceAdminScreen(it) }, onBack, composer, changed or force)

// ─── Location ───────────────────────────────────────────────────────────────────────────────────

@Suppress("UNCHECKED_CAST")
fun startLocationFetch(scope: CoroutineScope, context: Context, flag: MutableState<Any?>, summary: MutableState<Any?>, lat: MutableState<Any?>, lng: MutableState<Any?>) =
    fetchCurrentLocation(
        scope, context, flag as MutableState<Boolean>, summary as MutableState<String?>,
        lat as MutableState<String>, lng as MutableState<String>,
    )

// ─── State accessors ────────────────────────────────────────────────────────────────────────────

fun getSearchText(state: MutableState<String?>): String? = state.value
fun setFilterText(state: MutableState<String>, text: String) { state.value = text }
fun writeString(state: MutableState<String>, text: String) { state.value = text }
fun getTextState(state: MutableState<String>): String = state.value
fun writeJsonObject(state: MutableState<JsonObject?>, value: JsonObject?) { state.value = value }
fun isVisible(state: MutableState<Boolean>): Boolean = state.value
fun setCanEdit(state: MutableState<Boolean>, value: Boolean) { state.value = value }
fun setRuleBody(state: MutableState<JsonObject?>, rule: JsonObject) { state.value = rule }

@JvmName("readAddressTextOf") fun readAddressText(state: MutableState<String>): String = state.value
@JvmName("readTokenTextOf") fun readTokenText(state: MutableState<String>): String = state.value
@JvmName("writeNoteTextOf") fun writeNoteText(state: MutableState<String>, text: String) { state.value = text }
@JvmName("writeRoleTextOf") fun writeRoleText(state: MutableState<String>, text: String) { state.value = text }

// The untyped accessors (MutableState<Any?>), each reading its value as the type named.
fun readLabelText(state: MutableState<Any?>): String = state.value as String
fun readString(state: MutableState<Any?>): String = state.value as String
fun getStringStateB(state: MutableState<Any?>): String = state.value as String
fun getStringStateE(state: MutableState<Any?>): String = state.value as String
fun getStringStateG(state: MutableState<Any?>): String = state.value as String
fun getStringStateI(state: MutableState<Any?>): String = state.value as String
fun getStringStateM(state: MutableState<Any?>): String = state.value as String
fun setReasonState(state: MutableState<Any?>, text: String) { state.value = text }
fun writeStringValue(state: MutableState<Any?>, text: String) { state.value = text }
fun setStringStateD(state: MutableState<Any?>, text: String) { state.value = text }
fun setStringStateF(state: MutableState<Any?>, text: String) { state.value = text }
fun setStringStateH(state: MutableState<Any?>, text: String) { state.value = text }
fun setStringStateK(state: MutableState<Any?>, text: String) { state.value = text }
fun getBooleanState(state: MutableState<Any?>): Boolean = state.value as Boolean
fun setBooleanState2(state: MutableState<Any?>, value: Boolean) { state.value = value }
fun setShowDialog(state: MutableState<Any?>, value: Boolean) { state.value = value }
fun getSetState(state: MutableState<Any?>): Set<*> = state.value as Set<*>
fun setSelectedItems(state: MutableState<Any?>, items: Set<*>) { state.value = items }
@JvmName("setListValueOf") fun setListValue(state: MutableState<Any?>, list: List<*>) { state.value = list }
@JvmName("setSkipTextOf") fun setSkipText(state: MutableState<Any?>, text: String) { state.value = text }

/** Writes list as the entry at index of the list in secondState and stores that list in state too. */
fun replaceListEntry(state: MutableState<Any?>, index: Int, secondState: MutableState<Any?>, list: List<*>) {
    val rows = (secondState.value as? List<*>).orEmpty().toMutableList()
    if (index in rows.indices) rows[index] = list else rows.add(list)
    secondState.value = rows
    state.value = null
}

/** Stores the chosen set and closes its picker (the flag state set false). */
fun applyFlagSetF(state: MutableState<Any?>, secondState: MutableState<Any?>, items: Set<*>) {
    state.value = items
    secondState.value = false
}

fun applyFlagSetD(state: MutableState<Any?>, secondState: MutableState<Any?>, items: Set<*>) {
    state.value = items
    secondState.value = false
}
