/*
 * Connects the JPush SDK to the app and keeps this device's push registration on the server in
 * step with it. init starts the SDK, then polls on a background IO scope for the registration ID
 * and stores it in registrationId once it is non-blank. reportIfReady and unregister read only
 * that field, so they do nothing until polling has succeeded. reportIfReady waits once more for a
 * late ID before posting it, and neither server call lets a failure reach the caller.
 */
package com.garmevex.work.push

import android.app.Application
import android.os.Build
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.garmevex.work.core.net.PushTokenRequest
import com.garmevex.work.core.net.YsdApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 极光 JPush 集成：init + registrationID 轮询 + push-token 上报/删除。
 *
 * 流程：
 * 1. [init]: 初始化 JPushInterface，之后起协程轮询 getRegistrationID 直到非空（最多 30 次，每次间隔 500ms）。
 * 2. [reportIfReady]: registrationID 未就绪时等 3s 再取一次，仍无则放弃；否则上报 push-token。
 * 3. [unregister]: 删除该设备的 push-token 记录。
 */
object JPushHelper {

    /** JPush 侧的设备标识；init 后异步拿到，null=尚未就绪。 */
    @Volatile
    var registrationId: String? = null
        /**
         * Written only by the polling coroutine in init.
         */
        private set

    /**
     * Not tied to any lifecycle and never cancelled here.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** 初始化 SDK。 */
    fun init(app: Application) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(app)
        // 异步轮询 registrationID（init 调用不会阻塞拿到 id）
        scope.launch {
            // 30 tries spaced 500ms apart bound the wait to about 15s; the first check runs
            // immediately.
            repeat(30) {
                val id = JPushInterface.getRegistrationID(app)
                if (!id.isNullOrBlank()) { registrationId = id; return@launch }
                delay(500)
            }
            Log.w("JPushHelper", "registrationID 未就绪（15s）")
        }
    }

    /** 上报 push-token；deviceModel 为空白时改用 Build.MODEL。 */
    suspend fun reportIfReady(api: YsdApi, appVersion: String, deviceModel: String) {
        withContext(Dispatchers.IO) {
            // For example, while init is still polling, this waits 3s and reads the field once
            // more; if it is still null, reporting is skipped.
            val id = registrationId ?: run {
                delay(3_000)
                registrationId ?: return@withContext
            }
            runCatching {
                // Failures are logged, not rethrown, so the caller carries on after an error.
                api.registerPushToken(
                    PushTokenRequest(
                        token = id,
                        appVersion = appVersion,
                        deviceModel = deviceModel.ifBlank { Build.MODEL ?: "" },
                    )
                )
            }.onFailure { e -> Log.w("JPushHelper", "push-token 上报失败: $e") }
        }
    }

    /** 删除该设备的推送 token 记录；registrationID 未就绪时不做任何事。 */
    suspend fun unregister(api: YsdApi) {
        withContext(Dispatchers.IO) {
            val id = registrationId ?: return@withContext
            // Errors are dropped without logging.
            runCatching { api.unregisterPushToken(PushTokenRequest(token = id)) }
        }
    }
}
