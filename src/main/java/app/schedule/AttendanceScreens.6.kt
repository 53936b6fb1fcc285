package app.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.JsonObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AttendanceScreens {

    val attendanceStatusLabels = mapOf("normal" to "正常", "late" to "迟到", "early" to "早退", "absent" to "缺勤")
    val leaveTypeLabels = mapOf("annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他")

    // ─── 打卡规则列表 / 编辑器 ──────────────────────────────────────────────

    @Composable
    fun ClockRulesScreen(onBack: () -> Unit) {
        val actionState = rememberHud()
        val editingRule = remember { mutableStateOf<JsonObject?>(null) }
        val creating = remember { mutableStateOf(false) }
        val rulesState = rememberLoader(Unit, getEmptyJson()) { AttendanceApi.get("${getCurrentDateText()}/attendance-rules") }
        val membersState = rememberLoader(Unit, emptyList<JsonObject>()) { loadMemberOptions() }
        val rules = getObjectList(rulesState.value, "items")
        // While a rule is being created or edited, the editor replaces the whole list screen.
        if (creating.value || editingRule.value != null) {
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
            if (LoaderStatus(rulesState, rulesState.isRestored && rules.isEmpty(), "还没有打卡规则，点右上角「新建规则」")) return@AdminScaffold
            val localizedRulesState = rulesState
            val currentRules = rules
            val hud = actionState
            val currentRuleState = editingRule
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item { RuleHeaderItem(localizedRulesState) }
                // Each rule_id must be unique, because duplicate keys in a LazyColumn throw.
                items(currentRules, key = { rule -> jsonString(rule, "rule_id") }) { rule ->
                    RuleListItemContent(rule, hud, localizedRulesState, currentRuleState)
                }
            }
        }
    }

    // ─── 请假审批 ─────────────────────────────────────────────────────────────

    fun approveLeave(actionState: AsyncActionState, leave: JsonObject, approved: Boolean, note: String, onDone: () -> Unit) {
        actionState.run(if (approved) "已批准" else "已拒绝", onDone) {
            AttendanceApi.patch(
                "${getCurrentDateText()}/leaves/${jsonString(leave, "leave_id")}/approve",
                jsonObjectOf("approved" to approved, "approval_note" to note.trim().toString(), "reason" to note.trim().toString())
            )
        }
    }

    /**
     * An unknown status is shown as its raw text; an empty one becomes a dash.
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

    // Seconds of the given date plus an "HH:mm" time; missing or invalid parts count as 0.
    fun epochSecondsAt(date: String, time: String): Long {
        val parts = time.split(":")
        val hours = parts.getOrNull(0)?.toIntOrNull() ?: 0
        // Multiplying by 3600L keeps the sum in Long. For example, "09:30" adds 32400 here and
        // 1800 below. Hours are not range-checked, so "25:00" lands on the next day.
        val base = toEpochSeconds(date) + hours * 3600L
        val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return base + minutes * 60L
    }

    /**
     * Fractional seconds are truncated to whole milliseconds, and the time is shown in the
     * device's default zone.
     */
    fun formatTimeOfDay(seconds: Double): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((seconds * 1000).toLong()))

    fun dateRange(period: String): Pair<String, String> {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        return if (period == "week") {
            // Back to Monday of the current week, then forward to Sunday.
            calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
            // Weekdays run Sunday=1 to Saturday=7, so (d+5)%7 steps Monday (2) back 0 days and
            // Sunday (1) back 6, which makes Sunday the last day of the week.
            val start = format.format(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 6)
            start to format.format(calendar.time)
        } else if (period == "month") {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val start = format.format(calendar.time)
            // getActualMaximum gives 28 to 31 depending on month and leap year.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            start to format.format(calendar.time)
        } else {
            // Any other period, including an empty one, yields today for both ends.
            val today = currentDate()
            today to today
        }
    }
}
