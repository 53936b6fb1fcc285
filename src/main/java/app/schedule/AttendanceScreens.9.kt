package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject

@Composable
fun LeaveApprovalScreen(onBack: () -> Unit) {
    val asyncState = rememberHud()
    val statusFilter = remember { mutableStateOf("pending") }
    val selectedRecord = remember { mutableStateOf<JsonObject?>(null) }
    val actionEnabled = remember { mutableStateOf(true) }
    val optionsState =
        rememberLoader(
            dependency = Unit,
            initialValue = emptyList<AttendanceMemberOption>(),
        ) { loadMemberOptions() }
    val filterValue = statusFilter.value
    // The loader reads statusFilter.value when each page is fetched and asks for 30 items per
    // page. It returns the page's items and the server's "total", which the pager uses to know
    // when to stop.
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
    // Keying the pager on filterValue makes a new filter start paging again from the first page.
    val pager =
        rememberPager(
            dependency = filterValue,
            loader = pagerLoader,
        )
    // Rebuilt when the options state changes, so names resolve against the latest member list.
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
                PagerList(
                    pager = pager,
                    emptyText = "暂无请假记录",
                    keyOf = { getFirstNonBlankString(it, "leave_id") },
                ) { item ->
                    LeaveItemContent(item, memberNameOf, selectedRecord)
                }
            }
        }
    }
    selectedRecord.value?.let { item ->
        val remark = remember(item) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { selectedRecord.value = null },
            confirmButton = {
                Row {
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
                    // The name sent with the record wins; if it is blank, the name is looked up
                    // from staff_user_id in the member options.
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

private val attendanceStatusLabels =
    mapOf(
        "normal" to "正常",
        "late" to "迟到",
        "early" to "早退",
        "absent" to "缺勤",
    )

/**
 * Keys are the values of the record's "type" field.
 */
private val leaveTypeLabels =
    mapOf(
        "annual" to "年假",
        "sick" to "病假",
        "personal" to "事假",
        "other" to "其他",
    )
