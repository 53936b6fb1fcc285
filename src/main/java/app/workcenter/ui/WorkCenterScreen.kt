/*
 * 我的任务 (route work/tasks) and 任务详情: the member's own tasks, the ones the admin's task center
 * and dispatch hand out. The detail is built from the Task* pieces and the WorkCenterComposables
 * labels: the task card, its customer, 标记完成, 申请延期, 修改任务, 取消任务, 流转记录 and 评论.
 */
package app.workcenter.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.AttendanceApi
import app.schedule.ConfirmDialog
import app.schedule.FieldType
import app.schedule.FormDialog
import app.schedule.FormField
import app.schedule.HudMessage
import app.schedule.RequestState
import app.schedule.loadMemberOptions
import app.schedule.rememberAsyncActionState
import app.schedule.rememberLoader
import app.schedule.showRequestPlaceholder
import app.schedule.slot
import app.ui.common.PageHeader
import kotlinx.serialization.json.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的任务: my tasks by tab (今天 / 待办 / 已完成 / 全部) with today's KPI tiles; 标记完成 on a
 * card; a tap or 任务详情 opens the task. A task's customer opens through [onOpen] (its id, and
 * whether to start a follow-up).
 */
@Composable
fun MyTasksScreen(onBack: () -> Unit, onOpen: (String, Boolean) -> Unit) {
    // Saved across recreation. A non-null id shows that task's detail in place of the list.
    val openTask = rememberSaveable { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val tasks = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val stats = remember { mutableStateOf<JsonObject?>(null) }
    val busyId = remember { mutableStateOf<String?>(null) }
    // This is the initial tab index given to tasksOfTab and TaskTabs.
    val tab = remember { mutableIntStateOf(1) }
    // Keyed on openTask, so the list loads on first composition and again each time the detail
    // closes. Changes made in the detail then show in the list.
    LaunchedEffect(openTask.value) { if (openTask.value == null) loadTasks(scope, tasks, error, loading, stats) }
    // The early return swaps the whole list for the detail. BackHandler makes system back close
    // the detail instead of leaving the screen.
    openTask.value?.let { id ->
        BackHandler { openTask.value = null }
        WorkCenterScreen(id, onBack = { openTask.value = null }, onOpenCustomer = onOpen)
        return
    }
    // One timestamp per composition, in seconds as a double, is shared by tasksOfTab, doneToday
    // and the rows so they agree on what "now" is.
    val now = System.currentTimeMillis().toDouble()
    val shown = tasksOfTab(tasks.value, tab.intValue, now)
    Column(Modifier.fillMaxSize()) {
        PageHeader("我的任务", onBack)
        LazyColumn(Modifier.fillMaxSize()) {
            // The stats tile gets the loaded stats plus a done-today count worked out locally from
            // the task list.
            item { Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) { TaskStatsItem(stats, doneToday(tasks.value, now))(this@item) } }
            item { TaskTabs(tab) }
            // A load error shows as a line above the tasks and does not replace them.
            error.value?.let { message -> item { Text(message, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error, fontSize = 13.sp) } }
            if (shown.isEmpty()) {
                // The empty item is hidden during a load while no tasks are known yet, so an empty
                // result is not claimed before the first answer arrives.
                item { if (!loading.value || tasks.value.isNotEmpty()) EmptyTasksItem(tab)(this) }
            }
            // Rows are keyed by task_id. LazyColumn requires unique keys, so the shown list must
            // not hold the same task twice.
            items(shown.size, key = { shown[it].getString("task_id") }) { index ->
                TaskListItemContent(shown, now, { TaskChevron() }, scope, busyId, openTask, tasks, error, loading, stats)(this, index)
                val task = shown[index]
                // The customer card is added only under tasks that carry a customer object.
                task.getObject("customer")?.let { customer ->
                    Card(Modifier.fillMaxWidth().padding(start = 24.dp, end = 12.dp, bottom = 6.dp)) {
                        TaskCardContent(onOpen, customer)
                        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(
                                onClick = { onOpen(customer.getString("customer_id"), false) },
                                content = rowLabel(WorkCenterComposables.INSTANCE.getGoToCustomerCenterButton()),
                            )
                            OutlinedButton(
                                onClick = { openTask.value = task.getString("task_id") },
                                content = rowLabel(WorkCenterComposables.INSTANCE.getTaskDetailsButton()),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Seconds are scaled to milliseconds and formatted in the device's time zone. A value of 0 or
 * below gives empty text, which leaves the field blank.
 */
private fun dayText(sec: Double) = if (sec > 0) SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date((sec * 1000).toLong())) else ""

/**
 * Same scaling as dayText. The extend form falls back to 18:00 when this is empty.
 */
private fun timeText(sec: Double) = if (sec > 0) SimpleDateFormat("HH:mm", Locale.US).format(Date((sec * 1000).toLong())) else ""

/**
 * 任务详情 of one of my tasks: the task, its customer (open it, or 去客户中心写跟进), and while it is
 * open 标记完成, 申请延期, 修改任务 and 取消任务; then 流转记录 and the comments with 发送.
 */
@Composable
fun WorkCenterScreen(taskId: String, onBack: () -> Unit, onOpenCustomer: (String, Boolean) -> Unit) {
    val runner = rememberAsyncActionState()
    val scope = rememberCoroutineScope()
    // Keyed on taskId, so opening another task builds a fresh request that the effect below loads.
    val request = remember(taskId) {
        RequestState(null, scope, { AttendanceApi.get(WorkCenterPages.orgsApiPath() + "/my-tasks/" + taskId) }, null)
    }
    LaunchedEffect(request) { request.load() }
    // The member list only turns ids into names. Until it arrives, nameOf falls back to the raw
    // id.
    val members = rememberLoader(Unit, emptyList<Pair<String, String>>()) { loadMemberOptions() }
    // Returns the member's name when the id is known, otherwise the id itself. A blank id gives
    // "—" and a null id gives null.
    val nameOf: (String?) -> String? = { id -> members.value.firstOrNull { it.first == id }?.second ?: id?.ifBlank { "—" } }
    // These three flags each open one dialog in TaskDetailBody.
    val extending = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf(false) }
    val cancelling = remember { mutableStateOf(false) }
    // The comment draft is held here, so it lasts while the body recomposes after each reload.
    val draft = remember { mutableStateOf("") }
    // A reply that is not a JSON object counts as no detail, and the body is then not drawn.
    val detail = request.getValue() as? JsonObject
    Column(Modifier.fillMaxSize()) {
        PageHeader("任务详情", onBack)
        HudMessage(runner, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        val waiting = showRequestPlaceholder(request, detail == null)
        if (!waiting && detail != null) TaskDetailBody(taskId, detail, request, runner, draft, extending, editing, cancelling, nameOf, onOpenCustomer)
    }
}

/**
 * Renders the loaded detail and owns the three dialogs. Each action runs through [runner] and, on
 * success, reloads [request], which recomposes this body with the new status, activities and
 * comments.
 */
@Composable
private fun TaskDetailBody(
    taskId: String,
    detail: JsonObject,
    request: RequestState,
    runner: app.schedule.AsyncActionState,
    draft: MutableState<String>,
    extending: MutableState<Boolean>,
    editing: MutableState<Boolean>,
    cancelling: MutableState<Boolean>,
    nameOf: (String?) -> String?,
    onOpenCustomer: (String, Boolean) -> Unit,
) {
    // A missing task becomes an empty object, so its getters return their defaults.
    val task = detail.getObject("task") ?: JsonObject(emptyMap())
    val status = task.getString("status")
    val activities = detail.getObjectList("activities")
    val comments = detail.getObjectList("comments")
    LazyColumn(Modifier.fillMaxSize()) {
        item { with(TaskDetailItem(task, { nameOf(it).orEmpty() }, status, false)) { drawItem() } }
        detail.getObject("customer")?.let { customer ->
            item { with(CustomerLinkItem(onOpenCustomer, customer)) { drawCustomerItem() } }
        }
        // The action and toggle buttons appear only while the status is exactly "pending".
        if (status == "pending") {
            item { with(TaskActionButtons(runner, request, taskId, task, extending)) { drawActions() } }
            item { with(TaskToggleButtons(editing, cancelling)) { drawToggles() } }
        }
        item(content = slot(WorkCenterComposables.transferRecordItem))
        // Activities and comments are drawn by index in server order, with ids resolved through
        // nameOf.
        items(activities.size) { index -> with(TaskActivityItem(activities, nameOf)) { renderTransitionItem(index) } }
        item(content = slot(WorkCenterComposables.commentItem))
        items(comments.size) { index -> with(TaskCommentItem(comments, nameOf)) { renderCommentItem(index) } }
        // The comment input comes last. It shares [draft] and reloads the detail after sending.
        item { with(CommentSection(runner, request, taskId, draft)) { renderCommentInput() } }
    }
    // Only the time is prefilled, from due_at, or 18:00 when there is none. A successful submit
    // closes the dialog and reloads the detail.
    if (extending.value) {
        FormDialog(
            title = "申请延期",
            fields = listOf(
                FormField("d", "新截止日期", FieldType.Date, required = true),
                FormField("t", "新截止时间", FieldType.Time, required = true),
                FormField("reason", "延期原因", FieldType.Multiline, required = true),
            ),
            initialValues = mapOf("t" to timeText(task.getNumber("due_at")).ifBlank { "18:00" }),
            confirmLabel = "提交",
            busy = runner.isRunning,
            onSubmit = { values ->
                runner.run("已提交延期申请", { extending.value = false; request.load() }) { ExtendTaskCoroutine(taskId, values).runWith() }
            },
            onDismiss = { extending.value = false },
        )
    }
    // Every field is prefilled from the task, and priority defaults to normal. The date and time
    // are combined by parseDateTime before the update runs.
    if (editing.value) {
        FormDialog(
            title = "修改任务",
            fields = listOf(
                FormField("title", "任务标题", FieldType.Text, required = true),
                FormField("desc", "任务说明", FieldType.Multiline),
                FormField("priority", "优先级", FieldType.Choice(priorityOptions)),
                FormField("d", "截止日期", FieldType.Date),
                FormField("t", "截止时间", FieldType.Time),
            ),
            initialValues = mapOf(
                "title" to task.getString("title"),
                "desc" to task.getString("description"),
                "priority" to task.getString("priority").ifBlank { "normal" },
                "d" to dayText(task.getNumber("due_at")),
                "t" to timeText(task.getNumber("due_at")),
            ),
            busy = runner.isRunning,
            onSubmit = { values ->
                val due = WorkCenterPages.parseDateTime(values["d"].orEmpty(), values["t"].orEmpty())
                runner.run("任务已修改", { editing.value = false; request.load() }) { UpdateTaskCoroutine(taskId, values, due).runWith() }
            },
            onDismiss = { editing.value = false },
        )
    }
    // The dialog closes before the request starts. A successful cancel reloads the detail, which
    // hides the pending-only buttons.
    if (cancelling.value) {
        ConfirmDialog(
            title = "取消任务",
            message = "取消后任务不再计入待办，确定取消「${task.getString("title")}」吗？",
            confirmText = "取消任务",
            danger = true,
            onConfirm = {
                cancelling.value = false
                runner.run("任务已取消", { request.load() }) { CancelTaskCoroutine(taskId).runWith() }
            },
            onDismiss = { cancelling.value = false },
        )
    }
}
