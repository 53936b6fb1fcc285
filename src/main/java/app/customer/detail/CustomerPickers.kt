/*
 * Builds the Compose form fields and picker dialogs used on a customer detail screen, and loads
 * the option list for the "添加方式" picker. FormInput and FormPick draw a label above a grey rounded
 * box, so text fields and pick fields line up. FormPick only reports the tap, and the caller
 * chooses which dialog to open. MultiPickerDialog keeps its own selection and hands it back only
 * on confirm. OptionPickerDialog keeps no state and reports each pick or clear through onSelect at
 * once. loadSourceOptions returns (value, label) pairs in the same shape both dialogs take as
 * options.
 */
package app.customer.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** 「添加方式」可识别取值 → 中文（其它原样展示）。主数据之外的"手动添加"入口再叠一项。 */
internal val sourceLabels: Map<String, String> = mapOf(
    "wecom_friend_external" to "企微外部好友",
    "wecom_friend_internal" to "企微内部同事",
    "wecom_friend" to "企微好友",
    "wecom_group" to "企微群",
)

/** 表单输入框：required 时标签带 *；phone 时弹电话键盘；minHeight 大于 42 时多行、顶部对齐。 */
@Composable
internal fun FormInput(
    label: String, value: String, placeholder: String,
    required: Boolean = false, phone: Boolean = false,
    minHeight: Int = 42,
    onChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            if (required) "$label *" else label,
            fontSize = 12.sp, color = Color(0xFF667085),
        )
        // The field is controlled: it shows value and reports each edit through onChange, so the
        // caller must store the new text and pass it back, or typing will not appear. Every layout
        // choice hinges on 42. With the default 42 the field is single-line and centred. With 80
        // it becomes multi-line, at least 80dp tall, with text starting top-left.
        BasicTextField(
            value = value, onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = androidx.compose.ui.text.TextStyle(
                fontSize = 14.sp, color = Color(0xFF101828),
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = if (phone) KeyboardType.Phone else KeyboardType.Text,
            ),
            singleLine = minHeight <= 42,
            decorationBox = { inner ->
                Box(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = minHeight.dp)
                        .background(Color(0xFFF2F4F7), RoundedCornerShape(10.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = if (minHeight > 42) Alignment.TopStart else Alignment.CenterStart,
                ) {
                    // The placeholder sits in the same Box beneath the editable text and shows
                    // only while value is empty, so a value of spaces hides it.
                    if (value.isEmpty()) {
                        Text(placeholder, fontSize = 14.sp, color = Color(0xFF98A2B3))
                    }
                    // This is the editable text itself; without this call nothing can be typed or
                    // seen.
                    inner()
                }
            },
        )
    }
}

/** 选择触发器（tap → 弹多选/单选，由调用方接）。 */
@Composable
internal fun FormPick(
    label: String,
    valueText: String,
    placeholder: String,
    onClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, fontSize = 12.sp, color = Color(0xFF667085))
        // clickable comes before padding, so the whole box, padding included, is the tap target.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 42.dp)
                .background(Color(0xFFF2F4F7), RoundedCornerShape(10.dp))
                .clickable { onClick() }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This check uses isBlank, unlike FormInput's isEmpty, so a value of only spaces shows
            // the grey placeholder. weight(1f) takes the free width and pushes the arrow to the
            // right edge.
            Text(
                if (valueText.isBlank()) placeholder else valueText,
                fontSize = 14.sp,
                color = if (valueText.isBlank()) Color(0xFF98A2B3) else Color(0xFF101828),
                modifier = Modifier.weight(1f),
            )
            Text("▾", fontSize = 13.sp, color = Color(0xFF667085))
        }
    }
}

/**
 * 多选弹窗（☑/☐）。确认时回传选中 code 集合。
 */
@Composable
internal fun MultiPickerDialog(
    title: String,
    options: List<Pair<String, String>>,
    initial: Set<String>,
    saving: Boolean,
    onConfirm: (Set<String>) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no key, so the selection is seeded from initial only on first composition and
    // later changes to initial are not picked up. Edits stay local until confirm, and dismissing
    // drops them.
    var selected by remember { mutableStateOf(initial) }
    // While saving, a tap outside or the back gesture is ignored, so the dialog cannot close
    // mid-save.
    Dialog(onDismissRequest = { if (!saving) onDismiss() }) {
        Surface(shape = RoundedCornerShape(18.dp), color = Color.White) {
            Column(Modifier.fillMaxWidth()) {
                Text(
                    title,
                    modifier = Modifier.padding(start = 18.dp, top = 14.dp, bottom = 6.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // With no options, only this hint shows; the list below still composes but draws
                // no rows.
                if (options.isEmpty()) {
                    Text(
                        "还没有标签，请先到桌面端「客户标签」里新建",
                        modifier = Modifier.padding(18.dp),
                        color = Color.Gray,
                        fontSize = 13.sp,
                    )
                }
                // The list is capped at 360dp, so a long list scrolls inside the dialog and the
                // button row stays visible.
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    // Codes serve as item keys, so they must be unique within options.
                    items(options, key = { it.first }) { (code, label) ->
                        val checked = code in selected
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Assigning a new set, rather than changing the old one, is
                                    // what triggers recomposition. For example, with {a, b}
                                    // selected, tapping b gives {a}.
                                    selected = if (checked) selected - code else selected + code
                                }
                                .background(if (checked) Color(0xFFEEF2FF) else Color.Transparent)
                                .padding(horizontal = 18.dp, vertical = 11.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                label, fontSize = 14.sp,
                                color = if (checked) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier.weight(1f),
                            )
                            Text(
                                if (checked) "☑" else "☐",
                                fontSize = 17.sp,
                                color = if (checked) MaterialTheme.colorScheme.primary else Color(0xFF98A2B3),
                            )
                        }
                    }
                }
                Row(
                    Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    Text(
                        "取消",
                        modifier = Modifier
                            .clickable(enabled = !saving) { onDismiss() }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.Gray,
                        fontSize = 14.sp,
                    )
                    // The label shows the count, e.g. "确定（2）". Confirming does not close the
                    // dialog; the caller sets saving and later removes the dialog.
                    Text(
                        if (saving) "保存中…" else "确定（${selected.size}）",
                        modifier = Modifier
                            .clickable(enabled = !saving) { onConfirm(selected) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * 单选弹窗；clearable 时标题栏带「清除」（回传空值）。
 */
@Composable
internal fun OptionPickerDialog(
    title: String,
    options: List<Pair<String, String>>,
    cur: String,
    clearable: Boolean = true,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // This dialog has no saving flag, so outside taps and back always dismiss it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(18.dp), color = Color.White) {
            Column(Modifier.fillMaxWidth()) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 12.dp, end = 8.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        title,
                        modifier = Modifier.weight(1f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    if (clearable) {
                        // Clear is disabled and greyed while cur is blank. It sends "" through the
                        // same onSelect used for options, so the caller must treat an empty string
                        // as "no value".
                        Text(
                            "清除",
                            modifier = Modifier
                                .clickable(enabled = !cur.isBlank()) { onSelect("") }
                                .padding(10.dp),
                            color = if (cur.isBlank()) Color(0xFFB0B7C3) else MaterialTheme.colorScheme.primary,
                            fontSize = 13.sp,
                        )
                    }
                }
                LazyColumn(Modifier.heightIn(max = 380.dp).padding(bottom = 8.dp)) {
                    // Each row is compared to cur, so at most the row whose value equals cur is
                    // highlighted, given unique values.
                    items(options, key = { it.first }) { (value, label) ->
                        val isCurrent = value == cur
                        // Tapping the row that is already current still calls onSelect with the
                        // same value.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onSelect(value) }
                                .background(if (isCurrent) Color(0xFFEEF2FF) else Color.Transparent)
                                .padding(horizontal = 18.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                label,
                                fontSize = 14.sp,
                                color = if (isCurrent) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal,
                                modifier = Modifier.weight(1f),
                            )
                            if (isCurrent) {
                                Text("✓", fontSize = 15.sp, color = MaterialTheme.colorScheme.primary)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 加载「添加方式」选项：GET customers?scope=all&page=1&page_size=1 → body.source_options
 * + 固定「手动添加」入口，去重。请求失败时只剩固定项。
 */
internal suspend fun loadSourceOptions(): List<Pair<String, String>> {
    // With no current org id, the empty string is used and the request is still made.
    val orgId = ServiceLocator.tokenStore.currentOrgId().orEmpty()
    // Any exception from the request or the parsing becomes null here, and the elvis below turns
    // it into an empty list.
    val dbValues = runCatching {
        // page_size=1 keeps the response small; only source_options is read and the customer rows
        // are ignored.
        val body = ServiceLocator.api.rawGet(
            "api/crm/orgs/$orgId/customers?scope=all&page=1&page_size=1",
        )
        // If the body is not an object, or source_options is missing or not an array, arr is null
        // and the result falls back to an empty list.
        val arr = (body as? JsonObject)?.get("source_options") as? JsonArray
        // Non-primitive elements and JSON nulls drop out through contentOrNull, and blank strings
        // are filtered next.
        arr?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            ?.filter { it.isNotBlank() }
    }.getOrNull() ?: emptyList()
    // "手动添加" is appended last. distinct keeps the first occurrence, so if the server already sent
    // it, the entry stays at the server's position. For example, ["wecom_group", "手动添加"] still
    // yields two entries.
    val all = (dbValues + "手动添加").distinct()
    // Known codes get a Chinese label, e.g. "wecom_group" becomes ("wecom_group", "企微群"). Unknown
    // values and "手动添加" pair with themselves, e.g. ("import", "import").
    return all.map { it to (sourceLabels[it] ?: it) }
}
