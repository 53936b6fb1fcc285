/*
 * Three admin screens for an approval center. The records screen loads items filtered by status
 * and kind, lets one card at a time expand to show its flow levels, and sends an approve or reject
 * decision through a comment dialog. The templates screen lists templates grouped by group name,
 * with a per-template menu to edit, copy, toggle status or delete. While creating, editing or
 * copying, the templates screen hands the whole UI to the editor. The editor keeps the template's
 * fields and flow nodes in local state, validates them and builds the JSON body passed to onSave.
 * Every write runs through the shared actionState, and a successful write reloads the list
 * request.
 */
package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.net.URLEncoder
import java.util.UUID
import kotlinx.serialization.json.JsonObject

/**
 * Pairs of query value and tab label for the status filter. The last pair has an empty value and
 * is the "all" tab, and that empty value is passed to buildQuery unchanged.
 */
private val statusOptions = listOf("pending" to "待审批", "approved" to "已通过", "rejected" to "已驳回", "" to "全部")

/**
 * Kind codes for the second filter row. The empty value means every kind. "task_ext" and "custom"
 * are also checked later to decide whether an approval comment is required.
 */
private val kindOptions = listOf(
    "" to "全部类型", "price_review" to "特价审批", "refund" to "退款审批", "leave" to "请假审批",
    "makeup" to "补卡审批", "task_ext" to "任务延期", "purchase" to "采购申请", "pickup" to "领用申请", "custom" to "自定义审批"
)

/**
 * Status text for a record. It also covers "cancelled", which has no filter tab. Any status not in
 * the map is shown as its raw code.
 */
private val statusLabels = mapOf("pending" to "待审批", "approved" to "已通过", "rejected" to "已驳回", "cancelled" to "已撤销")

/**
 * Status text for each level in an expanded record's flow, looked up by the node's own status
 * code.
 */
private val nodeStatusLabels = mapOf("pending" to "待处理", "approved" to "已同意", "rejected" to "已驳回", "skipped" to "无需处理")

/**
 * Shared by record statuses and node statuses. Only pending, approved and rejected get their own
 * colors; every other code, such as cancelled or skipped, falls to the last color.
 */
private fun statusColor(status: String) = when (status) {
    "pending" -> Color(0xFFF59E0B)
    "approved" -> Color(0xFF2E9E5B)
    "rejected" -> Color(0xFFE5484D)
    else -> Color(0xFF8A8F98)
}

/**
 * Approval records list. Two filter rows drive the request; tapping a card toggles its flow
 * details; the 处理 menu picks pass or reject and opens the comment dialog that posts the decision.
 */
@Composable
fun ApprovalRecordsScreen(onBack: () -> Unit) {
    // Runs the decision request and supplies isRunning, which the dialog uses as its busy flag.
    val actionState = rememberAsyncActionState()
    // The list starts on the pending tab.
    var statusFilter by remember { mutableStateOf("pending") }
    var kindFilter by remember { mutableStateOf("") }
    // When non-null, the comment dialog is open for this item.
    var approvalTarget by remember { mutableStateOf<JsonObject?>(null) }
    // Set together with approvalTarget so the dialog's title, button text and required-comment
    // rule agree.
    var approvalPass by remember { mutableStateOf(true) }
    // Key of the single expanded card; an empty string means none is expanded.
    var expandedKey by remember { mutableStateOf("") }
    // Item whose 处理 dropdown is open, or null when no dropdown is open.
    var menuItem by remember { mutableStateOf<JsonObject?>(null) }
    // 筛选条件变化时重新加载
    val listRequest = rememberRequest("$statusFilter|$kindFilter", emptyJsonObject()) {
        // The org id is read inside the loader, so each load uses the current org. Status and kind
        // go out as query parameters.
        AttendanceApi.get(
            "api/approval-center/orgs/${AttendanceApi.currentOrgId()}/items" +
                AttendanceApi.buildQuery("status" to statusFilter, "kind" to kindFilter)
        )
    }
    // Starts from emptyJsonObject(), so before the first load the code reads items from an empty
    // object.
    val records = listRequest.value.getObjectList("items")
    // Used only to decorate the pending tab. For example, a total of 3 gives the label 待审批(3); a
    // total of 0 hides the count.
    val pendingTotal = listRequest.value.getInt("pending_total")
    AdminScaffold("审批记录", onBack, actionState) {
        Column(Modifier.fillMaxSize()) {
            // 待审批标签后附上待办数量
            SegmentedFilter(
                statusOptions.map { (value, label) -> value to if (value == "pending" && pendingTotal > 0) "$label($pendingTotal)" else label },
                statusFilter,
                { statusFilter = it }
            )
            // Changing this filter changes the "status|kind" request key, just as the status
            // filter does.
            SegmentedFilter(kindOptions, kindFilter, { kindFilter = it })
            // The weight lets the list take all the height left below the two filter rows.
            Box(Modifier.weight(1f)) {
                // The empty-state case only counts once the request has loaded, so an unfinished
                // load does not show the empty text. The list is drawn only when this call returns
                // false.
                if (!showRequestPlaceholder(listRequest, listRequest.isLoaded && records.isEmpty(), "暂无审批记录")) {
                    LazyColumn(Modifier.fillMaxSize()) {
                        // The key joins item_id and kind, so the same item_id under two kinds
                        // gives two distinct keys.
                        items(records, key = { it.getFirstNonBlankString("item_id") + it.getFirstNonBlankString("kind") }) { item ->
                            val key = item.getFirstNonBlankString("item_id") + item.getFirstNonBlankString("kind")
                            val status = item.getFirstNonBlankString("status")
                            // Tapping the expanded card sets expandedKey to "" and collapses it.
                            // Tapping another card moves the expansion there, so at most one card
                            // is open.
                            Card(
                                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
                                    .clickable { expandedKey = if (expandedKey == key) "" else key }
                            ) {
                                Column(Modifier.padding(12.dp)) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(item.getFirstNonBlankString("kind_label"), fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                                        // Falls back to the raw status code when it has no label.
                                        Text(statusLabels[status] ?: status, color = statusColor(status), fontSize = 12.sp)
                                    }
                                    // Applicant and title joined with a middle dot; a missing
                                    // value contributes an empty string.
                                    Text(item.getFirstNonBlankString("applicant_name") + " · " + item.getFirstNonBlankString("title"), fontSize = 13.sp)
                                    // Flow levels are shown only for the expanded card. A missing
                                    // or non-object flow yields an empty list and shows nothing.
                                    // The level number is 1-based, so the first node reads 第 1 级.
                                    if (expandedKey == key) {
                                        (item["flow"] as? JsonObject)?.getObjectList("nodes").orEmpty().forEachIndexed { index, node ->
                                            val nodeStatus = node.getFirstNonBlankString("status")
                                            Text("第 ${index + 1} 级：${nodeStatusLabels[nodeStatus] ?: nodeStatus}", fontSize = 12.sp, color = statusColor(nodeStatus))
                                        }
                                    }
                                    // The action button appears only when the server marks the
                                    // item can_approve. A missing flag reads as false and hides
                                    // it.
                                    if (item.getBooleanOrFalse("can_approve")) {
                                        Box {
                                            TextButton(onClick = { menuItem = item }) { Text("处理") }
                                            // The open check uses JsonObject equality, which
                                            // compares map content rather than identity.
                                            DropdownMenu(expanded = menuItem == item, onDismissRequest = { menuItem = null }) {
                                                // Sets the pass flag before the target so the dialog
                                                // opens in the chosen mode, and clears menuItem to
                                                // close the dropdown.
                                                DropdownMenuItem(text = { Text("通过") }, onClick = { approvalPass = true; approvalTarget = item; menuItem = null })
                                                DropdownMenuItem(text = { Text("驳回") }, onClick = { approvalPass = false; approvalTarget = item; menuItem = null })
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // 审批意见对话框：驳回任务延期或模板要求填写意见时必填
    approvalTarget?.let { target ->
        val requiredComment = (!approvalPass && target.getFirstNonBlankString("kind") == "task_ext") ||
            (target.getFirstNonBlankString("kind") == "custom" && target.getBooleanOrFalse("require_comment"))
        // The comment is required when rejecting a task_ext item, or for a custom item whose
        // require_comment is true. So approving task_ext is optional, while a custom item with the
        // flag needs a comment in either direction. The required flag goes to the note field, and
        // its label switches between 必填 and 选填.
        FormDialog(
            title = (if (approvalPass) "通过" else "驳回") + target.getFirstNonBlankString("kind_label"),
            fields = listOf(DialogField("note", "审批意见（${if (requiredComment) "必填" else "选填"}）", FormFieldType.Multiline, requiredComment)),
            confirmLabel = if (approvalPass) "通过" else "驳回",
            busy = actionState.isRunning,
            subtitle = target.getFirstNonBlankString("applicant_name") + " · " + target.getFirstNonBlankString("title"),
            onSubmit = { values ->
                val targetId = URLEncoder.encode(target.getFirstNonBlankString("target_id"), "UTF-8")
                actionState.run(successMessage = if (approvalPass) "已通过" else "已驳回", onSuccess = { approvalTarget = null; listRequest.reload() }) {
                    // kind goes into the path as is, and target_id is URL-encoded just above. A
                    // missing note sends an empty comment. approvalTarget is cleared only in
                    // onSuccess, so the dialog stays open when the request fails.
                    AttendanceApi.post(
                        "api/approval-center/orgs/${AttendanceApi.currentOrgId()}/items/${target.getFirstNonBlankString("kind")}/$targetId/decide",
                        jsonOf("approved" to approvalPass, "comment" to (values["note"] ?: ""))
                    )
                }
            },
            onDismiss = { approvalTarget = null }
        )
    }
}

/**
 * Field type codes and their labels. They feed the add-control picker and the type label on each
 * field row. "select" and "multiselect" carry options, and "note" carries body text instead of a
 * label.
 */
private val fieldTypes = listOf(
    "text" to "文本", "textarea" to "多行文本", "number" to "数字", "money" to "金额", "date" to "日期",
    "datetime" to "日期+时间", "select" to "单选框", "multiselect" to "多选框", "member" to "成员", "phone" to "手机号", "note" to "说明文字"
)

/**
 * Group choices in the editor. "其他" is also the fallback group for blank group names in both the
 * list and the editor.
 */
internal val groupNames = listOf("假勤", "行政", "财务", "人事", "其他")

/**
 * "f_" plus the first 8 characters of a random UUID with its dashes removed, so ids are always 10
 * characters.
 */
private fun generateFieldId(): String = "f_" + UUID.randomUUID().toString().replace("-", "").take(8)

/**
 * Template list grouped by group name. Tapping a card opens an action menu. Editing, copying or
 * creating swaps the whole screen for TemplateEditor.
 */
@Composable
fun ApprovalTemplatesScreen(onBack: () -> Unit) {
    val actionState = rememberAsyncActionState()
    // Template being edited in place; the save goes to its own id.
    var editing by remember { mutableStateOf<JsonObject?>(null) }
    // New blank template; the editor receives a null template.
    var creating by remember { mutableStateOf(false) }
    // Template used as the starting point of a copy; the editor saves it as a new template.
    var copySource by remember { mutableStateOf<JsonObject?>(null) }
    // Template whose action menu dialog is open.
    var menuTarget by remember { mutableStateOf<JsonObject?>(null) }
    // Template awaiting delete confirmation.
    var deleteTarget by remember { mutableStateOf<JsonObject?>(null) }
    // The Unit key loads once per screen entry, and reload() refreshes it. Templates and member
    // options are fetched one after the other in the same loader, so both arrive together. The
    // initial value is null, which is why readers use ?. and orEmpty.
    val listRequest = rememberRequest(Unit, null) {
        val templates = AttendanceApi.get("api/approval-center/orgs/${AttendanceApi.currentOrgId()}/templates").getObjectList("items")
        TemplatesData(templates, loadMemberOptions())
    }

    // Any of the three flags shows the editor instead of the list.
    if (creating || editing != null || copySource != null) {
        // editing takes precedence over copySource, and a null template means a new one. Members
        // are empty until the list request has loaded.
        TemplateEditor(
            template = editing ?: copySource,
            isCopy = copySource != null,
            members = listRequest.value?.members.orEmpty(),
            actionState = actionState,
            onBack = { creating = false; editing = null; copySource = null },
            onSave = { id, body ->
                actionState.run(successMessage = "模板已保存", onSuccess = { creating = false; editing = null; copySource = null; listRequest.reload() }) {
                    // An empty id posts to the templates collection; otherwise the id is appended
                    // as a path segment. All three editor flags are cleared only on success.
                    AttendanceApi.post("api/approval-center/orgs/${AttendanceApi.currentOrgId()}/templates" + if (id.isEmpty()) "" else "/$id", body)
                }
            }
        )
        // Returning here skips the scaffold and every list dialog while the editor is shown.
        return
    }

    // The top-bar action sets only creating, so the editor opens with a null template.
    AdminScaffold("审批模板", onBack, actionState, actions = { TextButton(onClick = { creating = true }) { Text("创建模板") } }) {
        val templates = listRequest.value?.templates.orEmpty()
        // As on the records screen, the empty text waits until the request has loaded.
        if (!showRequestPlaceholder(listRequest, listRequest.isLoaded && templates.isEmpty(), "还没有审批模板")) {
            // groupBy keeps groups in the order their first template appears in the response.
            LazyColumn(Modifier.fillMaxSize()) {
                // 按分组展示，未分组的归入「其他」
                templates.groupBy { it.getFirstNonBlankString("group_name").ifBlank { "其他" } }.forEach { (group, groupTemplates) ->
                    item { Text(group, fontSize = 13.sp, color = Color.Gray, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
                    // Cards are keyed by template_id inside each group.
                    items(groupTemplates, key = { it.getFirstNonBlankString("template_id") }) { template ->
                        Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clickable { menuTarget = template }) {
                            Column(Modifier.padding(12.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(template.getFirstNonBlankString("name"), fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                                    // Only the exact status "enabled" shows as enabled; any other
                                    // value shows as disabled.
                                    Text(if (template.getFirstNonBlankString("status") == "enabled") "已启用" else "已停用", fontSize = 12.sp, color = Color.Gray)
                                }
                                Text(template.getFirstNonBlankString("description"), fontSize = 13.sp, color = Color.Gray)
                            }
                        }
                    }
                }
            }
        }
    }
    // enabled is read once when the menu opens, and it decides both the toggle label and the
    // status that gets sent.
    menuTarget?.let { template ->
        val enabled = template.getFirstNonBlankString("status") == "enabled"
        // There is no confirm button. Every action is a text button that closes the menu by
        // clearing menuTarget.
        AlertDialog(
            onDismissRequest = { menuTarget = null },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { menuTarget = null }) { Text("关闭") } },
            title = { Text(template.getFirstNonBlankString("name"), fontSize = 16.sp, fontWeight = FontWeight.SemiBold) },
            text = {
                Column {
                    // Edit keeps the template's id, so saving updates it.
                    TextButton(onClick = { editing = template; menuTarget = null }, modifier = Modifier.fillMaxWidth()) { Text("编辑") }
                    // Copy passes the template as copySource; the editor then clears the id,
                    // renames it and regenerates field keys.
                    TextButton(onClick = { copySource = template; menuTarget = null }, modifier = Modifier.fillMaxWidth()) { Text("复制") }
                    // The menu closes before the request starts. The request sends the opposite of
                    // the current status, for example enabled becomes disabled.
                    TextButton(
                        onClick = {
                            menuTarget = null
                            actionState.run(successMessage = if (enabled) "已停用" else "已启用", onSuccess = { listRequest.reload() }) {
                                AttendanceApi.post(
                                    "api/approval-center/orgs/${AttendanceApi.currentOrgId()}/templates/${URLEncoder.encode(template.getFirstNonBlankString("template_id"), "UTF-8")}/status",
                                    jsonOf("status" to if (enabled) "disabled" else "enabled")
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(if (enabled) "停用" else "启用") }
                    // Delete does not act at once. It only opens the confirmation dialog.
                    TextButton(onClick = { deleteTarget = template; menuTarget = null }, modifier = Modifier.fillMaxWidth()) { Text("删除", color = MaterialTheme.colorScheme.error) }
                }
            }
        )
    }
    // deleteTarget is cleared before the request runs, so the confirmation closes whether or not
    // the delete succeeds.
    deleteTarget?.let { item ->
        ConfirmDialog("删除模板", "确认删除模板「${item.getFirstNonBlankString("name")}」？已发起的申请不受影响。", "删除", true,
            onConfirm = {
                deleteTarget = null
                actionState.run(successMessage = "已删除", onSuccess = { listRequest.reload() }) {
                    // The template id is URL-encoded as a path segment, the same as in the status
                    // call.
                    AttendanceApi.postDelete("api/approval-center/orgs/${AttendanceApi.currentOrgId()}/templates/${URLEncoder.encode(item.getFirstNonBlankString("template_id"), "UTF-8")}")
                }
            },
            onDismiss = { deleteTarget = null })
    }
}

/**
 * Editor for one approval template. All state is seeded once from template through keyless
 * remember calls, so later changes to the parameter are not read again. Apart from a copy, which
 * starts disabled, a template with no status starts enabled. save() validates the state, builds
 * the body and calls onSave with the id, or an empty id for a new or copied template.
 */
@Composable
fun TemplateEditor(
    template: JsonObject?, isCopy: Boolean, members: List<Pair<String, String>>,
    actionState: AsyncActionState, onBack: () -> Unit, onSave: (String, JsonObject) -> Unit
) {
    // 成员 id 转显示名，找不到时显示 id 本身
    val memberName: (String) -> String = remember(members) { { id: String -> members.firstOrNull { it.first == id }?.second ?: id } }
    // A copy gets a suffix, so 请假 becomes 请假（副本）. A new template starts with an empty name.
    var name by remember { mutableStateOf(if (isCopy && template != null) template.getFirstNonBlankString("name") + "（副本）" else template?.getFirstNonBlankString("name").orEmpty()) }
    // A blank or missing group name starts as 其他, which is one of the selectable groups.
    var groupName by remember { mutableStateOf(template?.getFirstNonBlankString("group_name")?.takeIf { it.isNotBlank() } ?: "其他") }
    var description by remember { mutableStateOf(template?.getFirstNonBlankString("description").orEmpty()) }
    var requireComment by remember { mutableStateOf(template?.getBooleanOrFalse("require_comment") ?: false) }
    // 复制出的模板默认停用
    var enabled by remember { mutableStateOf(if (isCopy) false else (template?.getFirstNonBlankString("status")?.takeIf { it.isNotBlank() } ?: "enabled") == "enabled") }
    // Visible members are read from the template's top level, while cc users are read from inside
    // its flow object.
    var visibleUserIds by remember { mutableStateOf(template?.getStringList("visible_user_ids") ?: emptyList()) }
    var ccUserIds by remember { mutableStateOf((template?.get("flow") as? JsonObject)?.getStringList("cc_user_ids") ?: emptyList()) }
    // A template with no fields starts with one required text field. A blank type becomes text.
    // When editing, a blank key is replaced by a freshly generated one.
    val fields = remember {
        mutableStateListOf<TemplateField>().apply {
            val source = template?.getObjectList("fields") ?: emptyList()
            if (source.isEmpty()) {
                add(TemplateField(generateFieldId(), "text", "申请事由", true, "", emptyList(), ""))
            } else {
                source.forEach { obj ->
                    // 复制时重新生成控件 key，避免与原模板冲突
                    val key = if (isCopy) generateFieldId() else obj.getFirstNonBlankString("key").ifBlank { generateFieldId() }
                    add(
                        TemplateField(
                            key, obj.getFirstNonBlankString("type").ifBlank { "text" }, obj.getFirstNonBlankString("label"),
                            obj.getBooleanOrFalse("required"), obj.getFirstNonBlankString("placeholder"),
                            obj.getStringList("options"), obj.getFirstNonBlankString("text")
                        )
                    )
                }
            }
        }
    }
    // An empty flow starts with one admin node in mode any. Loaded nodes with a blank type become
    // "users", and a blank mode becomes "any".
    val nodes = remember {
        mutableStateListOf<FlowNode>().apply {
            val source = (template?.get("flow") as? JsonObject)?.getObjectList("nodes") ?: emptyList()
            if (source.isEmpty()) {
                add(FlowNode("admin", "any", emptyList()))
            } else {
                source.forEach { obj ->
                    add(FlowNode(obj.getFirstNonBlankString("type").ifBlank { "users" }, obj.getFirstNonBlankString("mode").ifBlank { "any" }, obj.getStringList("user_ids")))
                }
            }
        }
    }
    // Index into fields for the edit dialog; null means the dialog is closed.
    var editingFieldIndex by remember { mutableStateOf<Int?>(null) }
    var showTypePicker by remember { mutableStateOf(false) }
    // Index into nodes for the approver picker; null means the picker is closed.
    var editingNodeIndex by remember { mutableStateOf<Int?>(null) }
    var showVisiblePicker by remember { mutableStateOf(false) }
    var showCcPicker by remember { mutableStateOf(false) }
    // Starts restricted only if the template already lists visible users. Turning it off keeps the
    // list in memory, but save then sends an empty list.
    var restrictVisibility by remember { mutableStateOf(visibleUserIds.isNotEmpty()) }
    // Validation message shown as the first list item; cleared by the next save that passes
    // validation.
    var error by remember { mutableStateOf<String?>(null) }

    // Checks run in order and only the first failure is reported. For example, a blank name with
    // no nodes reports just the name.
    fun save() {
        error = when {
            name.isBlank() -> "请填写模板名称"
            restrictVisibility && visibleUserIds.isEmpty() -> "请选择可见成员，或改为「全公司可见」"
            nodes.isEmpty() -> "请至少设置一个审批节点"
            // Only "users" nodes need approvers; admin nodes carry no user ids.
            nodes.any { it.type == "users" && it.userIds.isEmpty() } -> "有审批节点还没有选择审批人"
            // Note fields are exempt because they show body text instead of a label.
            fields.any { it.type != "note" && it.label.isBlank() } -> "有控件的标题为空"
            else -> null
        }
        // Stops before onSave, so nothing is sent while an error is shown.
        if (error != null) return
        // Each field becomes a map. Options are written only for select types and text only for
        // note, so stale values on other types are dropped.
        val fieldMaps = fields.map { field ->
            mutableMapOf<String, Any?>(
                "key" to field.key, "type" to field.type, "label" to field.label,
                "required" to field.required, "placeholder" to field.placeholder
            ).apply {
                if (field.type == "select" || field.type == "multiselect") put("options", field.options)
                if (field.type == "note") put("text", field.text)
            }
        }
        // user_ids are written only for "users" nodes.
        val nodeMaps = nodes.map { node ->
            // 管理员节点固定为任一人审批
            mutableMapOf<String, Any?>("type" to node.type, "mode" to if (node.type == "admin") "any" else node.mode).apply {
                if (node.type == "users") put("user_ids", node.userIds)
            }
        }
        // The name is trimmed but the description is not. The icon is kept from the template, or
        // defaults to "FileText" when absent.
        val body = jsonOf(
            "name" to name.trim(),
            "icon" to (template?.getFirstNonBlankString("icon")?.takeIf { it.isNotBlank() } ?: "FileText"),
            "group_name" to groupName,
            "description" to description,
            "fields" to fieldMaps,
            "require_comment" to requireComment,
            "status" to if (enabled) "enabled" else "disabled",
            "visible_user_ids" to if (restrictVisibility) visibleUserIds else emptyList(),
            "flow" to jsonOf("nodes" to nodeMaps, "cc_user_ids" to ccUserIds)
        )
        // 新建或复制时 id 为空
        onSave(if (isCopy) "" else template?.getFirstNonBlankString("template_id") ?: "", body)
    }

    // A copy counts as a new template in the title. Save is disabled while the action is running,
    // so only one save runs at a time.
    AdminScaffold(
        if (template != null && !isCopy) "编辑审批模板" else "新建审批模板", onBack, actionState,
        actions = { TextButton(onClick = { save() }, enabled = !actionState.isRunning) { Text("保存") } }
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            error?.let { message ->
                item { Text(message, color = MaterialTheme.colorScheme.error, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            }
            item {
                Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    OutlinedTextField(name, { name = it }, label = { Text("审批名称 *") }, modifier = Modifier.fillMaxWidth(), singleLine = true)
                    // The group picker reuses the filter row, with each group as both value and
                    // label.
                    SegmentedFilter(groupNames.map { it to it }, groupName, { groupName = it })
                    OutlinedTextField(description, { description = it }, label = { Text("审批描述") }, modifier = Modifier.fillMaxWidth())
                    SwitchLine("必填审批意见", requireComment) { requireComment = it }
                    SwitchLine("启用", enabled) { enabled = it }
                    // The switch shows the inverse of restrictVisibility: 全公司可见 on means
                    // unrestricted.
                    SwitchLine("全公司可见", !restrictVisibility) { restrictVisibility = !it }
                    if (restrictVisibility) {
                        // Ids without a matching member are shown raw, through memberName.
                        Text(if (visibleUserIds.isEmpty()) "未选择成员" else visibleUserIds.joinToString("、", transform = memberName), fontSize = 13.sp, color = Color.Gray)
                        TextButton(onClick = { showVisiblePicker = true }) { Text("选择可见成员") }
                    }
                }
            }
            item { Text("审批字段", fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            // Rows have no keys, so edit and delete work by index. Removing a row shifts the
            // indices of every row after it.
            itemsIndexed(fields) { index, field ->
                Row(
                    Modifier.fillMaxWidth().clickable { editingFieldIndex = index }.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        // Note fields have no label, so their body text is shown instead.
                        Text(field.label.ifBlank { field.text })
                        Text((fieldTypes.firstOrNull { it.first == field.type }?.second ?: field.type) + if (field.required) " · 必填" else "", fontSize = 12.sp, color = Color.Gray)
                    }
                    // Removes the field at once, with no confirmation.
                    TextButton(onClick = { fields.removeAt(index) }) { Text("删除字段", color = MaterialTheme.colorScheme.error) }
                }
            }
            // Opens the type picker; the new field is appended when a type is confirmed.
            item { TextButton(onClick = { showTypePicker = true }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("添加控件") } }
            item { Text("审批流程", fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            itemsIndexed(nodes) { index, node ->
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text("第 ${index + 1} 级", fontWeight = FontWeight.SemiBold)
                    // Admin nodes have no approver picker.
                    if (node.type == "admin") {
                        Text("管理员审批", fontSize = 13.sp, color = Color.Gray)
                    } else {
                        Text(if (node.userIds.isEmpty()) "未选择审批人" else node.userIds.joinToString("、", transform = memberName), fontSize = 13.sp, color = Color.Gray)
                        TextButton(onClick = { editingNodeIndex = index }) { Text("选择审批人") }
                    }
                    // Removing the last node is allowed here, but save then rejects the template.
                    TextButton(onClick = { nodes.removeAt(index) }) { Text("删除节点", color = MaterialTheme.colorScheme.error) }
                }
            }
            // New nodes are "users" nodes with no approvers, so save blocks until approvers are
            // chosen.
            item { TextButton(onClick = { nodes.add(FlowNode("users", "any", emptyList())) }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("添加审批节点") } }
            item {
                Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text("抄送人", fontWeight = FontWeight.SemiBold)
                    Text(if (ccUserIds.isEmpty()) "无" else ccUserIds.joinToString("、", transform = memberName), fontSize = 13.sp, color = Color.Gray)
                    TextButton(onClick = { showCcPicker = true }) { Text("选择抄送人") }
                }
            }
        }
    }

    // The confirmed type's label becomes the field's default title. Select types start with two
    // placeholder options, and note starts with default body text.
    if (showTypePicker) {
        OptionPickerDialog(
            "选择控件类型", fieldTypes, emptySet(), false, searchable = false,
            onConfirm = { selected ->
                val type = selected.first()
                val label = fieldTypes.first { it.first == type }.second
                fields.add(
                    TemplateField(
                        generateFieldId(), type, label, false, "",
                        if (type != "select" && type != "multiselect") emptyList() else listOf("选项1", "选项2"),
                        if (type == "note") "请在此输入说明文字" else ""
                    )
                )
                showTypePicker = false
            },
            onDismiss = { showTypePicker = false }
        )
    }
    // The index can point past the end after a removal. In that case the state is cleared instead
    // of showing a dialog.
    editingFieldIndex?.let { index ->
        val field = fields.getOrNull(index)
        if (field == null) {
            editingFieldIndex = null
        } else {
            // 说明文字只编辑正文，其他控件编辑标题、提示语、必填与选项
            val dialogFields = buildList {
                // Note fields edit only their body text.
                if (field.type == "note") {
                    add(DialogField("text", "说明文字", FormFieldType.Multiline))
                } else {
                    // The title is marked required in the dialog; the placeholder and the switch
                    // are not.
                    add(DialogField("label", "标题", FormFieldType.Text, true))
                    add(DialogField("placeholder", "提示语", FormFieldType.Text))
                    add(DialogField("required", "必填", FormFieldType.Switch))
                    if (field.type == "select" || field.type == "multiselect") {
                        // Only select types get an options box, with one option per line.
                        add(DialogField("options", "选项（每行一个）", FormFieldType.Multiline))
                    }
                }
            }
            // Every value is passed as a string: required becomes "1" or "0", and options are
            // joined with newlines.
            val initialValues = mapOf(
                "text" to field.text, "label" to field.label, "placeholder" to field.placeholder,
                "required" to if (field.required) "1" else "0", "options" to field.options.joinToString("\n")
            )
            // A value missing from the result keeps the field's current value. Options are split
            // by line, trimmed and stripped of blanks, so "A\n\n B " gives [A, B]. Replacing the
            // element at index notifies the state list.
            FormDialog(
                title = "编辑控件",
                fields = dialogFields,
                initialValues = initialValues,
                onSubmit = { values ->
                    val label = values["label"] ?: field.label
                    val placeholder = values["placeholder"] ?: field.placeholder
                    val required = (values["required"] ?: "0") == "1"
                    val text = values["text"] ?: field.text
                    val options = if (field.type != "select" && field.type != "multiselect") {
                        // Non-select fields keep their options unchanged.
                        field.options
                    } else {
                        (values["options"] ?: "").split("\n").map { it.trim() }.filter { it.isNotEmpty() }
                    }
                    fields[index] = field.copy(label = label, required = required, placeholder = placeholder, options = options, text = text)
                    editingFieldIndex = null
                },
                onDismiss = { editingFieldIndex = null }
            )
        }
    }
    // The picker starts with the node's current approvers. Confirm writes back only if the index
    // still exists.
    editingNodeIndex?.let { index ->
        val selected = nodes.getOrNull(index)?.userIds?.toSet() ?: emptySet()
        OptionPickerDialog(
            "选择审批人", members, selected, true,
            onConfirm = { ids ->
                nodes.getOrNull(index)?.let { nodes[index] = it.copy(it.type, it.mode, ids.toList()) }
                editingNodeIndex = null
            },
            onDismiss = { editingNodeIndex = null }
        )
    }
    // Confirm replaces the whole visible-member list with the selection.
    if (showVisiblePicker) {
        OptionPickerDialog(
            "可见成员", members, visibleUserIds.toSet(), true,
            onConfirm = { ids -> visibleUserIds = ids.toList(); showVisiblePicker = false },
            onDismiss = { showVisiblePicker = false }
        )
    }
    // Cc users are picked the same way and replace the list on confirm.
    if (showCcPicker) {
        OptionPickerDialog(
            "抄送人", members, ccUserIds.toSet(), true,
            onConfirm = { ids -> ccUserIds = ids.toList(); showCcPicker = false },
            onDismiss = { showCcPicker = false }
        )
    }
}

