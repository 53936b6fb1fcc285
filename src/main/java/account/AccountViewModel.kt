/*
 * Holds the account screen's state and sends profile, avatar, password and phone changes to
 * ServiceLocator.api, publishing results through read-only StateFlows. Each action checks its
 * input on the caller's thread, marks its state as busy, then runs the request in viewModelScope.
 * On success it stores the returned user in userFlow and sets the matching state to success.
 * Password, phone and the other profile edits each have their own state, and each has a reset
 * method the UI calls once it has shown the result.
 */
package account

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ChangePasswordRequest
import com.garmevex.work.core.net.SmsSendRequest
import com.garmevex.work.core.net.UpdateProfileRequest
import com.garmevex.work.core.net.User
import com.garmevex.work.push.JPushHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class AccountViewModel : ViewModel() {

    /**
     * Stays null until the first successful call that returns a user; whichever call returns last
     * decides the value.
     */
    private val userState = MutableStateFlow<User?>(null)
    val userFlow: StateFlow<User?> = userState
    /**
     * Failures are swallowed by runCatching, so a failed fetch leaves the previous user in place
     * and sets no error.
     */
    fun loadUser() {
        viewModelScope.launch {
            runCatching { ServiceLocator.api.me() }
                .onSuccess { userState.value = it.user }
        }
    }

    /**
     * Shared by the avatar upload and the nickname edit, so the two report through the same flow.
     */
    data class UpdateState(
        val saving: Boolean = false,
        val error: String? = null,
        val success: Boolean = false
    )

    private val updateState = MutableStateFlow(UpdateState())
    val updateFlow: StateFlow<UpdateState> = updateState

    // 创建时即拉取当前用户
    init {
        // Runs after userState is initialised, because property initialisers and init blocks
        // execute in declaration order.
        loadUser()
    }

    /** 上传头像，再把返回的地址写入资料 */
    fun uploadAvatar(contentResolver: android.content.ContentResolver, uri: Uri) {
        // Set before the coroutine starts, so the UI sees saving at once and any earlier error or
        // success is cleared.
        updateState.value = UpdateState(saving = true)
        viewModelScope.launch {
            try {
                // Falls back to image/jpeg when the resolver cannot name a type.
                val mime = contentResolver.getType(uri) ?: "image/jpeg"
                // Substring match, e.g. image/png gives png and image/heic gives jpg.
                val ext = when {
                    mime.contains("png") -> "png"
                    mime.contains("webp") -> "webp"
                    else -> "jpg"
                }
                // Reads the whole image into memory; a null stream ends in the catch block via
                // error().
                val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: error("无法读取图片")
                val body = bytes.toRequestBody(mime.toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData("file", "avatar.$ext", body)
                val resp = ServiceLocator.api.uploadAvatar(part)
                val url = resp.url
                // Second round trip: the URL returned by the upload only takes effect once the
                // profile update succeeds.
                val updated = ServiceLocator.api.updateProfile(UpdateProfileRequest(avatar = url))
                userState.value = updated.user
                updateState.value = UpdateState(success = true)
            } catch (e: Exception) {
                // Covers a failure in either the upload or the profile update, so the two cannot
                // be told apart here.
                updateState.value = UpdateState(error = "头像更新失败：" + (e.message ?: "网络异常"))
            }
        }
    }

    /** 修改昵称 */
    fun updateNickname(newNickname: String, onDone: () -> Unit) {
        val s = newNickname.trim()
        if (s.isEmpty()) {
            // Validation errors copy the current state, so a saving or success flag already set
            // stays as it was.
            updateState.value = updateState.value.copy(error = "昵称不能为空")
            return
        }
        // Counts UTF-16 chars of the trimmed text, e.g. "  abc  " is checked as 3.
        if (s.length > 32) {
            updateState.value = updateState.value.copy(error = "昵称最多 32 字")
            return
        }
        updateState.value = UpdateState(saving = true)
        viewModelScope.launch {
            try {
                val updated = ServiceLocator.api.updateProfile(UpdateProfileRequest(nickname = s))
                userState.value = updated.user
                updateState.value = UpdateState(success = true)
                // Runs only after success, on the coroutine's dispatcher.
                onDone()
            } catch (e: Exception) {
                updateState.value = UpdateState(error = "保存失败：" + (e.message ?: "网络异常"))
            }
        }
    }

    /**
     * Replaces the state with an empty one; the UI calls this before showing a new result.
     */
    fun resetUpdateState() { updateState.value = UpdateState() }

    // ── 修改密码 State ────────────────────────────────────────────────────
    data class PwdState(
        val saving: Boolean = false,
        val error: String?  = null,
        val success: Boolean = false
    )

    /**
     * Kept separate from updateState, so a password error never shows in the profile editor.
     */
    private val pwdState = MutableStateFlow(PwdState())
    val pwdFlow: StateFlow<PwdState> = pwdState

    /** 旧密码为空白时传 null */
    fun changePassword(oldPassword: String, newPassword: String, onDone: () -> Unit) {
        // Only the new password is trimmed, e.g. " 12345 " becomes 5 chars and is rejected.
        val new = newPassword.trim()
        if (new.length < 6) {
            pwdState.value = pwdState.value.copy(error = "新密码至少 6 位")
            return
        }
        pwdState.value = PwdState(saving = true)
        viewModelScope.launch {
            try {
                // The old password keeps its spaces unless it is entirely blank.
                val old = oldPassword.takeIf { it.isNotBlank() }   // blank → null
                ServiceLocator.api.changePassword(ChangePasswordRequest(old, new))
                pwdState.value = PwdState(success = true)
                onDone()
            } catch (e: HttpException) {
                // 400 includes the HTTP status text; 401 is read as a wrong old password.
                val msg = when (e.code()) {
                    400  -> "参数错误：${e.message()}"
                    401  -> "旧密码错误"
                    else -> "修改失败（${e.code()}）"
                }
                pwdState.value = PwdState(error = msg)
            } catch (e: Exception) {
                pwdState.value = PwdState(error = "修改失败：${e.message ?: "网络异常"}")
            }
        }
    }

    fun resetPwdState() { pwdState.value = PwdState() }

    // ── 修改手机号 State ──────────────────────────────────────────────────
    data class PhoneState(
        val sending: Boolean   = false,   // 正在发验证码
        val saving: Boolean    = false,   // 正在提交换绑
        val smsCooldownSec: Int = 0,      // 60 秒倒计时（0 = 可发送）
        val devCodeHint: String? = null,  // 开发期验证码提示
        val error: String?     = null,
        val success: Boolean   = false
    )

    private val phoneState = MutableStateFlow(PhoneState())
    val phoneFlow: StateFlow<PhoneState> = phoneState

    /** 发送短信验证码（新手机号） */
    fun sendSmsCode(phone: String) {
        if (phone.length != 11) {
            phoneState.value = phoneState.value.copy(error = "请输入 11 位手机号")
            return
        }
        // Pressing send again during the 60-second cooldown or while a request is in flight does
        // nothing.
        if (phoneState.value.smsCooldownSec > 0 || phoneState.value.sending) return
        // copy keeps saving and success, so a send can overlap a pending changePhone.
        phoneState.value = phoneState.value.copy(
            sending = true, error = null, devCodeHint = null
        )
        viewModelScope.launch {
            try {
                val resp = ServiceLocator.api.sendSms(SmsSendRequest(phone))
                // The server's code hint is kept for display, and the countdown starts from 60.
                phoneState.value = phoneState.value.copy(
                    sending = false,
                    smsCooldownSec = 60,
                    devCodeHint = resp.code   // 后端返回的验证码提示
                )
                // 启动 60 s 计时器
                startCountdown()
            } catch (e: HttpException) {
                val msg = when (e.code()) {
                    400  -> "手机号格式不正确"
                    429  -> "请稍后再试（短信发送限频）"
                    else -> "发送失败（${e.code()}）"
                }
                phoneState.value = phoneState.value.copy(sending = false, error = msg)
            } catch (e: Exception) {
                val msg = "发送失败：${e.message ?: "网络异常"}"
                phoneState.value = phoneState.value.copy(sending = false, error = msg)
            }
        }
    }

    /**
     * Suspends inside the send coroutine, publishing 59, 58 … 0 at one-second steps; at 0 the
     * guard in sendSmsCode allows another send.
     */
    private suspend fun startCountdown() {
        var sec = 60
        while (sec > 0) {
            kotlinx.coroutines.delay(1_000L)
            sec--
            phoneState.value = phoneState.value.copy(smsCooldownSec = sec)
        }
    }

    /** 提交换绑手机号（新号 + 对应短信码） */
    fun changePhone(newPhone: String, smsCode: String, onDone: () -> Unit) {
        if (newPhone.length != 11) {
            phoneState.value = phoneState.value.copy(error = "请输入 11 位手机号")
            return
        }
        // Only checks for at least 4 characters; the server decides whether the code is valid.
        if (smsCode.length < 4) {
            phoneState.value = phoneState.value.copy(error = "请输入完整验证码")
            return
        }
        // Leaves smsCooldownSec alone, so a running countdown keeps ticking during the submit.
        phoneState.value = phoneState.value.copy(saving = true, error = null)
        viewModelScope.launch {
            try {
                val updated = ServiceLocator.api.updateProfile(
                    UpdateProfileRequest(phone = newPhone, phoneSmsCode = smsCode)
                )
                userState.value = updated.user
                // success is set through copy, so the cooldown and code hint stay as they are.
                phoneState.value = phoneState.value.copy(saving = false, success = true)
                onDone()
            } catch (e: HttpException) {
                val msg = when (e.code()) {
                    400  -> "验证码无效或已过期"
                    409  -> "该手机号已被其他账号占用"
                    else -> "修改失败（${e.code()}）"
                }
                phoneState.value = phoneState.value.copy(saving = false, error = msg)
            } catch (e: Exception) {
                val msg = "修改失败：${e.message ?: "网络异常"}"
                phoneState.value = phoneState.value.copy(saving = false, error = msg)
            }
        }
    }

    /**
     * If a countdown is running, its next tick writes into this fresh state.
     */
    fun resetPhoneState() { phoneState.value = PhoneState() }

    /**
     * Steps run in order: push unregistration first, then token and organisation cleanup, then the
     * callback.
     */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            // 退出登录时注销 JPush 设备注册（失败不阻塞）
            runCatching { JPushHelper.unregister(ServiceLocator.api) }
            // Runs whether or not the unregistration succeeded.
            ServiceLocator.tokenStore.clear()
            com.garmevex.work.core.org.OrgManager.reset()   // 清除组织上下文
            onDone()
        }
    }
}
