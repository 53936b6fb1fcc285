/*
 * Builds the phone login and registration form, keeping every field, the mode flag, password
 * visibility and the SMS countdown as remembered state inside loginScreen. Those state holders are
 * passed down to small helpers instead of being copied. Input callbacks go through update and
 * filter helpers that clean the text before writing it. The submit button calls submitForm, which
 * sends the request to LoginViewModel.login or register depending on the mode. Loading, error and
 * info text come from the view model's collected UiState, and the countdown is set by
 * SendCodeButton and ticked down by a LaunchedEffect here.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import kotlinx.coroutines.delay

/**
 * The default argument gets the LoginViewModel through viewModel(), so callers normally pass
 * nothing. The form fields below are plain remember state, so they survive recomposition but are
 * reset when this composable leaves the composition or the activity is recreated.
 */
@Composable
fun loginScreen(viewModel: LoginViewModel = viewModel()) {
    // Collects the view model's uiState so that each new UiState triggers recomposition;
    // getUiState reads its current value.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val isRegister = remember { mutableStateOf(false) }
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("") }
    val nickname = remember { mutableStateOf("") }
    val inviteCode = remember { mutableStateOf("") }

    // 倒计时
    val countdown = remember { mutableIntStateOf(0) }
    // Reading the value here makes it the effect key. Each decrement changes the key, which
    // cancels and restarts the effect. A start of 60 therefore ticks 60, 59, ... down to 0 about
    // once a second, and then stops because the guard fails.
    val countdownValue = getCountdownSeconds(countdown)
    LaunchedEffect(countdownValue) {
        if (getCountdownSeconds(countdown) > 0) {
            delay(1000)
            setCountdownSeconds(countdown,getCountdownSeconds(countdown) - 1)
        }
    }

    // Snapshot of the current UiState, used in this pass for validity, messages and the loading
    // spinner.
    val state = getUiState(uiStateHolder)

    // Submit is allowed only when the active mode's required fields pass and no request is in
    // flight. Register needs an 11-digit phone, a code of at least 4 digits and a password of at
    // least 6 characters. Login needs an 11-digit phone and a non-blank password, so phone
    // 12345678901 with password "   " fails. Nickname and invite code never affect this.
    val valid = (if (isRegisterMode(isRegister)) {
        getPhone(phone).length == 11 && getVerificationCode(code).length >= 4 && getPassword(password).length >= 6
    } else {
        getPhone(phone).length == 11 && getPassword(password).isNotBlank()
    }) && !state.isLoading

    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
    ) {
        // Status-bar and IME padding plus vertical scrolling keep the fields reachable while the
        // keyboard is open.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(56.dp))
            Image(painterResource(R.drawable.logo), contentDescription = null, modifier = Modifier.size(84.dp))
            Spacer(Modifier.height(14.dp))
            Text("智颜AI工作台", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text("与AI员工一起经营门店", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)

            Spacer(Modifier.height(32.dp))

            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(20.dp)) {

                    // 登录 / 注册 切换
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {

                        // Switching tabs keeps the typed values and only clears the view model's
                        // error, so a message from the other mode is not left showing.
                        modeTab(
                            "登录",
                            !isRegisterMode(isRegister)
                        ) {
                            setRegisterMode(isRegister, false)
                            viewModel.clearError()
                        }

                        modeTab(
                            "注册",
                            isRegisterMode(isRegister)
                        ) {
                            setRegisterMode(isRegister, true)
                            viewModel.clearError()
                        }
                    }

                    Spacer(Modifier.height(18.dp))

                    // Phone input goes through updatePhone, which keeps digits only and caps the
                    // length at 11, matching the length checks in valid and SendCodeButton.
                    fieldBox(
                        value = getPhone(phone),
                        onValueChange = { updatePhone(phone, it) },
                        label = "手机号",
                        icon = Icons.Default.Phone,
                        keyType = KeyboardType.Phone
                    )

                    // 注册
                    if (isRegisterMode(isRegister)) {
                        Spacer(Modifier.height(12.dp))
                        // The code field appears only in register mode. Its trailing
                        // SendCodeButton shares the countdown state with the LaunchedEffect above.
                        fieldBox(
                            value = getVerificationCode(code),
                            onValueChange = { filterVerificationCode(code, it) },
                            label = "验证码",
                            icon = Icons.Default.VerifiedUser,
                            keyType = KeyboardType.Number,
                            trailingIcon = {
                                SendCodeButton(
                                    viewModel = viewModel,
                                    phone = getPhone(phone),
                                    countdown = countdown,
                                    uiState = state
                                )
                            }
                        )
                    }

                    Spacer(Modifier.height(12.dp))

                    // The password field masks its text unless passwordVisible is set;
                    // PasswordToggle flips that same flag.
                    fieldBox(
                        value = getPassword(password),
                        onValueChange = { updatePassword(password, it) },
                        label = if (isRegisterMode(isRegister)) "设置密码（至少 6 位）" else "密码",
                        icon = Icons.Default.Lock,
                        keyType = KeyboardType.Password,
                        visualTransformation =
                            if (isPasswordVisible(passwordVisible)) VisualTransformation.None
                            else PasswordVisualTransformation(),
                        trailingIcon = {
                            PasswordToggle(passwordVisible)
                        }
                    )

                    if (isRegisterMode(isRegister)) {
                        Spacer(Modifier.height(12.dp))
                        // Optional register-only fields. They are sent with register but never
                        // block submission.
                        fieldBox(
                            value = getNickname(nickname),
                            onValueChange = { updateNickname(nickname, it) },
                            label = "昵称（选填）",
                            icon = Icons.Default.Person
                        )

                        Spacer(Modifier.height(12.dp))
                        fieldBox(
                            value = getInviteCode(inviteCode),
                            onValueChange = { updateInviteCode(inviteCode, it) },
                            label = "邀请码（选填，有则以员工身份加入）",
                            icon = Icons.Default.Star
                        )
                    }

                    // Error and info both come from the view model and can show at the same time,
                    // with the error first.
                    if (state.error != null) {
                        Spacer(Modifier.height(12.dp))
                        Text(state.error!!, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
                    }

                    if (state.info != null) {
                        Spacer(Modifier.height(12.dp))
                        Text(state.info!!, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
                    }

                    Spacer(Modifier.height(22.dp))

                    // The submit control fades to 45% and cannot be clicked while invalid. Because
                    // valid also requires !isLoading, a tap during a request is ignored while the
                    // spinner shows.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(50.dp)
                            .clip(RoundedCornerShape(25.dp))
                            .alpha(if (valid) 1f else 0.45f)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color(0xFF7C6CF0), Color(0xFF4F8EF5), Color(0xFF35C8E0))
                                )
                            )
                            .clickable(
                                enabled = valid,
                                onClick = { submitForm(viewModel, isRegister, phone, code, password, nickname, inviteCode) }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        if (state.isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                if (isRegisterMode(isRegister)) "注册并登录" else "登录",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(24.dp))

            // The footer wording follows the mode, and navigation-bar padding keeps it above the
            // system bar.
            Text(
                if (isRegisterMode(isRegister))
                    "注册即表示同意用户协议与隐私政策"
                else
                    "登录即表示同意用户协议与隐私政策",
                modifier = Modifier.navigationBarsPadding().padding(bottom = 24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shared single-line text field. The label is shown as a placeholder, so it disappears once the
 * field has text.
 */
@Composable
fun fieldBox(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    keyType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(label, fontSize = 14.sp) },
        leadingIcon = { Icon(icon, null, Modifier.size(20.dp)) },
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyType),
        singleLine = true,
        shape = RoundedCornerShape(14.dp)
    )
}

/**
 * Mode tab. The underline bar is always laid out and only turns transparent when unselected, so
 * both tabs keep the same height and the row does not shift when switching.
 */
@Composable
fun modeTab(label: String, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            label,
            color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 18.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        Spacer(Modifier.height(6.dp))
        Box(
            Modifier.width(22.dp).height(3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
        )
    }
}

/**
 * Thin accessors over the remembered state. A read made during composition subscribes the caller,
 * and a setter then triggers recomposition of whatever read the value.
 */
fun getUiState(state: State<LoginViewModel.UiState>): LoginViewModel.UiState = state.value

fun isPasswordVisible(state: MutableState<Boolean>): Boolean = state.value

fun setPasswordVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

fun getVerificationCode(state: MutableState<String>): String = state.value

fun setVerificationCode(state: MutableState<String>, value: String) {
    state.value = value
}

fun getNickname(state: MutableState<String>): String = state.value

fun setNickname(state: MutableState<String>, value: String) {
    state.value = value
}

fun isRegisterMode(state: MutableState<Boolean>): Boolean = state.value

fun getInviteCode(state: MutableState<String>): String = state.value

fun setInviteCode(state: MutableState<String>, value: String) {
    state.value = value
}

fun getCountdownSeconds(state: MutableIntState): Int = state.intValue

fun setCountdownSeconds(state: MutableIntState, seconds: Int) {
    state.intValue = seconds
}

fun setRegisterMode(state: MutableState<Boolean>, register: Boolean) {
    state.value = register
}

fun getPhone(state: MutableState<String>): String = state.value

fun setPhone(state: MutableState<String>, value: String) {
    state.value = value
}

fun getPassword(state: MutableState<String>): String = state.value

fun setPassword(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Keeps only characters for which isDigit is true, which covers any Unicode decimal digit, then
 * cuts the result to 6. For example, "12a34 5678" becomes "123456".
 */
private fun filterVerificationCode(state: MutableState<String>, raw: String) {
    var digits = StringBuilder()
    for (c in raw) {
        if (c.isDigit()) digits.append(c)
    }
    val filtered = digits.toString()
    setVerificationCode(state, filtered.take(6))
}

/**
 * The password is stored exactly as typed, with no trimming or length limit.
 */
private fun updatePassword(state: MutableState<String>, raw: String) {
    setPassword(state, raw)
}

/**
 * The nickname is cut to its first 20 characters, and any extra input is dropped without notice.
 */
private fun updateNickname(state: MutableState<String>, raw: String) {
    setNickname(state, raw.take(20))
}

/**
 * Trims on every keystroke, so leading or trailing spaces never persist, including a space just
 * typed at the end.
 */
private fun updateInviteCode(state: MutableState<String>, raw: String) {
    val trimmed = raw.trim()
    setInviteCode(state, trimmed)
}

/**
 * Reads the current field values at click time and dispatches by mode. It does no validation
 * itself and relies on the button being enabled only when valid holds. In register mode, empty
 * nickname or invite strings are passed as they are.
 */
private fun submitForm(
    viewModel: LoginViewModel,
    registerMode: MutableState<Boolean>,
    phone: MutableState<String>,
    verification: MutableState<String>,
    password: MutableState<String>,
    nickname: MutableState<String>,
    invite: MutableState<String>
) {
    if (isRegisterMode(registerMode)) {
        viewModel.register(
            getPhone(phone),
            getVerificationCode(verification),
            getPassword(password),
            getNickname(nickname),
            getInviteCode(invite)
        )
    } else {
        viewModel.login(getPhone(phone), getPassword(password))
    }
}

/**
 * Uses the same digit filter as the code field but caps the length at 11; pasting "+1 (234)
 * 567-8901" yields "12345678901".
 */
private fun updatePhone(state: MutableState<String>, raw: String) {
    var digits = StringBuilder()
    for (c in raw) {
        if (c.isDigit()) digits.append(c)
    }
    val filtered = digits.toString()
    setPhone(state, filtered.take(11))
}
