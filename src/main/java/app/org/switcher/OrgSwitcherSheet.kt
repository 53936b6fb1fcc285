/*
 * Renders a bottom sheet that lists the user's organizations from OrgManager.state, plus dialogs
 * to create one or to join one by invite code. Taps and dialog confirmations launch
 * OrgManager.switchTo, create or join in the sheet's coroutine scope. Each of these returns an
 * error text, or null on success. The dialogs keep only their own input and error. They pass the
 * input and an error callback to onConfirm, and the sheet either reports the returned error
 * through that callback or hides the dialog. While state.busy is true, rows, buttons and dialog
 * dismissal are disabled.
 */
package app.org.switcher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.MyOrgDto
import com.garmevex.work.core.org.OrgManager
import kotlinx.coroutines.launch

/**
 * Draws a tinted rounded square with the first character of the trimmed name, or a fixed fallback
 * character when the name is blank. The corner radius is a quarter of the size and the font is
 * 0.42 of it, so size 40 gives 10dp corners and 16.8sp text.
 */
@Composable
fun OrgAvatar(name: String, size: Int) {
    Surface(
        modifier = Modifier.size(size.dp),
        shape = RoundedCornerShape((size / 4).dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = name.trim().take(1).ifEmpty { "企" },
                fontSize = (size * 0.42f).sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Only isAdmin is consulted, so every non-admin is labelled as a plain member.
 */
fun orgRoleLabel(org: MyOrgDto): String = if (org.isAdmin) "管理员" else "成员"

/**
 * One tappable organization row. Clicks are ignored when enabled is false, and the check icon
 * appears only for the organization flagged isCurrent.
 */
@Composable
internal fun OrgRow(dto: MyOrgDto, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OrgAvatar(name = dto.name, size = 40)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = dto.name.ifBlank { "未命名企业" },
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            // The subtitle joins member count, role and an optional demo tag. For example, 12
            // members, admin and demo gives "12 人 · 管理员 · 演示企业", and a non-demo organization drops
            // the last part.
            Text(
                text = "${dto.memberCount} 人 · ${orgRoleLabel(dto)}" +
                    if (dto.isDemo) " · 演示企业" else "",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        if (dto.isCurrent) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "当前企业",
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * 企业切换 sheet：列出本人所属企业，可切换、创建企业或通过邀请码加入企业。
 * @param onDismiss 关闭 sheet 或点击当前企业时调用。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrgSwitcherSheet(onDismiss: () -> Unit) {
    // Collected as Compose state, so changes to busy, loaded or orgs in OrgManager recompose the
    // whole sheet, including both dialogs.
    val state by OrgManager.state.collectAsState()
    // This scope is tied to the composition, so a pending switch, create or join coroutine is
    // cancelled if the sheet leaves composition before it finishes.
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet open fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Holds the text returned by the last switchTo. Null hides the error line.
    var lastSwitchError by remember { mutableStateOf<String?>(null) }
    // Set only after a successful join that did not switch organizations.
    var joinResultMessage by remember { mutableStateOf<String?>(null) }
    // These flags choose whether the dialogs below are composed. Because each dialog's remembered
    // fields live in that composition, hiding a dialog discards its typed text.
    var showCreate by remember { mutableStateOf(false) }
    var showJoin by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            // Title row + busy spinner.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "切换企业",
                    modifier = Modifier.weight(1f),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The spinner mirrors state.busy, the same flag that disables rows and buttons.
                if (state.busy) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }

            if (lastSwitchError != null) {
                Text(
                    text = lastSwitchError.orEmpty(),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                )
            }
            if (joinResultMessage != null) {
                Text(
                    text = joinResultMessage.orEmpty(),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                )
            }

            // When the list is empty, loaded tells apart "still loading" from "loaded but no
            // organizations".
            if (state.orgs.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (state.loaded) "您还没有加入任何企业" else "加载中…",
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                    // orgId is the item key, so it must be unique within state.orgs; LazyColumn
                    // rejects duplicate keys.
                    items(state.orgs, key = { it.orgId }) { o ->
                        OrgRow(
                            dto = o,
                            enabled = !state.busy,
                            onClick = {
                                if (o.isCurrent) {
                                    // Tapping the organization that is already current only closes
                                    // the sheet; no switch is requested.
                                    onDismiss()
                                } else {
                                    // Both messages are cleared before a new switch, so stale text
                                    // from an earlier attempt does not stay beside the new result.
                                    lastSwitchError = null
                                    joinResultMessage = null
                                    scope.launch {
                                        // switchTo returns null on success, which also clears the
                                        // error line. The sheet is not closed here, so what it
                                        // shows next comes from the updated state.
                                        lastSwitchError = OrgManager.switchTo(o.orgId)
                                    }
                                }
                            },
                        )
                        // A divider follows every row, the last one included.
                        Divider(thickness = 0.5.dp)
                    }
                }
            }

            // Bottom action row —— 「创建企业」「加入新企业」。
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // These buttons only open dialogs; the actual work starts from the dialog's
                // confirm button.
                Button(
                    onClick = { showCreate = true },
                    enabled = !state.busy,
                    modifier = Modifier.weight(1f),
                ) {
                    Text("创建企业")
                }
                Button(
                    onClick = { showJoin = true },
                    enabled = !state.busy,
                    modifier = Modifier.weight(1f),
                ) {
                    Text("加入新企业")
                }
            }
        }
    }

    // The dialogs are composed beside the sheet, not inside its content, so they show over it
    // while it stays open.
    if (showCreate) {
        CreateOrgDialog(
            busy = state.busy,
            onConfirm = { name, onResult ->
                scope.launch {
                    // create 返回错误信息；为 null 表示成功
                    val err = OrgManager.create(name)
                    if (err != null) {
                        // On failure the error goes back to the dialog through onResult, and the
                        // dialog stays open with the name still filled in.
                        onResult(err)
                    } else {
                        showCreate = false
                    }
                }
            },
            onDismiss = { showCreate = false },
        )
    }
    if (showJoin) {
        JoinOrgDialog(
            busy = state.busy,
            onConfirm = { code, onResult ->
                scope.launch {
                    // join yields a pair: a result and an error text. A non-null error wins, and
                    // result is looked at only when err is null.
                    val (result, err) = OrgManager.join(code)
                    if (err != null) {
                        onResult(err)
                    } else {
                        showJoin = false
                        // A message is shown only when the join did not switch. "already" picks
                        // the "already a member" wording over the "joined, switch from the list"
                        // wording. A switched join, or a null result, closes the dialog with no
                        // message.
                        if (result != null && !result.switched) {
                            joinResultMessage = if (result.already) {
                                "您已在「${result.orgName}」中"
                            } else {
                                "已加入「${result.orgName}」，可在上方列表切换过去"
                            }
                        }
                    }
                }
            },
            onDismiss = { showJoin = false },
        )
    }
}

/** 创建企业对话框：只填企业名，最多 50 字。 */
@Composable
internal fun CreateOrgDialog(
    busy: Boolean,
    onConfirm: (String, (String) -> Unit) -> Unit,
    onDismiss: () -> Unit,
) {
    // The typed name and the last error are local to this dialog. err is set through the callback
    // handed to onConfirm.
    var name by remember { mutableStateOf("") }
    var err by remember { mutableStateOf<String?>(null) }
    // Outside taps and back presses are ignored while busy, so the dialog cannot be closed
    // mid-request. The cancel button is disabled for the same reason.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(name) { err = it } },
                enabled = !busy && name.isNotBlank(),
            ) {
                // While busy the confirm label is swapped for a small spinner, keeping the button
                // in place.
                if (busy) CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                ) else Text("创建")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !busy) { Text("取消") } },
        title = { Text("创建企业") },
        text = {
            Column {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it.take(50); err = null },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text("企业名称") },
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "创建后您将成为企业主，并自动切换到新企业。",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                if (err != null) {
                    Spacer(Modifier.height(6.dp))
                    Text(err.orEmpty(), fontSize = 12.sp, color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}

/** 通过邀请码加入企业的对话框。 */
@Composable
internal fun JoinOrgDialog(
    busy: Boolean,
    onConfirm: (String, (String) -> Unit) -> Unit,
    onDismiss: () -> Unit,
) {
    // Same local input-and-error pattern as CreateOrgDialog, but for the invite code.
    var code by remember { mutableStateOf("") }
    var err by remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(code) { err = it } },
                enabled = !busy && code.isNotBlank(),
            ) {
                if (busy) CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                ) else Text("加入")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !busy) { Text("取消") } },
        title = { Text("加入企业") },
        text = {
            Column {
                OutlinedTextField(
                    value = code,
                    onValueChange = { input ->
                        // 只保留字母和数字，最多 16 位，并转大写
                        code = input.filter { it.isLetterOrDigit() }.take(16).uppercase()
                        err = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text("邀请码") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "向企业管理员索取邀请码。",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Shows the error returned from join until the next edit clears it.
                if (err != null) {
                    Spacer(Modifier.height(6.dp))
                    Text(err.orEmpty(), fontSize = 12.sp, color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}
