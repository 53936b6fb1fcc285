/*
 * The customer lifecycle as the customer screens show it: the stages (null while the org's
 * lifecycle is off), a customer's flow with 确认完成 on its open actions and 修正阶段, and the
 * 流程卡点 board of overdue actions. Built from the pieces of the first ZhiyanCustomerLifecycle.kt:
 * OverdueCountItem, OverdueListItems, confirmRequest, repairRequest, FlowSectionItem and the
 * ButtonSingletons labels.
 */
package app.customer.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.AttendanceApi
import app.schedule.getBooleanOrFalse
import app.schedule.jsonObjectOf
import app.schedule.slot
import app.workcenter.ui.formatDateTime
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Declared with a getter, so every read calls slot on ButtonSingletons.confirmButton again rather
 * than holding one value made when the file loads.
 */
private val confirmLabel: @Composable RowScope.() -> Unit get() = slot(ButtonSingletons.confirmButton)
/**
 * Same getter form as confirmLabel, for the 修正阶段 button's content.
 */
private val editStageLabel: @Composable RowScope.() -> Unit get() = slot(ButtonSingletons.editStageButton)

/** The lifecycle stages as (key, label), or null while the org's lifecycle is off or can't be read. */
internal suspend fun loadStageOptions(): List<Pair<String, String>>? = runCatching {
    // This is the same summary endpoint LifecycleBoard reads. Here only its enabled flag and
    // stages are used.
    val summary = AttendanceApi.get("${customersPath()}/lifecycle/summary")
    // A missing or false enabled gives null even when stages are listed. runCatching also turns
    // any failed call or bad JSON into null, so callers see "off" and "unreadable" alike.
    if (!summary.getBooleanOrFalse("enabled")) null
    else summary.getObjectList("stages").map { it.getString("key") to it.getString("label") }
}.getOrNull()

/** A customer's lifecycle: its stage, actions and records. */
internal suspend fun loadCustomerLifecycle(customerId: String): JsonObject = AttendanceApi.get("${customersPath()}/$customerId/lifecycle")

/** Confirms the customer's action done; the customer's lifecycle as it now stands. */
internal suspend fun confirmAction(customerId: String, actionId: String): JsonObject =
    AttendanceApi.post("${customersPath()}/$customerId/lifecycle/actions/$actionId/confirm")

/** Puts the customer into [stageId], with [content] saying why; the lifecycle as it now stands. */
internal suspend fun advanceStage(stageId: String, customerId: String, content: String): JsonObject =
    AttendanceApi.post("${customersPath()}/$customerId/lifecycle/stage", jsonObjectOf("stage_id" to stageId, "content" to content.trim()))

/**
 * The customer ([flow]: its customer_id) in its lifecycle ([payload], null until loaded): the
 * stage with 修正阶段, the open actions with 确认完成, the finished ones and the records. What a
 * confirm or correction returns replaces what is shown.
 */
@Composable
internal fun FlowSection(flow: JsonObject, payload: JsonObject?) {
    // The scope is tied to this composition, so a confirm or repair still running is cancelled
    // when the section leaves the screen.
    val scope = rememberCoroutineScope()
    // Keyed on payload: a new payload from the caller resets the holder. Between payloads, what
    // confirmRequest or repairRequest writes into record replaces the shown lifecycle.
    val record = remember(payload) { mutableStateOf(payload) }
    // Any non-empty value disables every 确认完成 button at once. What sets and clears it is left to
    // confirmRequest.
    val confirming = remember { mutableStateOf("") }
    // One error line for both confirm and repair, shown under the records.
    val error = remember { mutableStateOf<String?>(null) }
    var repairing by remember { mutableStateOf(false) }
    val customerId = flow.getString("customer_id")
    // Reading record.value here subscribes this composition, so a returned lifecycle redraws the
    // section.
    val lc = record.value
    // Not loaded yet and lifecycle off show the same empty text. Returning early also keeps the
    // repair dialog from showing.
    if (lc == null || !lc.getBooleanOrFalse("enabled")) {
        LifecycleTabEmptyText(null).content()
        return
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A blank stage_label shows as "—".
            Text("当前阶段：" + lc.getString("stage_label").ifBlank { "—" }, Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            TextButton(onClick = { repairing = true }, content = editStageLabel)
        }
        // Only pending and done actions are drawn, in the server's order. Actions with any other
        // status are skipped.
        val actions = lc.getObjectList("actions")
        actions.filter { it.getString("status") == "pending" }.forEach { action ->
            val id = action.getString("action_id")
            // Pending actions get a pale amber card. Finished ones below are plain muted text.
            Surface(shape = RoundedCornerShape(10.dp), color = Color(0xFFFFFBEB)) {
                Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("${action.getString("stage_label")} · ${action.getString("label")}", fontSize = 14.sp)
                        // A blank assignee reads 暂无. The due time goes through formatDateTime.
                        Text(
                            "负责人 ${action.getString("assignee_name").ifBlank { "暂无" }}　截止 ${formatDateTime(action.getNumber("due_at"))}",
                            color = mutedColor(),
                            fontSize = 11.sp,
                        )
                    }
                    // id and customerId are captured per card, so each button confirms its own
                    // action.
                    Button(
                        onClick = { scope.launch { confirmRequest(id, customerId, confirming, error, record) } },
                        enabled = confirming.value.isEmpty(),
                        content = confirmLabel,
                    )
                }
            }
        }
        // Finished actions follow all pending ones, each with its done_at time.
        actions.filter { it.getString("status") == "done" }.forEach {
            Text("✓ ${it.getString("stage_label")} · ${it.getString("label")}　${formatDateTime(it.getNumber("done_at"))}", color = mutedColor(), fontSize = 12.sp)
        }
        // Records come last, as the server lists them.
        lc.getObjectList("records").forEach {
            Text("${formatDateTime(it.getNumber("created_at"))}　${it.getString("content")}", fontSize = 12.sp)
        }
        // The error line is shown only while error holds a message.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
    }
    // The dialog is drawn outside the Column, and only when the lifecycle is loaded and enabled.
    if (repairing) {
        // These remember calls have no key. Closing the dialog removes them from composition, so
        // each opening starts again at the current stage with an empty note.
        var stage by remember { mutableStateOf(lc.getString("stage")) }
        var note by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { repairing = false },
            title = { Text("修正阶段") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Tapping a chip picks its key. The chip whose key equals stage is drawn
                        // as selected.
                        lc.getObjectList("stages").forEach { s -> showFlag(s.getString("label"), stage == s.getString("key")) { stage = s.getString("key") } }
                    }
                    // Input past 200 characters is cut: pasting 250 keeps the first 200.
                    OutlinedTextField(note, { note = it.take(200) }, Modifier.fillMaxWidth(), label = { Text("修正原因") })
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    repairing = false
                    scope.launch { repairRequest(stage, customerId, note, error, record) }
                }, enabled = stage.isNotBlank() && stage != lc.getString("stage")) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { repairing = false }) { Text("取消") } },
        )
    }
}

/**
 * 流程卡点: the lifecycle's overdue actions, the longest overdue first. Tapping one shows that
 * customer's flow, where the action is confirmed or the stage corrected; 查看客户 opens the customer.
 */
@Composable
fun LifecycleBoard(onOpenCustomer: (String) -> Unit) {
    // Kept as a holder rather than a delegate, so OverdueCountItem can be handed the holder
    // itself.
    val overdue = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    var stages by remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    var loaded by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Each increment reruns the summary load below.
    var reload by remember { mutableIntStateOf(0) }
    // A non-null id opens the flow dialog and starts that customer's lifecycle load.
    var selected by remember { mutableStateOf<String?>(null) }
    // Handed as a holder to FlowSectionItem, which reads what the load below writes.
    val flow = remember { mutableStateOf<JsonObject?>(null) }
    // Runs once on first composition and again on each reload bump.
    LaunchedEffect(reload) {
        try {
            // One call fills both the stage chips and the overdue list.
            val summary = AttendanceApi.get("${customersPath()}/lifecycle/summary")
            stages = summary.getObjectList("stages")
            // The server lists the earliest due first, which is the longest overdue.
            overdue.value = summary.getObjectList("overdue")
            // A later success clears an earlier failure's message.
            error = null
        } catch (e: Exception) {
            error = "加载失败：" + userMessage(e)
        }
        // Set after both success and failure, so the count row appears even when the load failed.
        loaded = true
    }
    // Keyed on selected: picking another customer cancels the previous load and starts a new one.
    LaunchedEffect(selected) {
        // Cleared first so the previous customer's flow is never shown under the new title. A null
        // selection just leaves it empty.
        flow.value = null
        val id = selected ?: return@LaunchedEffect
        try {
            flow.value = loadCustomerLifecycle(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This writes into the board's shared error line, not into the dialog.
            error = "加载失败：" + userMessage(e)
        }
    }
    LazyColumn(
        Modifier.fillMaxSize().background(Color(0xFFF5F7FB)),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each stage chip shows its label and count, with count truncated to an Int.
                stages.forEach { pillWrapper("${it.getString("label")} ${it.getNumber("count").toInt()}", 0xFFE0E7FF, 0xFF4338CA) }
            }
        }
        error?.let { item { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) } }
        // Shown only after the first load ends, so no count of zero appears while loading.
        if (loaded) item { with(OverdueCountItem(overdue)) { overdueCountContent() } }
        // Rebuilt on each composition. Tapping a row sets selected to that row's customer id.
        val rows = OverdueListItems(overdue.value) { id -> selected = id }
        // One item per overdue entry, each drawn by index from rows.
        items(overdue.value.size) { index -> with(rows) { itemContent(index) } }
    }
    // Closing or dismissing bumps reload, so actions confirmed inside show up on the board. 查看客户
    // only clears the selection and hands the id on.
    selected?.let { id ->
        AlertDialog(
            onDismissRequest = {
                selected = null
                reload++
            },
            title = { Text(overdue.value.firstOrNull { it.getString("customer_id") == id }?.getString("customer_name").orEmpty().ifBlank { "客户流程" }) },
            text = {
                Box(Modifier.fillMaxWidth()) {
                    // Only customer_id is passed as the flow object. The lifecycle itself comes
                    // through the flow holder, which is null while loading.
                    FlowSectionItem(jsonObjectOf("customer_id" to id), flow)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    selected = null
                    onOpenCustomer(id)
                }) { Text("查看客户") }
            },
            dismissButton = {
                TextButton(onClick = {
                    selected = null
                    reload++
                }) { Text("关闭") }
            },
        )
    }
}
