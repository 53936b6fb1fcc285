/*
 * Builds the settings screen and the account-and-security screen with Compose. The settings screen
 * reads the app version once and opens an about dialog from local state. The account screen
 * collects the user and update flows of an AccountViewModel and keeps which dialog is open in one
 * nullable enum state. Each row first resets the matching view-model state, then opens its dialog
 * or the image picker. Each dialog reads its own flow and calls a view-model action with a close
 * callback, and the helpers at the end cast the ComposableSingletons lambdas to composable
 * function types.
 */
package account

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.common.PageHeader
import com.garmevex.work.core.net.UserDto
import kotlinx.coroutines.launch

/** 二级页面的标题栏：标题 + 返回。 */
@Composable
fun SubPageHeader(title: String, onBack: () -> Unit) = PageHeader(title, onBack)

/** 设置：账号与安全、检查更新、关于。 */
@Composable
fun SettingsScreen(onBack: () -> Unit, onNavigateAccountSecurity: () -> Unit) {
    // The context is needed both for the version lookup and for the update check.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Plain remember keeps this flag across recompositions but not across a configuration change.
    var showAbout by remember { mutableStateOf(false) }
    // Read once while the screen stays in composition; if the lookup fails this is an empty string
    // and the row shows just "v".
    val version = remember { versionName(context) }

    Column(Modifier.fillMaxSize().background(PageBackground)) {
        SubPageHeader("设置", onBack)
        Column(Modifier.padding(top = 12.dp).background(Color.White)) {
            SettingRow("账号与安全", onClick = onNavigateAccountSecurity)
            SettingRow("检查更新", value = "v$version") {
                // The coroutine lives in the screen's remembered scope, so it is cancelled when
                // SettingsScreen leaves composition; the launched coroutine's scope is handed to
                // the action as this.
                scope.launch { UpdateCheckAction(context).invoke(this) }
            }
            SettingRow("关于", onClick = { showAbout = true })
        }
    }

    // Both dismissing and the close button clear the flag, which removes the dialog.
    if (showAbout) {
        AlertDialog(
            onDismissRequest = { showAbout = false },
            title = composable(ComposableSingletons.aiWorkbenchField),
            text = { Text("版本 v$version", fontSize = 13.sp) },
            confirmButton = {
                TextButton(onClick = { showAbout = false }, content = rowComposable(ComposableSingletons.closeButton))
            },
        )
    }
}

/** 账号与安全：头像、昵称、手机号、密码，退出登录。 */
@Composable
fun AccountSecurityScreen(onBack: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so every
    // recomposition talks to the same view model.
    val vm: AccountViewModel = viewModel()
    val context = LocalContext.current
    // These stay as State objects rather than delegates because AccountSecurityHeader is given the
    // State objects themselves.
    val user = vm.userFlow.collectAsState()
    val update = vm.updateFlow.collectAsState()
    // null means no dialog is open; a single state keeps at most one dialog on screen.
    var dialog by remember { mutableStateOf<AccountDialog?>(null) }
    // GetContent yields null when the user cancels, so an upload starts only for a picked uri.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) vm.uploadAvatar(context.contentResolver, uri)
    }

    Column(Modifier.fillMaxSize().background(PageBackground)) {
        SubPageHeader("账号与安全", onBack)
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Column(Modifier.padding(top = 12.dp).background(Color.White)) {
                SettingRow("头像", trailing = { AccountSecurityHeader(update, user).renderContent() }) {
                    vm.resetUpdateState()
                    pickImage.launch("image/*")
                }
                // Shows an empty value while the user flow is still null.
                SettingRow("昵称", value = user.value?.nickname.orEmpty()) {
                    vm.resetUpdateState()
                    dialog = AccountDialog.Nickname
                }
                // The phone flow is separate from the update flow, so only the phone state is
                // reset here.
                SettingRow("手机号", value = user.value?.phone.orEmpty()) {
                    vm.resetPhoneState()
                    dialog = AccountDialog.Phone
                }
                SettingRow("修改密码") {
                    vm.resetPwdState()
                    dialog = AccountDialog.Password
                }
            }
            // 头像上传的结果（昵称的错误显示在其对话框里）
            if (dialog == null) update.value.error?.let { ErrorText(it, Modifier.padding(16.dp)) }
            Spacer(Modifier.height(32.dp))
            // onBack is passed to logout; when it runs is decided inside the view model.
            OutlinedButton(
                onClick = { vm.logout(onBack) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                content = rowComposable(ComposableSingletons.logoutButton),
            )
        }
    }

    val close = { dialog = null }
    // Closing the nickname dialog also resets the update state, because the list shows
    // update.value.error whenever no dialog is open and would otherwise repeat the nickname error
    // below the rows.
    when (dialog) {
        AccountDialog.Nickname -> NicknameDialog(vm, user.value?.nickname.orEmpty(), update.value) { vm.resetUpdateState(); close() }
        AccountDialog.Password -> PasswordDialog(vm, close)
        AccountDialog.Phone -> PhoneDialog(vm, close)
        null -> {}
    }
}

private enum class AccountDialog { Nickname, Password, Phone }

private val PageBackground = Color(0xFFF5F7FB)

@Composable
private fun NicknameDialog(vm: AccountViewModel, current: String, update: AccountViewModel.UpdateState, onClose: () -> Unit) {
    // Seeded from current only when the dialog enters composition; since closing removes it, each
    // reopen starts from the saved nickname.
    var text by remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onClose,
        title = composable(ComposableSingletons.nicknameField),
        text = {
            Column {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = composable(ComposableSingletons.nicknameLabel),
                    singleLine = true,
                )
                // The same update state carries avatar results, which is why the row click resets
                // it before opening this dialog.
                update.error?.let { ErrorText(it, Modifier.padding(top = 8.dp)) }
            }
        },
        confirmButton = {
            TextButton(onClick = { vm.updateNickname(text, onClose) }, enabled = !update.saving) {
                // The button content is drawn in the button's RowScope, which the with block
                // supplies as receiver.
                with(EditProfileSaveButtonContent(update)) { renderButton() }
            }
        },
        dismissButton = {
            TextButton(onClick = onClose, content = rowComposable(ComposableSingletons.cancelEditButton))
        },
    )
}

@Composable
private fun PasswordDialog(vm: AccountViewModel, onClose: () -> Unit) {
    // Password state has its own flow, so saving and errors here don't touch the nickname or
    // avatar state.
    val pwd by vm.pwdFlow.collectAsState()
    // All three fields start empty each time, since the dialog leaves composition when closed.
    var old by remember { mutableStateOf("") }
    var new by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    // Set only by the confirm click from the trimmed new and confirm values, e.g. "abc " and "abc"
    // count as equal; while true its message replaces pwd.error, and changePassword still gets the
    // untrimmed old and new.
    var mismatch by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("修改密码", fontSize = 16.sp, fontWeight = FontWeight.SemiBold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                PasswordField(old, { old = it }, ComposableSingletons.oldPasswordField)
                PasswordField(new, { new = it }, ComposableSingletons.newPasswordField)
                PasswordField(confirm, { confirm = it }, ComposableSingletons.confirmPasswordField)
                (if (mismatch) "两次输入的新密码不一致" else pwd.error)?.let { ErrorText(it) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    mismatch = new.trim() != confirm.trim()
                    if (!mismatch) vm.changePassword(old, new, onClose)
                },
                enabled = !pwd.saving,
            ) {
                with(ChangePasswordButtonContent(pwd)) { renderButton() }
            }
        },
        dismissButton = {
            TextButton(onClick = onClose, content = rowComposable(ComposableSingletons.cancelPasswordButton))
        },
    )
}

/**
 * label is one of the ComposableSingletons lambdas; the field masks its text and asks for a
 * password keyboard.
 */
@Composable
private fun PasswordField(value: String, onChange: (String) -> Unit, label: Function2<*, *, *>) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = composable(label),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    )
}

@Composable
private fun PhoneDialog(vm: AccountViewModel, onClose: () -> Unit) {
    // Phone state carries saving, error and the development code hint shown below the fields.
    val phone by vm.phoneFlow.collectAsState()
    // Kept as a MutableState object rather than a delegate because ChangePhoneDialogContent is
    // given the state itself.
    val newPhone = remember { mutableStateOf("") }
    // The code is trimmed on submit; the new phone number is passed exactly as typed.
    var code by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onClose,
        title = composable(ComposableSingletons.changePhoneField),
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = newPhone.value,
                    onValueChange = { newPhone.value = it },
                    label = composable(ComposableSingletons.newPhoneField),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the code field the row width left after the send control
                    // beside it.
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it },
                        label = composable(ComposableSingletons.verifyCodeField),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.weight(1f),
                    )
                    // Receives the send action as a function reference plus the phone state and
                    // the new-number state.
                    ChangePhoneDialogContent(vm::sendSmsCode, phone, newPhone).renderContent()
                }
                // Shown only while the phone state holds a hint.
                phone.devCodeHint?.let { Text("验证码已发送（测试环境：$it）", fontSize = 12.sp, color = Color(0xFF6B7280)) }
                phone.error?.let { ErrorText(it) }
            }
        },
        confirmButton = {
            TextButton(onClick = { vm.changePhone(newPhone.value, code.trim(), onClose) }, enabled = !phone.saving) {
                with(ChangePhoneSaveButtonContent(phone)) { renderButton() }
            }
        },
        dismissButton = {
            TextButton(onClick = onClose, content = rowComposable(ComposableSingletons.cancelPhoneButton))
        },
    )
}

/**
 * onClick comes last so callers can pass it as a trailing lambda, as the update and account rows
 * do.
 */
@Composable
private fun SettingRow(
    label: String,
    value: String? = null,
    trailing: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a value the label's weight takes all free width and pushes the chevron to the
        // end; with a value the two weights split it evenly.
        Text(label, fontSize = 15.sp, modifier = Modifier.weight(1f))
        // One line, right-aligned in the half of the row beside the label, so a long value leaves the label its room.
        if (value != null) {
            Text(
                value, fontSize = 14.sp, color = Color(0xFF6B7280), maxLines = 1, overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.End, modifier = Modifier.weight(1f),
            )
        }
        // Any trailing content sits between the value and the chevron.
        trailing?.invoke()
        Spacer(Modifier.width(4.dp))
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = Color(0xFF9CA3AF), modifier = Modifier.size(20.dp))
    }
    // The divider is emitted after the Row into the caller's Column, so each row has one below it.
    HorizontalDivider(color = Color(0xFFF0F1F4))
}

@Composable
private fun ErrorText(text: String, modifier: Modifier = Modifier) {
    // The color comes from the current theme's color scheme, so it follows the theme in use.
    Text(text, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, modifier = modifier)
}

/**
 * runCatching turns a failed package lookup into null, and orEmpty also covers a null versionName,
 * so the result is never null.
 */
private fun versionName(context: Context): String = runCatching {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName
}.getOrNull().orEmpty()

/**
 * The decompiled label lambdas of [ComposableSingletons] as the composable types they are. An
 * unchecked generic cast: Kotlin's own cast to a function type checks the arity, which a
 * `ComposableLambda` (every FunctionN at once) answers as 2.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> composableOf(f: Any): T = f as T

/**
 * A composable lambda with no parameters takes a Composer and a changed Int, hence a Function2.
 */
private fun composable(f: Function2<*, *, *>): @Composable () -> Unit = composableOf(f)

/**
 * The RowScope receiver adds one parameter, so the row content lambda is a Function3.
 */
private fun rowComposable(f: Function3<*, *, *, *>): @Composable RowScope.() -> Unit = composableOf(f)
