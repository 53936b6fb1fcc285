/*
 * The task screens of the company admin: 任务中心 (the tasks handed out, their detail, 改派 and
 * 强制放行), 任务派发 (templates that hand out tasks on a timetable or when an event happens, run
 * once by hand, their run log) and 跟进记录 (the company's customer follow-up records).
 *
 * Their rows and requests are the fragments beside this file (TaskCardItem, LoadTaskAction,
 * TaskGroupItemContent, RunTemplateRequest, FollowRecordItem ...) and their labels the
 * TaskScreenComposables slots; this file joins them and holds what the fragments reach as
 * TaskScreens.x, JsonOptions and TaskFilters.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// ─── Label slots ────────────────────────────────────────────────────────────────────────────────

private typealias TaskButtonLabel = @Composable RowScope.() -> Unit
private typealias TaskTextSlot = @Composable () -> Unit

/**
 * Each label is a property with a getter, so composableSlot runs on every read, each time a button
 * or field is composed. The button labels take a RowScope receiver so they fit TextButton's
 * content parameter, while the text slots fit label and title parameters.
 */
private val searchTaskTitle: TaskTextSlot get() = composableSlot(TaskScreenComposables.searchTaskTitleSlot)
private val changeAssigneeLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.changeAssigneeButtonSlot)
private val forceCheckoutLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.forceCheckoutButtonSlot)
private val closeDialogLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.closeButtonDialogSlot)
private val executionRecordLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.executionRecordButtonSlot)
private val createLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.createButtonSlot)
private val templateDialogEmpty: TaskTextSlot get() = composableSlot(TaskScreenComposables.emptyHintSlot)
private val closePanelLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.closeButtonPanelSlot)
private val editLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.editButtonSlot)
private val runOnceLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.runOnceButtonSlot)
private val deleteTemplateLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.deleteButtonSlot)
private val runsDialogEmpty: TaskTextSlot get() = composableSlot(TaskScreenComposables.progressEmptySlot)
private val closeRunsLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.closeButtonFormSlot)
private val recentRunsTitle: TaskTextSlot get() = composableSlot(TaskScreenComposables.recentExecutionLogSlot)
private val saveTemplateLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.saveButtonSlot)
private val templateNameLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.templateNameLabelSlot)
private val taskTitleLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.taskTitleLabelSlot)
private val taskDescriptionLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.taskDescriptionLabelSlot)
private val startAfterLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.delayAfterCreateLabelSlot)
private val dueAfterLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.deadlineLabelSlot)
private val monthDaysLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.monthlyDaysHintSlot)
private val intervalDaysLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.intervalDaysHintSlot)
private val searchCustomerLabel: TaskTextSlot get() = composableSlot(TaskScreenComposables.searchCustomerSlot)
private val detailDialogEmpty: TaskTextSlot get() = composableSlot(TaskScreenComposables.detailEmptySlot)
private val closeDetailLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.closeButtonDetailSlot)
private val deleteRecordLabel: TaskButtonLabel get() = composableSlot(TaskScreenComposables.deleteRecordButtonSlot)

// ─── What the fragments reach by name ───────────────────────────────────────────────────────────

object TaskScreens {
    /** The run log just loaded. */
    fun applyList(state: MutableState<List<JsonObject>>, list: List<JsonObject>) {
        state.value = list
    }

    /** Opens a dispatch template's actions. */
    fun applyJsonValue(state: MutableState<JsonObject?>, template: JsonObject) {
        state.value = template
    }

    /** The template in the editor (an empty object for a new one). */
    fun getObject(state: MutableState<JsonObject?>): JsonObject? = state.value
}

/** The labels of the codes tasks and follow-up records carry. */
object JsonOptions {
    /**
     * Screens look codes up here and mostly fall back to the raw code when it has no entry. The
     * exception is the task detail's 来源 line, which shows nothing for an unknown source.
     */
    val statusLabels = mapOf(
        "pending" to "待处理",
        "in_progress" to "进行中",
        "completed" to "已完成",
        "waived" to "已放行",
        "cancelled" to "已取消",
    )
    /**
     * Only high, urgent and low have labels; any other priority code maps to null.
     */
    val priorityLabels = mapOf("high" to "高优先", "urgent" to "紧急", "low" to "低优先")
    val sourceLabels = mapOf("dispatch" to "自动派发", "manual" to "手动创建", "event" to "事件触发")
    val methodLabels = mapOf("phone" to "电话", "wechat" to "微信", "visit" to "到店", "sms" to "短信", "other" to "其他")
    val resultLabels = mapOf(
        "interested" to "有意向", "booked" to "已预约", "deal" to "已成交", "following" to "继续跟进",
        "no_intent" to "暂无意向", "unreachable" to "联系不上", "refused" to "客户拒绝", "mismatch" to "需求不匹配", "fake" to "虚假线索",
    )
}

/** A task's deadline as its row shows it. */
fun getJsonSummary(task: JsonObject): String {
    // Only a due_at above zero is formatted; zero or a negative value reads as 不限截止.
    val due = task.getDouble("due_at")
    return if (due > 0) "截止 " + formatDateTime(due) else "不限截止"
}

/** The days of the week a timed template can repeat on (value, label). */
val TaskFilters: List<Pair<String, String>> = listOf(
    "1" to "周一", "2" to "周二", "3" to "周三", "4" to "周四", "5" to "周五", "6" to "周六", "7" to "周日",
)

// ─── 任务中心 ───────────────────────────────────────────────────────────────────────────────────

private val closedTaskStatuses = setOf("completed", "waived", "cancelled")

/**
 * Loads the org's tasks, filters them by title as the search box changes, and draws a detail
 * dialog whenever opened is set. opened and loaded are handed to each TaskCardItem row together
 * with runner. 改派 and 强制放行 both pass the shared close lambda to runner.run.
 */
@Composable
fun TaskCenterScreen(onBack: () -> Unit) {
    val runner = rememberAsyncActionState()
    var search by remember { mutableStateOf("") }
    // The request is keyed on currentOrgId(). Only page 1 with page_size 200 is asked for, so the
    // list, the counts and the search cover only what that one page returns.
    val tasks = rememberRequest(currentOrgId(), emptyList<JsonObject>()) {
        AttendanceApi.get("${staffOrgPath()}/tasks" + AttendanceApi.buildQuery("page" to 1, "page_size" to 200)).getObjectList("items")
    }
    val opened = remember { mutableStateOf<JsonObject?>(null) }
    val loaded = remember { mutableStateOf<JsonObject?>(null) }
    val members = rememberRequest(Unit, emptyList<Pair<String, String>>()) { loadMemberOptions() }
    var reassigning by remember { mutableStateOf(false) }
    var waiving by remember { mutableStateOf(false) }
    // Shared by both actions: clears the card and its loaded detail together and reloads the list
    // so a changed status shows.
    val close = {
        opened.value = null
        loaded.value = null
        tasks.load()
    }

    AdminScaffold("任务中心", onBack, runner) {
        OutlinedTextField(
            search,
            { search = it },
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            label = searchTaskTitle,
            singleLine = true,
        )
        // A blank search shows every task. Otherwise the trimmed text is matched
        // case-insensitively against the title only, so " 周报 " matches "本周周报" but never a
        // description.
        val shown = tasks.value.filter { search.isBlank() || it.getString("title").contains(search.trim(), ignoreCase = true) }
        // The empty text depends on whether a search is active. The return ends the scaffold body
        // early, so no counts or list are drawn.
        if (showRequestPlaceholder(tasks, shown.isEmpty(), if (search.isBlank()) "还没有派发出去的任务" else "没有匹配的任务")) return@AdminScaffold
        val open = shown.count { it.getString("status") !in closedTaskStatuses }
        // Completion is the integer percent of closed tasks: 8 shown with 3 open gives (8 - 3) *
        // 100 / 8 = 62, with the .5 dropped. The isEmpty check gives 0 rather than dividing by
        // zero.
        HintText("共 ${shown.size} 条 · 未完成 $open 条 · 完成度 ${if (shown.isEmpty()) 0 else (shown.size - open) * 100 / shown.size}%")
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(shown.size) { index -> TaskCardItem(shown[index], opened, loaded, runner) }
        }
    }

    // loaded takes the card's place when it is set, so the fields below come from the fuller
    // object once it exists. A status code with no label is shown raw.
    opened.value?.let { card ->
        val task = loaded.value ?: card
        val status = task.getString("status")
        AlertDialog(
            onDismissRequest = { opened.value = null },
            title = { Text(task.getString("title"), fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    KvLine("状态", JsonOptions.statusLabels[status] ?: status)
                    KvLine("执行人", task.getString("assignee_name").ifBlank { "未指派" })
                    KvLine("来源", JsonOptions.sourceLabels[task.getString("source")].orEmpty())
                    KvLine("开始", formatFullDateTimeOrDash(task.getDouble("start_at")))
                    KvLine("截止", formatFullDateTimeOrDash(task.getDouble("due_at")))
                    // 逾期 appears only when overdue is true, and 放行原因 only when a non-blank reason
                    // is present.
                    if (task.getBooleanOrFalse("overdue")) KvLine("逾期", "是")
                    KvLine("说明", task.getString("description"))
                    if (task.getString("waive_reason").isNotBlank()) KvLine("放行原因", task.getString("waive_reason"))
                    // A task in any of the three closed statuses gets no action buttons; only
                    // tasks in any other status can be reassigned or waived.
                    if (status !in closedTaskStatuses) {
                        Row(Modifier.padding(top = 8.dp)) {
                            TextButton(onClick = { reassigning = true }, content = changeAssigneeLabel)
                            TextButton(onClick = { waiving = true }, content = forceCheckoutLabel)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { opened.value = null }, content = closeDialogLabel) },
        )
        // The picker starts with the current assignee selected and allows one choice. reassigning
        // is cleared before the request, so the picker leaves the screen at once, and the chosen
        // id set goes to reassignTask with the task.
        if (reassigning) {
            OptionPickerDialog(
                "改派给",
                members.value,
                setOf(task.getString("assignee_user_id")),
                multi = false,
                onConfirm = { ids ->
                    reassigning = false
                    runner.run("已改派", close) { reassignTask(task, ids) }
                },
                onDismiss = { reassigning = false },
            )
        }
        // The single reason field is marked required. As with the picker, the flag is dropped
        // first, then the form values and the task go to WaiveTaskAction.
        if (waiving) {
            FormDialog(
                title = "强制放行",
                fields = listOf(FormField("reason", "放行原因", FieldType.Multiline, required = true)),
                confirmLabel = "放行",
                subtitle = "放行后该任务不再计入执行人的未完成任务",
                onSubmit = { values ->
                    waiving = false
                    runner.run("已放行", close) { WaiveTaskAction(task, values) }
                },
                onDismiss = { waiving = false },
            )
        }
    }
}

// ─── 任务派发 ───────────────────────────────────────────────────────────────────────────────────

private fun dispatchPath(): String = "${staffOrgPath()}/task-dispatch"

/** The events a template can be triggered by, each with the people it involves (refs). */
private val dispatchEvents: List<JsonObject> = listOf(
    jsonObjectOf(
        "key" to "order_paid", "label" to "订单完成收款",
        "refs" to listOf(mapOf("key" to "consultant", "label" to "订单顾问"), mapOf("key" to "cashier", "label" to "收银员")),
    ),
    jsonObjectOf("key" to "customer_created", "label" to "新客户建档", "refs" to listOf(mapOf("key" to "owner", "label" to "归属员工"))),
    jsonObjectOf("key" to "schedule_completed", "label" to "日程完成", "refs" to listOf(mapOf("key" to "participants", "label" to "日程参与人"))),
)

/**
 * The editor's segmented filter offers these four codes. triggerText reads the same codes and
 * treats any other as daily.
 */
private val repeatOptions = listOf("daily" to "每天", "weekly" to "每周", "monthly" to "每月", "interval" to "间隔")

/**
 * How a template's trigger reads in the list: 每天 09:00, 每周一、周三 09:00, 每月 1、15 号 09:00,
 * 每隔 3 天 09:00, or the event's name after 事件：.
 */
fun triggerText(template: JsonObject): String {
    // An event template reads as 事件： plus the event's label, or the raw event key when that key
    // isn't in dispatchEvents.
    if (template.getString("trigger_type") == "event") {
        val event = template.getString("event")
        return "事件：" + (dispatchEvents.firstOrNull { it.getString("key") == event }?.getString("label") ?: event)
    }
    val time = template.getString("time").ifBlank { "09:00" }
    // Weekdays are listed in TaskFilters order whatever order they are stored in: stored ["3",
    // "1"] gives 每周一、周三 09:00. A blank or unknown repeat reads as 每天, and a blank time as 09:00.
    return when (template.getString("repeat")) {
        "weekly" -> "每" + TaskFilters.filter { it.first in template.getStringList("weekdays") }.joinToString("、") { it.second } + " " + time
        "monthly" -> "每月 " + template.getStringList("month_days").joinToString("、") + " 号 " + time
        "interval" -> "每隔 ${template.getInt("interval_days")} 天 " + time
        else -> "每天 $time"
    }
}

/**
 * Lists the org's dispatch templates, opens a template's actions in a dialog and shows the recent
 * run log on demand. editing holds the template being edited. While it is non-null the editor
 * replaces this whole screen; the editor's back and save set editing to null, and onSaved reloads
 * the list.
 */
@Composable
fun TaskDispatchScreen(onBack: () -> Unit) {
    val runner = rememberAsyncActionState()
    val base = dispatchPath()
    val templates = rememberRequest(currentOrgId(), emptyList<JsonObject>()) {
        AttendanceApi.get("$base/templates").getObjectList("items")
    }
    val opened = remember { mutableStateOf<JsonObject?>(null) }
    val editing = remember { mutableStateOf<JsonObject?>(null) }
    // runs is not cleared when the log is opened again, so rows from an earlier opening stay shown
    // until the state is set again.
    val runs = remember { mutableStateOf(emptyList<JsonObject>()) }
    var showingRuns by remember { mutableStateOf(false) }

    // While editing, neither the list nor either dialog is composed. Their remembered state sits
    // above this return and is kept for when editing ends.
    if (editing.value != null) {
        DispatchTemplateEditor(base, editing, runner, onSaved = { templates.load() })
        return
    }

    // 执行记录 raises the log dialog before its load is launched, so the dialog can first appear with
    // the old or empty list. 新建 puts an empty object into editing, which the editor titles as new
    // because its template_id is blank.
    AdminScaffold(
        "任务派发",
        onBack,
        runner,
        actions = {
            TextButton(onClick = {
                showingRuns = true
                runner.launch { loadRunList(base, runs) }
            }, content = executionRecordLabel)
            TextButton(onClick = { editing.value = emptyJsonObject() }, content = createLabel)
        },
    ) {
        HintText("按时间或在事件发生时，自动给员工派发任务。")
        if (showRequestPlaceholder(templates, templates.value.isEmpty(), "还没有派发模板")) return@AdminScaffold
        // rows receives the list, runner, the request, the base path and opened. Each LazyColumn
        // item is drawn by rows.item with the item scope and its index.
        val rows = TaskGroupItemContent(templates.value, runner, templates, base, opened)
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(templates.value.size) { index -> rows.item(this, index) }
        }
    }

    opened.value?.let { template ->
        AlertDialog(
            onDismissRequest = { opened.value = null },
            title = { Text(template.getString("name"), fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
            text = {
                Column {
                    // trigger_text is the text the editor stored with triggerText at save time; it
                    // is read here, not recomputed.
                    KvLine("触发", template.getString("trigger_text"))
                    KvLine("任务", template.getString("title"))
                    KvLine("已派发", "${template.getInt("task_count")} 条")
                    // Edit moves the template into editing and closes this dialog in the same
                    // click, so leaving the editor lands on the plain list.
                    TextButton(onClick = {
                        editing.value = template
                        opened.value = null
                    }, content = editLabel)
                    // Run once passes a null message and hands runner to runTemplate as well. Its
                    // callback closes the dialog and reloads templates, so the 已派发 count can
                    // refresh.
                    TextButton(onClick = {
                        runner.run(null, {
                            opened.value = null
                            templates.load()
                        }) { runTemplate(base, template, runner) }
                    }, content = runOnceLabel)
                    // Delete goes through fetchTemplate with the same close-and-reload callback.
                    TextButton(onClick = {
                        runner.run("已删除", {
                            opened.value = null
                            templates.load()
                        }) { fetchTemplate(base, template) }
                    }, content = deleteTemplateLabel)
                }
            },
            confirmButton = templateDialogEmpty,
            dismissButton = { TextButton(onClick = { opened.value = null }, content = closePanelLabel) },
        )
    }

    // Each row shows template name, run time, manual or automatic (any trigger other than "manual"
    // reads 自动执行) and the count created. The empty text sits above an empty LazyColumn.
    if (showingRuns) {
        AlertDialog(
            onDismissRequest = { showingRuns = false },
            title = recentRunsTitle,
            text = {
                if (runs.value.isEmpty()) Text("还没有执行记录", fontSize = 13.sp)
                LazyColumn(Modifier.heightIn(max = 400.dp)) {
                    items(runs.value.size) { index ->
                        val run = runs.value[index]
                        RowItem(
                            run.getString("template_name"),
                            formatDateTime(run.getDouble("run_at")) + " · " + (if (run.getString("trigger") == "manual") "手动执行" else "自动执行") +
                                " · 派发 ${run.getInt("created")} 条",
                        )
                    }
                }
            },
            confirmButton = runsDialogEmpty,
            dismissButton = { TextButton(onClick = { showingRuns = false }, content = closeRunsLabel) },
        )
    }
}

/** Creates or edits a dispatch template on a page of its own; 保存 checks it and sends it. */
@Composable
private fun DispatchTemplateEditor(base: String, editing: MutableState<JsonObject?>, runner: AsyncActionState, onSaved: () -> Unit) {
    // Draws nothing once editing is cleared. Every field's state is keyed on the template object,
    // so putting a different template into editing reseeds all fields; picking is not keyed.
    val template = editing.value ?: return
    var name by remember(template) { mutableStateOf(template.getString("name")) }
    var title by remember(template) { mutableStateOf(template.getString("title")) }
    var description by remember(template) { mutableStateOf(template.getString("description")) }
    var startAfter by remember(template) { mutableStateOf(template.getInt("start_after_hours").toString()) }
    var dueAfter by remember(template) { mutableStateOf(template.getInt("due_after_hours").toString()) }
    var triggerType by remember(template) { mutableStateOf(template.getString("trigger_type").ifBlank { "schedule" }) }
    var repeat by remember(template) { mutableStateOf(template.getString("repeat").ifBlank { "daily" }) }
    var time by remember(template) { mutableStateOf(template.getString("time").ifBlank { "09:00" }) }
    val weekdays = remember(template) { mutableStateOf(template.getStringList("weekdays").toSet()) }
    var monthDays by remember(template) { mutableStateOf(template.getStringList("month_days").joinToString(",")) }
    // An interval of zero or below starts as an empty field rather than "0".
    var intervalDays by remember(template) { mutableStateOf(template.getInt("interval_days").takeIf { it > 0 }?.toString().orEmpty()) }
    // A template without an event starts on the first entry of dispatchEvents.
    var event by remember(template) { mutableStateOf(template.getString("event").ifBlank { dispatchEvents.first().getString("key") }) }
    val staffIds = remember(template) { mutableStateOf(template.getStringList("assignee_user_ids").toSet()) }
    val roleIds = remember(template) { mutableStateOf(template.getStringList("assignee_role_ids").toSet()) }
    val refKeys = remember(template) { mutableStateOf(template.getStringList("assignee_ref_keys").toSet()) }
    var picking by remember { mutableStateOf<String?>(null) }
    val members = rememberRequest(Unit, emptyList<Pair<String, String>>()) { loadMemberOptions() }
    val roles = rememberRequest(Unit, emptyList<Pair<String, String>>()) {
        AttendanceApi.get("api/org/admin/orgs/${currentOrgId()}/roles").getObjectList("roles").map { it.getString("role_id") to it.getString("name") }
    }
    // The selected event's entry, or null when its key matches none. It feeds the related-person
    // button and the refs picker options.
    val eventScope = dispatchEvents.firstOrNull { it.getString("key") == event }
    val close = { editing.value = null }

    // Checks run in order and stop at the first problem. That problem is shown through
    // runner.message with hasFailed set, and nothing is sent.
    val save = save@{
        // Days are split on ASCII comma, full-width comma or space, and pieces that aren't
        // integers are dropped. So "1，15,,x 32" gives [1, 15, 32], and the 32 then fails the 1-31
        // check.
        val days = monthDays.split(',', '，', ' ').mapNotNull { it.trim().toIntOrNull() }
        // A blank interval becomes 0, which fails 2..365 when interval repeat is chosen; for the
        // other repeats it is sent unchecked.
        val interval = intervalDays.toIntOrNull() ?: 0
        val problem = when {
            name.isBlank() -> "请填写模板名称"
            title.isBlank() -> "请填写任务标题"
            triggerType == "schedule" && repeat == "weekly" && weekdays.value.isEmpty() -> "请选择每周哪几天"
            triggerType == "schedule" && repeat == "monthly" && (days.isEmpty() || days.any { it !in 1..31 }) -> "每月几号须是 1-31 的数字"
            triggerType == "schedule" && repeat == "interval" && interval !in 2..365 -> "每隔几天须在 2-365 之间"
            // Someone must be chosen. Staff or roles always count, but event refs count only for
            // event triggers, so a scheduled template with refs alone is rejected.
            staffIds.value.isEmpty() && roleIds.value.isEmpty() && (triggerType != "event" || refKeys.value.isEmpty()) -> "请指定派给谁"
            else -> null
        }
        if (problem != null) {
            runner.message = problem
            runner.hasFailed = true
            return@save
        }
        // Schedule fields are sent whatever the trigger, while event and ref keys are emptied for
        // scheduled ones. Hours fall back to 0 when empty or too long for Int. Weekdays go in
        // TaskFilters order, and month days are deduplicated and sorted ("15,1,15" gives [1, 15]).
        // enabled keeps an existing template's flag and is true when template_id is blank.
        val body = jsonObjectOf(
            "name" to name.trim(),
            "title" to title.trim(),
            "description" to description.trim(),
            "start_after_hours" to (startAfter.toIntOrNull() ?: 0).coerceAtLeast(0),
            "due_after_hours" to (dueAfter.toIntOrNull() ?: 0).coerceAtLeast(0),
            "trigger_type" to triggerType,
            "repeat" to repeat,
            "time" to time,
            "weekdays" to TaskFilters.map { it.first }.filter { it in weekdays.value },
            "month_days" to days.distinct().sorted(),
            "interval_days" to interval,
            "event" to if (triggerType == "event") event else "",
            "assignee_user_ids" to staffIds.value.toList(),
            "assignee_role_ids" to roleIds.value.toList(),
            "assignee_ref_keys" to if (triggerType == "event") refKeys.value.toList() else emptyList(),
            "enabled" to (template.getBooleanOrFalse("enabled") || template.getString("template_id").isBlank()),
        )
        // trigger_text is derived from this same body and added to it, so the text the detail
        // dialog shows matches the fields saved.
        val sent = JsonObject(body + ("trigger_text" to JsonPrimitive(triggerText(body))))
        // loadTemplateList gets the full object and the editing state; the callback clears editing
        // and reloads the list.
        runner.run("已保存", {
            close()
            onSaved()
        }) { loadTemplateList(base, sent, editing) }
    }

    // The title picks 新建 or 编辑 by template_id. Back goes through close, which drops unsaved edits,
    // and save is disabled while runner.isRunning is true.
    AdminScaffold(
        if (template.getString("template_id").isBlank()) "新建派发模板" else "编辑派发模板",
        close,
        runner,
        actions = { TextButton(onClick = save, enabled = !runner.isRunning, content = saveTemplateLabel) },
    ) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = templateNameLabel, singleLine = true)
            OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), label = taskTitleLabel, singleLine = true)
            OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), label = taskDescriptionLabel, minLines = 2)
            // Both hour fields keep only digits as typed, so pasting "12h" stores "12".
            OutlinedTextField(
                startAfter, { startAfter = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
                label = startAfterLabel, suffix = { Text("小时") }, singleLine = true,
            )
            OutlinedTextField(
                dueAfter, { dueAfter = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
                label = dueAfterLabel, suffix = { Text("小时") }, singleLine = true,
            )
            SectionTitle("触发方式")
            // Switching trigger type keeps the other type's values in state; save decides which of
            // them to send.
            SegmentedFilter(listOf("schedule" to "定时", "event" to "事件触发"), triggerType) { triggerType = it }
            if (triggerType == "schedule") {
                SegmentedFilter(repeatOptions, repeat) { repeat = it }
                // Only the input matching repeat is shown, and daily needs none. The weekday
                // button opens the picker with the weekdays set.
                when (repeat) {
                    "weekly" -> TextButton(onClick = { picking = "weekdays" }) { RepeatDaysButton(weekdays) }
                    "monthly" -> OutlinedTextField(monthDays, { monthDays = it }, Modifier.fillMaxWidth(), label = monthDaysLabel, singleLine = true)
                    "interval" -> OutlinedTextField(
                        intervalDays, { intervalDays = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
                        label = intervalDaysLabel, singleLine = true,
                    )
                }
                FieldEditor(FormField("time", "派发时间", FieldType.Time), time) { time = it }
            } else {
                FieldEditor(
                    FormField("event", "触发事件", FieldType.Choice(dispatchEvents.map { it.getString("key") to it.getString("label") })),
                    event,
                ) { event = it }
            }
            SectionTitle("派给谁")
            TextButton(onClick = { picking = "staff" }) { StaffLabelButton(members.value, staffIds) }
            TextButton(onClick = { picking = "roles" }) { RoleLabelButton(roles.value, roleIds) }
            if (triggerType == "event") {
                TextButton(onClick = { picking = "refs" }) { RelatedPersonLabelButton(eventScope, refKeys) }
            }
            // The preview rebuilds a trigger object from the current fields on every
            // recomposition, so it follows edits. Unlike save, it neither dedupes nor sorts the
            // month days.
            Text(
                "预览：" + triggerText(jsonObjectOf("trigger_type" to triggerType, "event" to event, "repeat" to repeat, "time" to time,
                    "weekdays" to weekdays.value.toList(), "month_days" to monthDays.split(',', '，', ' ').mapNotNull { it.trim().toIntOrNull() },
                    "interval_days" to (intervalDays.toIntOrNull() ?: 0))),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    // Maps the picking key to a title, options and the set state to write. The weekday picker uses
    // TaskFilters and is the only one without search; refs come from the chosen event's refs list.
    // A confirmed choice replaces the whole set.
    val pickState = when (picking) {
        "weekdays" -> Triple("每周", TaskFilters, weekdays)
        "staff" -> Triple("指定员工", members.value, staffIds)
        "roles" -> Triple("指定角色", roles.value, roleIds)
        "refs" -> Triple("事件相关人", getObjectList(eventScope, "refs").map { it.getString("key") to it.getString("label") }, refKeys)
        else -> null
    }
    pickState?.let { (pickTitle, options, state) ->
        OptionPickerDialog(
            pickTitle,
            options,
            state.value,
            multi = true,
            searchable = picking != "weekdays",
            onConfirm = {
                state.value = it
                picking = null
            },
            onDismiss = { picking = null },
        )
    }
}

// ─── 跟进记录 ───────────────────────────────────────────────────────────────────────────────────

@Composable
fun FollowRecordsScreen(onBack: () -> Unit) {
    val runner = rememberAsyncActionState()
    var search by remember { mutableStateOf("") }
    // Only page 1 with page_size 200 is requested under the crm path, and the search filters that
    // page on the device.
    val records = rememberRequest(currentOrgId(), emptyList<JsonObject>()) {
        AttendanceApi.get("api/crm/orgs/${currentOrgId()}/follow-records" + AttendanceApi.buildQuery("page" to 1, "page_size" to 200))
            .getObjectList("items")
    }
    val opened = remember { mutableStateOf<JsonObject?>(null) }
    var deleting by remember { mutableStateOf<JsonObject?>(null) }
    // Shared by the done toggle and delete: clears both the detail and the pending delete, then
    // reloads.
    val done = {
        opened.value = null
        deleting = null
        records.load()
    }

    AdminScaffold("跟进记录", onBack, runner) {
        OutlinedTextField(
            search,
            { search = it },
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            label = searchCustomerLabel,
            singleLine = true,
        )
        // The trimmed needle matches customer name or content case-insensitively; an all-space
        // search shows every record.
        val needle = search.trim()
        val shown = records.value.filter {
            needle.isEmpty() || it.getString("customer_name").contains(needle, ignoreCase = true) || it.getString("content").contains(needle, ignoreCase = true)
        }
        if (showRequestPlaceholder(records, shown.isEmpty(), if (needle.isEmpty()) "还没有跟进记录" else "没有匹配的记录")) return@AdminScaffold
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(shown.size) { index -> FollowRecordItem(shown[index], opened) }
        }
    }

    opened.value?.let { record ->
        AlertDialog(
            onDismissRequest = { opened.value = null },
            title = { Text(record.getString("customer_name").ifBlank { "客户" }, fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    KvLine("内容", record.getString("content"))
                    KvLine("方式", JsonOptions.methodLabels[record.getString("method")] ?: record.getString("method"))
                    KvLine("结果", JsonOptions.resultLabels[record.getString("result")] ?: record.getString("result"))
                    KvLine("跟进人", record.getString("created_by_name"))
                    KvLine("时间", formatFullDateTimeOrDash(record.getDouble("created_at")))
                    KvLine("下次跟进", formatFullDateTimeOrDash(record.getDouble("next_visit_at")))
                    Row(Modifier.padding(top = 8.dp)) {
                        // The done toggle appears only when next_visit_at is above zero, and
                        // DoneToggleLabel gets the record to draw its label.
                        if (record.getDouble("next_visit_at") > 0) {
                            TextButton(onClick = {
                                runner.run("已更新", done) { MarkRecordDoneAction(record) }
                            }) { DoneToggleLabel(record) }
                        }
                        // Delete asks first: it sets deleting, and the confirm dialog below is
                        // drawn while this detail stays open.
                        TextButton(onClick = { deleting = record }, content = deleteRecordLabel)
                    }
                }
            },
            confirmButton = detailDialogEmpty,
            dismissButton = { TextButton(onClick = { opened.value = null }, content = closeDetailLabel) },
        )
    }

    // Confirm runs DeleteRecordAction with done, which closes both dialogs; cancel clears only
    // deleting.
    deleting?.let { record ->
        ConfirmDialog(
            title = "删除记录",
            message = "确定删除「${record.getString("customer_name")}」的这条跟进记录吗？",
            confirmText = "删除",
            danger = true,
            onConfirm = { runner.run("已删除", done) { DeleteRecordAction(record) } },
            onDismiss = { deleting = null },
        )
    }
}
