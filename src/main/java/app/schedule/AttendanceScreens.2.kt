package app.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.JsonObject

// 考勤状态码 → 中文标签
val attendanceStatusLabels = mapOf(
    "normal" to "正常", "late" to "迟到", "early" to "早退",
    "absent" to "缺勤")
val leaveTypeLabels = mapOf(
    "annual" to "年假", "sick" to "病假", "personal" to "事假",
    "other" to "其他")
// 审批状态码 → 中文标签
val approvalStatusLabels = mapOf(
    "pending" to "待审批", "approved" to "已批准", "rejected" to "已拒绝",
    "cancelled" to "已撤销")

@Composable
fun MakeupApprovalScreen(onBack: () -> Unit) {
    val hud = rememberHud()
    var statusFilter by remember { mutableStateOf("pending") }
    // The state object itself is kept so that rejectMakeup can clear the dialog target; the
    // delegate below is only for reading and writing it here.
    val reviewTargetState = remember { mutableStateOf<JsonObject?>(null) }
    var reviewTarget by reviewTargetState
    val memberOpts = remember { suspend { loadMemberOptions() } }
    val memberState = rememberLoader(Unit, emptyList<Pair<String, String>>(), loader = memberOpts)
    // The pager is keyed on statusFilter, so switching the filter rebuilds it and the list loads
    // again from scratch. Each page fetch reads the current date again.
    val pager = rememberPager(statusFilter) { page ->
        val ym = getCurrentDateText()
        val q = AttendanceApi.buildQuery(
            "scope" to "all", "status" to statusFilter, "page" to page, "page_size" to 30)
        val r = AttendanceApi.get("$ym/attendance-makeups$q")
        getObjectList(r, "items") to getInt(r, "total")
    }
    val memberNameOf = remember(memberState) {
        { m: JsonObject ->
            val uid = getString(m, "user_id")
            // Falls back to the raw user_id while members are still loading or when no member
            // matches.
            memberState.data?.firstOrNull { it.first == uid }?.second ?: uid
        }
    }
    AdminScaffold("补卡审批", onBack, hud) {
        Column(modifier = Modifier.fillMaxSize()) {
            FilterRow(
                listOf("pending" to "待审批", "approved" to "已通过",
                    "rejected" to "已驳回", "" to "全部"),
                statusFilter) { statusFilter = it }
            Box(modifier = Modifier.weight(1f)) {
                PagerList(
                    pager = pager, emptyMessage = "暂无补卡申请",
                    itemKey = { getString(it, "makeup_id") },
                ) { m ->
                    val st = getString(m, "status")
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            "${memberNameOf(m)} · ${getString(m, "work_date")} ${if (getString(m, "segment") == "clock_in") "上班" else "下班"}补卡")
                        // Any type other than "new" is labelled 修改.
                        val typ = if (getString(m, "type") == "new") "新增" else "修改"
                        Text(
                            "$typ：${getJsonObject(m, "original_clock_record")?.str("vivo_record_time") ?: ""} → ${getJsonObject(m, "proposed_clock_data")?.str("vivo_record_time") ?: ""}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall)
                        Text(
                            approvalStatusLabels[st] ?: st,
                            color = if (st=="approved") {
                                MaterialTheme.colorScheme.primary } else {
                                MaterialTheme.colorScheme.onSurfaceVariant },
                            style = MaterialTheme.typography.labelSmall)
                        // Only pending items can be reviewed. Other items show reject_reason on a
                        // single line.
                        if (st == "pending") TextButton(onClick = { reviewTarget = m }) { Text("审批") }
                        else Text(getString(m, "reject_reason"),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall, maxLines = 1)
                    }
                }
            }
        }
    }
    // The dialog only offers rejection. Clearing reviewTarget closes it, and it is drawn after the
    // scaffold.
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
