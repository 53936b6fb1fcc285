/*
 * The work center's shared pieces: the label maps and tones of tasks, approvals and commission,
 * the KPI tiles and their gradients, the due-date chip text, money and hour formats, and the state
 * accessors the decompiled pieces read and write their state through (each one plain value access
 * of the state it is handed).
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.JsonOptions
import app.schedule.RequestState
import app.schedule.slot
import kotlinx.serialization.json.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// ─── Tones and gradients ────────────────────────────────────────────────────────────────────────

/** The colour of a tone: ok (green), warn (amber), err (red), info (blue); any other is grey. */
fun toneColor(tone: String): Color = when (tone) {
    "ok" -> Color(0xFF059669)
    "warn" -> Color(0xFFD97706)
    "err" -> Color(0xFFDC2626)
    "info" -> Color(0xFF2563EB)
    else -> Color(0xFF6B7280)
}

/** The KPI tiles' colour pairs (start, end of the gradient). */
val gradientA: Pair<Color, Color> = Color(0xFF4F6EF7) to Color(0xFF7B93FF)
val gradientB: Pair<Color, Color> = Color(0xFF10B981) to Color(0xFF5DD6AE)
val gradientC: Pair<Color, Color> = Color(0xFFF59E0B) to Color(0xFFFBC66B)
val gradientD: Pair<Color, Color> = Color(0xFF8B5CF6) to Color(0xFFC4B5FD)

/** A KPI tile on a gradient: its title, the figure and a line under it, in white. */
@Composable
fun gradKpi(title: String, value: String, sub: String, start: Color, end: Color, modifier: Modifier = Modifier) {
    Column(
        modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Brush.linearGradient(listOf(start, end)))
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Text(title, color = Color.White.copy(alpha = 0.9f), fontSize = 12.sp, maxLines = 1)
        Text(value, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(sub, color = Color.White.copy(alpha = 0.85f), fontSize = 10.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A plain KPI tile of the task stats: the figure over its label. */
@Composable
fun TaskKpi(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
            .padding(horizontal = 8.dp, vertical = 10.dp),
    ) {
        Text(value, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Text(label, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
    }
}

/** A chip on the profile header's gradient. */
@Composable
fun GlassChip(text: String) {
    Text(
        text,
        Modifier
            .background(Color.White.copy(alpha = 0.22f), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 11.sp,
        maxLines = 1,
    )
}

/** A composable lambda of a label holder (a Java FunctionN at run time) as a button's content. */
fun rowLabel(lambda: Any?): @Composable RowScope.() -> Unit = slot(lambda)

// ─── Tasks ──────────────────────────────────────────────────────────────────────────────────────

private val statusTones = mapOf("pending" to "warn", "in_progress" to "info", "completed" to "ok", "waived" to "info", "cancelled" to "muted")

/** A task's status: its label (the task center's) and tone. */
val statusStyles: Map<String, Pair<String, String>> = JsonOptions.statusLabels.mapValues { (status, label) -> label to (statusTones[status] ?: "info") }

/** The status styles as the transfer records read them: colour, label. */
@JvmName("statusColorsAndLabels")
fun getStatusStyles(): Map<String, Pair<Color, String>> = statusStyles.mapValues { (_, style) -> toneColor(style.second) to style.first }

/** The priorities a task takes (value, label; the chip adds 优先). */
val priorityOptions: List<Pair<String, String>> = listOf("low" to "低", "normal" to "中", "high" to "高", "urgent" to "最高")

fun toPriorityTone(priority: String): String = when (priority) {
    "urgent" -> "err"
    "high" -> "warn"
    "normal" -> "info"
    else -> "muted"
}

val extensionStatusLabels: Map<String, String> = mapOf("pending" to "延期审批中", "approved" to "延期已通过", "rejected" to "延期被驳回")

/** Where a task came from (the task center's labels). */
val sourceLabels: Map<String, String> get() = JsonOptions.sourceLabels

/** What a transfer record did when it changed no status. */
fun getActivityLabels(): Map<String, String> = mapOf(
    "create" to "创建任务",
    "complete" to "标记完成",
    "extension" to "申请延期",
    "edit" to "修改任务",
    "cancel" to "取消任务",
    "reassign" to "改派",
    "waive" to "放行",
)

private fun dayOf(millis: Long): Calendar = Calendar.getInstance().apply {
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Whole days from the day of [fromMillis] to the day of [toMillis] (negative when earlier). */
fun daysBetween(fromMillis: Long, toMillis: Long): Int =
    Math.round((dayOf(toMillis).timeInMillis - dayOf(fromMillis).timeInMillis) / 86_400_000.0).toInt()

/**
 * The due chip's text for a deadline of epoch seconds, seen at [nowMillis]: past it, 已逾期 and how
 * many days (today's, with the time); else 今天 / 明天 and the time, or the day.
 */
fun formatDueLabel(dueSec: Double, nowMillis: Double = System.currentTimeMillis().toDouble()): String {
    val dueMillis = (dueSec * 1000).toLong()
    val days = daysBetween(nowMillis.toLong(), dueMillis)
    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(dueMillis))
    return when {
        dueMillis < nowMillis && days < 0 -> "已逾期 ${-days} 天"
        dueMillis < nowMillis -> "已逾期 · 今天 $time"
        days == 0 -> "今天 $time 截止"
        days == 1 -> "明天 $time 截止"
        else -> SimpleDateFormat("M月d日", Locale.getDefault()).format(Date(dueMillis)) + " 截止"
    }
}

/** The due chip's tone: err once an open task is past its deadline, warn on its last day, else info. */
fun dueTone(task: JsonObject, nowMillis: Double): String {
    val due = task.getNumber("due_at")
    return when {
        due <= 0 || task.getString("status") !in listOf("pending", "in_progress") -> "muted"
        due * 1000 < nowMillis -> "err"
        daysBetween(nowMillis.toLong(), (due * 1000).toLong()) == 0 -> "warn"
        else -> "info"
    }
}

// ─── Approvals and commission ───────────────────────────────────────────────────────────────────

/** Where a commission rule's amount comes from, by source_kind. */
val SOURCE_LABELS: Map<String, String> = mapOf(
    "service" to "项目",
    "product" to "产品",
    "card" to "办卡",
    "recharge" to "充值",
    "consume" to "消耗",
    "settle" to "结账",
    "sign" to "签单",
)

/** The same labels under the name the composition card reads them by. */
val sectionLabels: Map<String, String> get() = SOURCE_LABELS

/** Fen as yuan with two decimals: 123456 gives "1234.56". */
fun formatCents(fen: Double): String = String.format(Locale.US, "%.2f", fen / 100.0)

/** The hours between two epoch seconds: "7.5 小时", whole hours without ".0". */
fun formatHours(start: Double, end: Double): String {
    val hours = Math.round((end - start) / 360.0) / 10.0
    return hours.toString().removeSuffix(".0") + " 小时"
}

/** The employee archive's labels: employment status and skill level. */
val employmentStatusLabels: Map<String, String> = mapOf("active" to "在职", "inactive" to "停用", "left" to "离职")
val levelLabels: Map<String, String> = mapOf("junior" to "初级", "middle" to "中级", "senior" to "高级", "expert" to "专家")

/** A number shown by its last four characters only: "6222 0000 1234" gives "**** 1234"; blank stays blank. */
fun maskDisplayText(text: String): String {
    val plain = text.filterNot(Char::isWhitespace)
    return when {
        plain.isEmpty() -> ""
        plain.length <= 4 -> plain
        else -> "**** " + plain.takeLast(4)
    }
}

/** Fen as "¥12.50"; none (0 or less) shows blank. */
fun formatMoneyText(fen: Double): String = if (fen <= 0) "" else "¥" + formatCents(fen)

// ─── State accessors ────────────────────────────────────────────────────────────────────────────

fun MutableState<JsonObject?>.updateSelectedLeave(value: JsonObject?) {
    this.value = value
}

fun MutableState<JsonObject?>.updateLeaveDetail(value: JsonObject?) {
    this.value = value
}

fun MutableIntState.update(value: Int) {
    intValue = value
}

fun MutableIntState.read(): Int = intValue

fun readTitleText(state: MutableState<String>): String = state.value

fun updateTitleText(state: MutableState<String>, value: String) {
    state.value = value
}

fun readRuleFilter(state: MutableState<String>): String = state.value

fun updateRuleFilter(state: MutableState<String>, value: String) {
    state.value = value
}

/** The month ("yyyy-MM") the state holds. */
fun readMonthText(state: MutableState<String>): String = state.value

fun MutableState<String>.readMonth(): String = value

fun MutableState<String>.setMonth(month: String) {
    value = month
}

/** The value of a list request (the tab title counts my applications by it). */
internal val RequestState.value: List<*> get() = getValue() as? List<*> ?: emptyList<Any>()

// ─── The label holders' call forms ──────────────────────────────────────────────────────────────

fun WorkCenterComposables.markCompleteButton(): @Composable RowScope.() -> Unit = rowLabel(getMarkCompleteButton())
fun WorkCenterComposables.requestExtensionButton(): @Composable RowScope.() -> Unit = rowLabel(getRequestExtensionButton())
fun WorkCenterComposables.editTaskButton(): @Composable RowScope.() -> Unit = rowLabel(getEditTaskButton())
fun WorkCenterComposables.cancelTaskButton(): @Composable RowScope.() -> Unit = rowLabel(getCancelTaskButton())
fun WorkCenterComposables.followUpButton(): @Composable RowScope.() -> Unit = rowLabel(getFollowUpButton())
