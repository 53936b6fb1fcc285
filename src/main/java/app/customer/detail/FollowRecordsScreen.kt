/*
 * Shows a dialog form for recording a customer follow-up: it keeps or picks a customer, a follow
 * method, free-text content, an optional result and an optional next follow time, then passes them
 * to createCustomerFollowLog. All form values live in remembered Compose state inside
 * FollowDialog. The chips and text fields write that state, and the save button reads it through
 * the submitRecord lambda. Saving runs in a coroutine from the composition's scope, and the saving
 * flag disables the buttons until the call returns or throws. On success the entry fields are
 * reset and onSaved is called; on failure the exception message is shown above the buttons.
 */
package app.customer.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.window.Dialog
import app.schedule.jsonString
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * isEditing changes the title and hides the option to switch customer. Nothing here hides the
 * dialog after a successful save, so closing it then is up to the caller's onSaved.
 */
@Composable
internal fun FollowDialog(
    customer: JsonObject,
    isEditing: Boolean,
    onSaved: () -> Unit,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Seeded once from the passed customer JSON. Because remember has no key, a different customer
    // passed on a later recomposition does not reset these fields. A blank id means no customer is
    // chosen yet.
    var customerIdText by remember { mutableStateOf(jsonString(customer, "customer_id")) }
    var customerNameText by remember { mutableStateOf(jsonString(customer, "name")) }
    var searchText by remember { mutableStateOf("") }
    var searchResults by remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    var contentText by remember { mutableStateOf("") }
    // Holds a value from FollowOptions and starts at phone. The method chips only ever replace it,
    // so it never goes back to empty through this dialog.
    var methodFilter by remember { mutableStateOf("phone") }
    // An empty string means no result is chosen; it is sent as null.
    var resultFilter by remember { mutableStateOf("") }
    // Set only from visitTimeInDays and shown through formatDateTime; null means no next follow
    // time.
    var nextFollowAt by remember { mutableStateOf<Double?>(null) }
    var saving by remember { mutableStateOf(false) }
    var saveStatusText by remember { mutableStateOf<String?>(null) }

    // The customer block switches between a fixed name and a search field based only on whether an
    // id is present.
    val hasCustomer = customerIdText.isNotBlank()
    // Whitespace counts as blank, so content of three spaces keeps Save disabled just like empty
    // content.
    val saveDisabled = saving || customerIdText.isBlank() || contentText.isBlank()
    val submitRecord: () -> Unit = {
        saving = true
        saveStatusText = null
        scope.launch {
            // saving was set before launch, so Save and Cancel turn disabled as soon as the next
            // recomposition sees it.
            try {
                // An empty method falls back to phone and an empty result becomes null. The id and
                // content are trimmed, so the saved content has no leading or trailing spaces.
                createCustomerFollowLog(
                    customer,
                    customerIdText.trim(),
                    methodFilter.ifEmpty { "phone" },
                    contentText.trim(),
                    resultFilter.ifEmpty { null },
                    nextFollowAt,
                )
                // Only the entry fields are cleared; the chosen customer and method stay as they
                // were.
                contentText = ""
                resultFilter = ""
                nextFollowAt = null
                onSaved()
            } catch (err: Exception) {
                // Any exception ends up on the error line, and the fallback text is used when the
                // exception has no message.
                saveStatusText = err.message ?: "保存失败"
            } finally {
                // Runs after both success and failure, which re-enables Cancel and Save.
                saving = false
            }
        }
    }

    // A back press or a tap outside the dialog also calls onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The title is the only place isEditing changes wording; the form fields below are
                // the same in both modes.
                Text(
                    if (isEditing) "修改跟进" else "新增跟进",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Scrollable form body; the buttons below stay visible
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    if (hasCustomer) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text("客户", fontSize = 12.sp, color = Color(0xFF667085))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    customerNameText,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier.weight(1f),
                                )
                                // 换一个 clears both id and name, which makes hasCustomer false and
                                // brings up the search field. It is not offered when editing, so
                                // an existing record keeps its customer.
                                if (!isEditing) {
                                    Text(
                                        text = "换一个",
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = 13.sp,
                                        modifier = Modifier.clickable {
                                            customerIdText = ""
                                            customerNameText = ""
                                        },
                                    )
                                }
                            }
                        }
                    } else {
                        // Shown whenever no customer id is set, either from the start or after
                        // 换一个.
                        LabeledTextField(
                            label = "客户",
                            value = searchText,
                            placeholder = "输入客户姓名或手机号搜索",
                            onValueChange = { searchText = it },
                        )
                        for (item in searchResults) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color(0xFFF7F8FC), RoundedCornerShape(8.dp))
                                    .clickable {
                                        // Tapping a result selects that customer and empties the
                                        // search, so the block switches back to the fixed name
                                        // view.
                                        customerIdText = jsonString(item, "customer_id")
                                        customerNameText = jsonString(item, "name")
                                        searchText = ""
                                        searchResults = emptyList()
                                    }
                                    .padding(horizontal = 10.dp, vertical = 8.dp),
                            ) {
                                Text(
                                    jsonString(item, "name"),
                                    fontSize = 14.sp,
                                    modifier = Modifier.weight(1f),
                                )
                                Text(jsonString(item, "phone"), fontSize = 12.sp, color = Color(0xFF667085))
                            }
                        }
                        // The no-match note appears whenever search text is entered and the result
                        // list is empty.
                        if (searchText.isNotBlank() && searchResults.isEmpty()) {
                            Text("没有找到匹配的客户", fontSize = 12.sp, color = Color(0xFF667085))
                        }
                    }

                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("跟进方式", fontSize = 12.sp, color = Color(0xFF667085))
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // FollowOptions is iterated as value-label pairs. Tapping the active
                            // chip leaves it selected, unlike the result chips, so exactly one
                            // method stays chosen.
                            for ((value, label) in FollowOptions) {
                                val active = methodFilter == value
                                FollowChip(
                                    label = label,
                                    active = active,
                                    onClick = { methodFilter = value },
                                )
                            }
                        }
                    }

                    // Input longer than 500 characters is cut; for example, pasting 620 characters
                    // keeps only the first 500.
                    LabeledTextField(
                        label = "跟进内容 *",
                        value = contentText,
                        placeholder = "聊了什么、客户的想法 / 顾虑、下一步打算…",
                        minHeight = 80,
                        onValueChange = { contentText = it.take(500) },
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("跟进结果（选填）", fontSize = 12.sp, color = Color(0xFF667085))
                        // Options are laid out three per row; for example, seven options give rows
                        // of 3, 3 and 1.
                        ResultOptions.chunked(3).forEach { row ->
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                row.forEach { (value, label) ->
                                    val active = resultFilter == value
                                    // Tapping the chip that is already selected clears the result
                                    // back to empty, so this field can be unset again.
                                    FollowChip(
                                        label = label,
                                        active = active,
                                        onClick = {
                                            resultFilter = if (resultFilter == value) "" else value
                                        },
                                    )
                                }
                            }
                        }
                    }

                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("下次跟进时间（选填，设置后会出现在「待跟进」里）", fontSize = 12.sp, color = Color(0xFF667085))
                        // Shows the formatted time, or 未设置 in a lighter colour while nothing is
                        // set.
                        Text(
                            text = nextFollowAt?.let { app.workcenter.ui.formatDateTime(it) } ?: "未设置",
                            fontSize = 14.sp,
                            color = if (nextFollowAt == null) Color(0xFF98A2B3) else Color(0xFF101828),
                        )
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // The quick-pick chips are never shown as active. Each one overwrites
                            // nextFollowAt with visitTimeInDays for its day count: 1, 3, 7 or 30.
                            FollowChip(
                                "明天",
                                active = false,
                                onClick = { nextFollowAt = visitTimeInDays(1) }
                            )
                            FollowChip(
                                "3 天后",
                                active = false,
                                onClick = { nextFollowAt = visitTimeInDays(3) }
                            )
                            FollowChip(
                                "1 周后",
                                active = false,
                                onClick = { nextFollowAt = visitTimeInDays(7) }
                            )
                            FollowChip(
                                "1 个月后",
                                active = false,
                                onClick = { nextFollowAt = visitTimeInDays(30) }
                            )
                            // The clear chip only appears once a time has been set.
                            if (nextFollowAt != null) {
                                FollowChip("清除", active = false, onClick = { nextFollowAt = null })
                            }
                        }
                    }
                }

                // The error line sits outside the scrolling column, so it stays visible next to
                // the buttons however long the form is.
                saveStatusText?.let {
                    Text(it, fontSize = 12.sp, color = MaterialTheme.colorScheme.error)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Cancel is disabled while a save is running.
                    OutlinedButton(
                        onClick = onDismiss,
                        enabled = !saving,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Text("取消")
                    }
                    // Enabled only when saveDisabled is false. While saving, the label is replaced
                    // by a small white spinner.
                    Button(
                        onClick = submitRecord,
                        enabled = !saveDisabled,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        if (saving) {
                            CircularProgressIndicator(
                                color = Color.White,
                                strokeWidth = 2.dp,
                                modifier = Modifier.size(18.dp)
                            )
                        } else {
                            Text("保存", fontSize = 15.sp)
                        }
                    }
                }
            }
        }
    }
}
