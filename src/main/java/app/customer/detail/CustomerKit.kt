/*
 * The small shared pieces the customer screens' files call and the first commit doesn't hold:
 * colours, pills and tags, the info rows (with ✎ 编辑), the label maps of the detail's tabs and the
 * lifecycle, formatters, the tab chip, and the names the follow-up and customer forms call
 * FollowRecords.kt's and CustomerPickers.kt's pieces by.
 */
package app.customer.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.RequestState
import app.schedule.slot
import app.workcenter.ui.getObject
import kotlinx.serialization.json.JsonObject
import java.util.Locale

// ─── Colours, pills, tags ───────────────────────────────────────────────────────────────────────

@Composable
internal fun mutedColor(): Color = MaterialTheme.colorScheme.onSurfaceVariant

internal fun secondaryTextColor(): Color = Color(0xFF667085)

/** A rounded pill: the text in [fg] on [bg] (ARGB longs). */
@Composable
internal fun pillWrapper(text: String, bg: Long, fg: Long) {
    Box(Modifier.background(Color(bg), RoundedCornerShape(50)).padding(horizontal = 8.dp, vertical = 2.dp)) {
        Text(text, color = Color(fg), fontSize = 11.sp, maxLines = 1)
    }
}

@Composable
internal fun lcPillOverload(text: String, bg: Long, fg: Long) = pillWrapper(text, bg, fg)

/** A tag in [fg] on [bg]. */
@Composable
internal fun StatusTag(text: String, bg: Color, fg: Color) {
    Box(Modifier.background(bg, RoundedCornerShape(50)).padding(horizontal = 10.dp, vertical = 3.dp), contentAlignment = Alignment.CenterStart) {
        Text(text, color = fg, fontSize = 12.sp, maxLines = 1)
    }
}

@Composable
internal fun TagChip(text: String, bg: Color, fg: Color) = StatusTag(text, bg, fg)

/** The lifecycle pill that opens the flow tab ([LifecycleFlowItem]). */
@Composable
internal fun scheduleRange(label: String, background: Color, primary: Color) = StatusTag(label, background, primary)

/** A selectable chip: the selected one filled in the primary colour. */
@Composable
internal fun showFlag(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        color = if (selected) MaterialTheme.colorScheme.primary else Color(0xFFF2F4F7),
    ) {
        Text(
            label,
            Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

@Composable
internal fun selectableChipWithDefaults(label: String, selected: Boolean, onClick: () -> Unit) = showFlag(label, selected, onClick)

// ─── Rows ───────────────────────────────────────────────────────────────────────────────────────

private val editLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
    get() = slot(CustomerDetailLambdas.editButtonLambda)

/** A label and its value; an editable row ends in ✎ 编辑, and tapping it runs [onTap]. */
@Composable
internal fun infoField(label: String, value: String, editable: Boolean = false, onTap: (() -> Unit)? = null) {
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (editable && onTap != null) Modifier.clickable(onClick = onTap) else Modifier)
            .padding(vertical = if (editable) 0.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.width(84.dp), color = secondaryTextColor(), fontSize = 13.sp)
        Text(value.ifBlank { "—" }, Modifier.weight(1f), fontSize = 14.sp)
        if (editable && onTap != null) TextButton(onClick = onTap, content = editLabel)
    }
}

@Composable
internal fun notifyStatus(label: String, value: String, editable: Boolean = false, onClick: (() -> Unit)? = null) =
    infoField(label, value, editable, onClick)

@Composable
internal fun labelValueRow(label: String, value: String) = infoField(label, value)

// ─── Labels and formats ─────────────────────────────────────────────────────────────────────────

/** A stored code as the screens show it (gender codes, WeCom sources); other text as it is. */
internal fun normalizeText(value: String): String = when (value.trim()) {
    "male", "1" -> "男"
    "female", "2" -> "女"
    else -> sourceLabels[value.trim()] ?: value.trim()
}

/** Fen as yuan with two decimals: 12345.0 gives "123.45". */
internal fun formatAmount(fen: Double): String = String.format(Locale.US, "%.2f", fen / 100.0)

internal fun getCardStatuses(): Map<String, String> = mapOf("active" to "使用中", "frozen" to "已冻结", "expired" to "已过期", "refunded" to "已退卡")

internal fun getBalanceLabels(): Map<String, String> = mapOf("pay" to "充值余额", "gift" to "赠送余额", "deposit" to "定金", "points" to "积分")

internal fun getProductCategories(): Map<String, String> = mapOf("service" to "服务项目", "product" to "产品", "package" to "套餐")

internal fun getOrderStatuses(): Map<String, String> =
    mapOf("unpaid" to "待收款", "pending_sign" to "待签单", "settled" to "已结账", "refunded" to "已退款", "cancelled" to "已作废")

internal fun getConfirmModeLabels(): Map<String, String> = mapOf("manual" to "手动确认", "auto" to "自动完成", "task" to "完成任务即确认")

/** The lifecycle stages (the customer states) by key. */
internal fun getStageLabels(): Map<String, String> =
    mapOf("new" to "新客", "following" to "跟进中", "deal" to "已成交", "revisit" to "复诊", "dormant" to "沉睡", "churned" to "流失")

/** The detail's tabs in order; the whole lifecycle is tab 9, outside these indexes. */
internal val sectionLabels: List<String> = listOf("基础信息", "人群画像", "会员权益", "照片", "档案", "跟进", "计划", "消费记录")

/** A time limit in minutes: 0 is 不限, whole days and hours read as such. */
internal fun formatSlaMinutes(minutes: Int): String = when {
    minutes <= 0 -> "不限"
    minutes % 1440 == 0 -> "${minutes / 1440} 天"
    minutes % 60 == 0 -> "${minutes / 60} 小时"
    minutes > 60 -> "${minutes / 60} 小时 ${minutes % 60} 分钟"
    else -> "$minutes 分钟"
}

/** How long an action is overdue: minutes, hours or days and hours. */
internal fun formatOverdueMinutes(minutes: Double): String {
    val m = minutes.toLong().coerceAtLeast(0)
    return when {
        m < 60 -> "$m 分钟"
        m < 1440 -> "${m / 60} 小时"
        else -> "${m / 1440} 天" + if (m % 1440 >= 60) " ${m % 1440 / 60} 小时" else ""
    }
}

/** A parameter's value with its unit. */
internal fun formatConfigValue(config: JsonObject): String =
    app.schedule.getString(config, "value").ifBlank { "—" } + app.schedule.getString(config, "unit").let { if (it.isBlank()) "" else " $it" }

internal fun JsonObject.objectValue(key: String): JsonObject? = getObject(key)

// ─── The lookups' names ─────────────────────────────────────────────────────────────────────────

/** The request's value as the lifecycle config loads it: roles and members as (id, name). */
@Suppress("UNCHECKED_CAST")
private fun RequestState.meta(): Meta? = getValue() as? Meta

@Suppress("UNCHECKED_CAST")
internal fun RequestState.resolveRoleNames(ids: List<String>): List<String> {
    val roles = (meta()?.roles as? List<Pair<String, String>>).orEmpty()
    return ids.map { id -> roles.firstOrNull { it.first == id }?.second ?: id }
}

@Suppress("UNCHECKED_CAST")
internal fun RequestState.resolveUserNames(ids: List<String>): List<String> {
    val members = (meta()?.members as? List<Pair<String, String>>).orEmpty()
    return ids.map { id -> members.firstOrNull { it.first == id }?.second ?: id }
}

// ─── The names forms call pieces by ─────────────────────────────────────────────────────────────

/** One choice of a picker: its value and label. */
data class Option(val value: String, val label: String)

/** The follow-up methods and results (FollowRecords.kt's lists) as the other follow pieces name them. */
internal val FollowOptions: List<Pair<String, String>> get() = CHANNEL_OPTIONS
internal val ResultOptions: List<Pair<String, String>> get() = RESULT_OPTIONS
internal val contactChannels: Map<String, String> get() = CHANNEL_OPTIONS.toMap()
internal val intentLabels: Map<String, String> get() = RESULT_OPTIONS.toMap()

/** FollowRecords.kt's chip under the argument names label / active. */
@Composable
internal fun FollowChip(label: String, active: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(50), color = if (active) MaterialTheme.colorScheme.primary else Color(0xFFF2F4F7)) {
        Text(label, Modifier.padding(horizontal = 11.dp, vertical = 4.dp), color = if (active) Color.White else MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)
    }
}

@Composable
internal fun LabeledTextField(label: String, value: String, placeholder: String, minHeight: Int = 42, onValueChange: (String) -> Unit) =
    FormInput(label, value, placeholder, minHeight = minHeight, onChange = onValueChange)

@Composable
internal fun formInput(
    label: String,
    value: String,
    placeholder: String,
    required: Boolean = false,
    numeric: Boolean = false,
    minHeight: Int = 42,
    onChange: (String) -> Unit,
) = FormInput(label, value, placeholder, required, numeric, minHeight, onChange)

@Composable
internal fun formPick(label: String, valueText: String, placeholder: String, onClick: () -> Unit) = FormPick(label, valueText, placeholder, onClick)

/** The single-choice picker under the name the follow-up filters call it; picking closes it. */
@Composable
internal fun OptionPickerSheet(
    title: String,
    options: List<Pair<String, String>>,
    selected: String,
    onPick: (String) -> Unit,
    onDismiss: () -> Unit,
) = OptionPickerDialog(title, options, selected, onSelect = onPick, onDismiss = onDismiss)

/**
 * The field editor's state with the argument names the base-info and portrait tabs give it;
 * options as (value, label) pairs or a map of them.
 */
internal fun EditState(
    key: String,
    label: String,
    initial: String,
    options: List<Pair<String, String>>? = null,
    custom: Boolean = false,
): EditState = EditState(key, label, initial, options, custom, false)

internal fun EditState(key: String, label: String, initial: String, options: Map<String, String>): EditState =
    EditState(key, label, initial, options.toList(), false, false)

/** The (value, label) choices of an edit, when it has any. */
@Suppress("UNCHECKED_CAST")
internal val EditState.choices: List<Pair<String, String>>? get() = options as List<Pair<String, String>>?

/** A state of any type, as the save pieces hand their holders on. */
typealias ValueHolder = MutableState<*>

/** 10:00 local time [days] days from today, in epoch seconds: a follow-up's next visit. */
internal fun visitTimeInDays(days: Int): Double {
    val cal = java.util.Calendar.getInstance()
    cal.add(java.util.Calendar.DAY_OF_YEAR, days)
    cal.set(java.util.Calendar.HOUR_OF_DAY, 10)
    cal.set(java.util.Calendar.MINUTE, 0)
    cal.set(java.util.Calendar.SECOND, 0)
    cal.set(java.util.Calendar.MILLISECOND, 0)
    return (cal.timeInMillis / 1000).toDouble()
}

/** The follow records opened from the customer home: a tap on a record opens its customer. */
@JvmName("FollowRecordsScreenById")
@Composable
fun FollowRecordsScreen(onOpenCustomer: (String) -> Unit) =
    FollowRecordsScreen(onOpenCustomer = { record: JsonObject -> CustomerIdCallback(onOpenCustomer, record)() })
