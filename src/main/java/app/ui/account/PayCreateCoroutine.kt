/*
 * Creates a balance recharge order through the shared API and acts on the reply. A dev-mode or
 * already paid order sets paySucceeded and calls onPaid after a short pause. Otherwise the
 * returned payment link and its order number are stored, and the link is opened outside the app. A
 * failed call or a blank link sets error instead.
 */
package app.ui.account

import android.content.Context
import androidx.compose.runtime.MutableState
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.PayCreateRequest
import kotlinx.coroutines.delay

/**
 * 充值下单协程流程：提交支付订单，打开返回的支付链接；已支付或开发模式下稍候回调。
 */
internal suspend fun startPayCreateCoroutine(
    amountYuan: Double?,
    selectedKey: MutableState<String>,
    onPaid: () -> Unit,
    paySucceeded: MutableState<Boolean>,
    error: MutableState<String?>,
    codeUrl: MutableState<String?>,
    orderNo: MutableState<String?>,
    context: Context,
    processing: MutableState<Boolean>
) {
    runCatching {
        ServiceLocator.api.payCreate(
            PayCreateRequest(
                amount = amountYuan ?: 0.0,
                orderType = "model_balance",
                rechargePackageId = selectedKey.value,
            )
        )
    }.onSuccess { created ->
        if (created.devMode || created.status == "paid") {
            paySucceeded.value = true
            delay(900)
            onPaid()
        } else {
            val weixinUrl = created.codeUrl
            // A null or blank link is treated as a failure and the order number is not stored.
            if (!weixinUrl.isNullOrBlank()) {
                codeUrl.value = weixinUrl
                orderNo.value = created.orderNo
                launchExternalLink(context, weixinUrl)
            } else {
                error.value = "未返回支付链接，请稍后重试"
            }
        }
    }.onFailure { e ->
        error.value = e.message ?: "创建订单失败"
    }
    // This runs after either outcome, so processing is cleared whether the order succeeded or
    // failed.
    processing.value = false
}
