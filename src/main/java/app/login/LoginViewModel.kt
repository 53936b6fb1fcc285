/*
 * Handles sending an SMS code, password login and registration, publishing progress and results
 * through one StateFlow of UiState. Each action first checks its busy flag and returns if it is
 * set, then sets the flag and runs the request in viewModelScope. On success, saveSession stores
 * the session, starts the push report and marks the state successful. On failure, HttpException
 * bodies go through the top-level helpers at the end, and other exceptions become a network
 * message.
 */
package app.login

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.LoginRequest
import com.garmevex.work.core.net.LoginResponse
import com.garmevex.work.core.net.RegisterRequest
import com.garmevex.work.core.net.SmsSendRequest
import com.garmevex.work.push.JPushHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 登录业务：发验证码 / 密码登录 / 注册。
 * 登录或注册成功后写入 TokenStore，并补报推送注册信息。
 */
class LoginViewModel : ViewModel() {

    /**
     * loading and sendingCode are separate flags, so a pending code request does not block the
     * login or register buttons, and the reverse.
     */
    data class UiState(
        val loading: Boolean = false,
        val error: String? = null,
        val success: Boolean = false,
        val info: String? = null,         // 发码成功提示（含测试环境验证码）
        val sendingCode: Boolean = false, // 仅发码按钮禁用态
    ) {
        val isLoading: Boolean get() = loading
        val isSendingCode: Boolean get() = sendingCode
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Reads the current snapshot; login and register use it to drop a second call while one is
     * already running.
     */
    val isLoading: Boolean get() = _uiState.value.loading

    /** A new state that keeps only sendingCode, since a code request may still be in flight. */
    private fun freshState(loading: Boolean = false, error: String? = null) =
        UiState(loading = loading, error = error, sendingCode = _uiState.value.sendingCode)

    /**
     * Also clears info, so the "code sent" hint goes away together with any error.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null, info = null)
    }

    // ── 保存登录态，并在后台补报推送注册信息 ──────────────────────────
    private suspend fun saveSession(response: LoginResponse) {
        // This is a suspend call that finishes before success is published, so observers never see
        // success before the session is saved.
        ServiceLocator.tokenStore.save(
            token = response.token,
            userId = response.user.userId,
            phone = response.user.phone,
            nickname = response.user.nickname,
        )
        // Runs as its own coroutine, so success is set without waiting for the push report, and a
        // failure there does not reach this method.
        viewModelScope.launch {
            JPushHelper.reportIfReady(
                api = ServiceLocator.api,
                appVersion = "0.1.1-custom",
                deviceModel = Build.MODEL ?: "",
            )
        }
        // Replaces the whole state, so sendingCode also returns to false here, even if a code
        // request is still running.
        _uiState.value = UiState(success = true)
    }

    // ── 发送验证码（测试环境会在 info 内附上验证码）─────────────────
    fun sendSmsCode(phone: String, onSent: () -> Unit) {
        // Ignores taps while a code request is pending.
        if (_uiState.value.sendingCode) return
        _uiState.value = _uiState.value.copy(error = null, info = null, sendingCode = true)
        viewModelScope.launch {
            try {
                val resp = ServiceLocator.api.sendSms(SmsSendRequest(phone = phone))
                // A returned code of 123456 gives the info text 验证码已发送（测试环境：123456）; a null code
                // adds no suffix.
                val devCode = resp.code?.let { "（测试环境：$it）" }.orEmpty()
                _uiState.value = _uiState.value.copy(
                    info = "验证码已发送$devCode",
                    sendingCode = false,
                )
                // Runs only on success, after info has been published.
                onSent()
            } catch (e: HttpException) {
                // Both error branches reset sendingCode, so the send button becomes usable again.
                _uiState.value = _uiState.value.copy(
                    error = e.extractDetail() ?: "验证码发送失败（${e.code()}）",
                    sendingCode = false,
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "网络异常：${e.message ?: "请检查网络"}",
                    sendingCode = false,
                )
            }
        }
    }

    // ── 密码登录 ──────────────────────────────────────────────────────
    fun login(phone: String, password: String) {
        if (isLoading) return
        // freshState drops the old error, info and success but keeps sendingCode.
        _uiState.value = freshState(loading = true)

        viewModelScope.launch {
            try {
                val response = ServiceLocator.api.login(
                    LoginRequest(phone = phone, password = password),
                )
                saveSession(response)
            } catch (e: HttpException) {
                // The message comes from keywords in the response body, not from the detail field.
                _uiState.value = freshState(error = e.toLoginErrorMessage())
            } catch (_: ApiClient.UnauthorizedException) {
                _uiState.value = freshState(error = "登录已过期，请重新登录")
            } catch (e: Exception) {
                _uiState.value = freshState(error = "网络异常：${e.message ?: "请检查网络"}")
            }
        }
    }

    // ── 注册 ──────────────────────────────────────────────────────────
    fun register(phone: String, code: String, password: String, nickname: String, inviteCode: String) {
        if (isLoading) return
        _uiState.value = freshState(loading = true)

        viewModelScope.launch {
            try {
                // A blank invite such as three spaces becomes null, which also selects the owner
                // role below.
                val invite = inviteCode.trim().ifBlank { null }
                val resp = ServiceLocator.api.register(
                    RegisterRequest(
                        phone = phone,
                        password = password,
                        code = code.trim(),
                        nickname = nickname.trim().ifBlank { null },
                        inviteCode = invite,
                        // 填了邀请码按 staff 注册，否则按 owner 注册
                        role = if (invite != null) "staff" else "owner",
                    ),
                )
                saveSession(resp)
            } catch (e: HttpException) {
                // Uses the server detail when there is one; otherwise a 409, for example, gives
                // 注册失败（409），请重试.
                _uiState.value = freshState(error = e.extractDetail() ?: "注册失败（${e.code()}），请重试")
            } catch (e: Exception) {
                _uiState.value = freshState(error = "网络异常：${e.message ?: "请检查网络"}")
            }
        }
    }

    private fun HttpException.extractDetail(): String? = parseDetailMessage(this)

    private fun HttpException.toLoginErrorMessage(): String = loginErrorMessage()

}

/**
 * 从错误响应体 `{"detail": "..."}` 中提取 detail 字段；无法解析时返回 null。
 */
@Suppress("TooGenericExceptionCaught")
internal fun parseDetailMessage(e: HttpException): String? = try {
    // string() consumes the response body, which is why each exception is parsed by only one
    // helper.
    val body = e.response()
        ?.errorBody()
        ?.string()
        .orEmpty()
    // For the body {"detail": "手机号已注册"}, group 1 is 手机号已注册; a body without a match gives null.
    DETAIL_REGEX.find(body)?.groupValues?.get(1)
} catch (ex: Exception) {
    null
}

/**
 * 登录错误 → 中文文案：按错误响应体内容映射，其余情况附带状态码。
 */
private fun HttpException.loginErrorMessage(): String {
    // A failure while reading the body falls back to the same status-code message.
    return try {
        val detail = response()?.errorBody()?.string().orEmpty()
        // The checks run in order and the first keyword found decides the message.
        if (detail.contains("密码错误")) return "手机号或密码错误"
        if (detail.contains("未注册")) return "该手机号未注册，请先注册"
        if (detail.contains("被禁用")) return "账号已被禁用，请联系管理员"
        if (detail.contains("请输入手机号")) return "请输入手机号"
        "登录失败（${code()}），请重试"
    } catch (ex: Exception) {
        "登录失败（${code()}），请重试"
    }
}

/**
 * 模块级 regex。
 */
private val DETAIL_REGEX = Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"")
