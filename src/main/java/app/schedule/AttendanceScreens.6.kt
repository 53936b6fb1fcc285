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
}
