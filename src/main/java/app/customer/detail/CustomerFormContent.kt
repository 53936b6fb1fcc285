/*
 * Renders a new-customer form whose fields read from and write straight into caller-owned
 * MutableState holders, so the caller sees every edit. Each field's change handler trims or
 * filters input before storing it. The gender chips toggle one shared value, and the source row
 * only raises a flag. Pressing save marks the form busy, clears the previous message, and launches
 * SaveCustomerCoroutine on the given scope with the states.
 */
package app.customer.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Many parameters, such as emailState, ownerState and pageState, are never read here; they are
 * only forwarded to SaveCustomerCoroutine.
 */
@Composable
fun CustomerFormContent(
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    genderState: MutableState<String>,
    birthdayState: MutableState<String>,
    sourceState: MutableState<String>,
    sourcePickerState: MutableState<Boolean>,
    codeState: MutableState<String>,
    remarkState: MutableState<String>,
    tagState: MutableState<String?>,
    scope: CoroutineScope,
    saveEnabled: Boolean,
    selectionState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    emailState: MutableState<String>,
    ownerState: MutableState<String>,
    statusState: MutableState<String>,
    sortKeyState: MutableState<String>,
    sortOrderState: MutableState<String>,
    roleState: MutableState<String>,
    optionState: MutableState<String>,
    selectedOptionState: MutableState<String>,
    searchState: MutableState<String>,
    pageState: MutableState<String>,
    pickerState: MutableState<String>,
    flagState: MutableState<String>,
) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("新建客户", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // weight(1f, false) lets this inner column shrink to its content but never grow past the
        // space left over. Long field lists scroll here while the title and the button row stay on
        // screen.
        Column(
            Modifier.weight(1f, false).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // take(50) silently cuts longer input, including pasted text, instead of rejecting it.
            formInput("姓名", nameState.value, "请输入姓名", required = true) { nameState.value = it.take(50) }
            formInput("手机号", phoneState.value, "请输入手机号", required = true, numeric = true) {
                // Non-digits are removed before the cap is applied, so input such as "138-0013
                // 8000" is stored as "13800138000"; a leading "+" is dropped too.
                phoneState.value = it.filter(Char::isDigit).take(20)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("性别", fontSize = 12.sp, color = secondaryTextColor())
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The stored value is the first element of each pair and the chip shows
                        // the second; an empty string means no gender is chosen.
                        listOf("female" to "女", "male" to "男").forEach { (value, label) ->
                            // Tapping the selected option again clears the choice
                            selectableChipWithDefaults(label, genderState.value == value) {
                                genderState.value = if (genderState.value == value) "" else value
                            }
                        }
                    }
                }
                Box(Modifier.weight(1f)) {
                    // The 10-character cap matches the length of a yyyy-MM-dd date like the
                    // placeholder, but the format itself is not checked here.
                    formInput("生日", birthdayState.value, "1990-05-20") { birthdayState.value = it.take(10) }
                }
            }
            // When sourceState holds a key missing from sourceLabels, the raw value is shown. A
            // tap only sets sourcePickerState; whatever observes that flag does the picking.
            formPick("客户来源", sourceLabels[sourceState.value] ?: sourceState.value, "请选择来源") { sourcePickerState.value = true }
            formInput("编号（选填）", codeState.value, "留空自动生成") { codeState.value = it.take(30) }
            formInput("备注", remarkState.value, "客户偏好、禁忌点等", minHeight = 64) { remarkState.value = it.take(500) }
        }
        // A non-null tagState is shown as error text. A null value hides the line.
        tagState.value?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Cancel is disabled while selectionState is true, so the dialog cannot be closed
            // while a save is running.
            OutlinedButton(
                content = { Text("取消") },
                modifier = Modifier.weight(1f),
                onClick = { dialogState.value = false },
                enabled = !selectionState.value,
                shape = RoundedCornerShape(12.dp),
            )
            // The busy flag is set and the old message is cleared before the coroutine starts, so
            // the UI updates at once. Nothing in this function resets selectionState afterward.
            Button(
                content = { with(SaveButtonContent(selectionState)) { renderButton() } },
                modifier = Modifier.weight(1f),
                onClick = {
                    selectionState.value = true
                    tagState.value = null
                    scope.launch {
                        // Arguments are positional and do not follow this function's parameter
                        // order (codeState comes before genderState), so they must match
                        // SaveCustomerCoroutine's own parameter order.
                        SaveCustomerCoroutine(
                            nameState, phoneState, codeState, genderState, birthdayState, sourceState, remarkState, dialogState, scope,
                            emailState, ownerState, statusState, sortKeyState, sortOrderState, roleState, optionState, selectedOptionState,
                            searchState, pageState, pickerState, flagState, tagState, selectionState,
                        )
                    }
                },
                enabled = saveEnabled,
                shape = RoundedCornerShape(12.dp),
            )
        }
    }
}
