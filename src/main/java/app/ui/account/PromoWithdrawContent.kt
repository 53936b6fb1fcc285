/*
 * Renders the body of a withdrawal-request dialog and sends the request. The caller owns every
 * MutableState passed in, so the amount text, chosen channel, error text and in-flight flag
 * survive recomposition. renderContent reads these states, and validateAndSubmit writes them. The
 * user types an amount and picks a channel once paymentAccounts is loaded. validateAndSubmit then
 * checks the amount locally, launches the network call in the given scope, and reports through
 * onSuccess or dialogMessage.
 */
package app.ui.account

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.PromoPaymentAccountsDto
import com.garmevex.work.core.net.PromoWithdrawRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * dismissEnabled is true while a submission is in flight. It disables both Cancel and Submit and
 * switches the submit label to its busy text.
 */
internal class PromoWithdrawContent(
    private val balance: Long,
    private val maxAmount: Int,
    private val paymentAccounts: MutableState<PromoPaymentAccountsDto?>,
    private val dialogMessage: MutableState<String>,
    private val accountInput: MutableState<String>,
    private val withdrawChannel: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val dismissEnabled: MutableState<Boolean>
) {

    @Composable
    fun renderContent() {
        val dto = paymentAccounts.value
        // An account counts only when both the account and its holder name are non-blank. The ==
        // true turns a null dto or a null field into false, and it lets dto be smart-cast for the
        // name check.
        val hasAlipay = dto?.alipay?.isNotBlank() == true && dto.alipayName.isNotBlank()
        val hasWechat = dto?.wechatpay?.isNotBlank() == true && dto.wechatpayName.isNotBlank()

        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            Text("申请提现", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(10.dp))

            // The branches are checked in this order. A null dto means accounts are still loading,
            // so only a spinner shows. A loaded dto with no usable account shows setup
            // instructions plus any error. Otherwise the amount form shows.
            when {
                dto == null -> {
                    CircularProgressIndicator()
                }
                !hasAlipay && !hasWechat -> {
                    Text(
                        "您还没有设置收款账号，请先到桌面端「账户信息」设置支付宝或微信收款账号。",
                        fontSize = 13.sp
                    )
                    if (dialogMessage.value.isNotBlank()) {
                        Text(dialogMessage.value, color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
                    }
                }
                else -> {
                    Text("可提现余额 ${formatYuanAmount(balance)}", color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
                    Spacer(modifier = Modifier.height(8.dp))

                    // onValueChange keeps only digits and dots, so pasted "12a.5" becomes "12.5".
                    // Several dots can still get through and are caught at submit time.
                    OutlinedTextField(
                        value = accountInput.value,
                        onValueChange = { filterNumericInput(accountInput, it) },
                        label = { Text("提现金额（元，最少 10，最多 $maxAmount）") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )

                    // Fills the field with maxAmount as whole yuan, e.g. "500" when maxAmount is
                    // 500.
                    TextButton(
                        onClick = { accountInput.value = maxAmount.toString() },
                        content = ComposableSingletons.RetryOutlinedButton()
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each chip is enabled only when its account passed the check above. The
                        // selection is just the string later sent as accountType.
                        FilterChip(
                            selected = withdrawChannel.value == "alipay",
                            onClick = { withdrawChannel.value = "alipay" },
                            label = ComposableSingletons.AlipayLabel(),
                            modifier = Modifier,
                            enabled = hasAlipay
                        )
                        FilterChip(
                            selected = withdrawChannel.value == "wechat",
                            onClick = { withdrawChannel.value = "wechat" },
                            label = ComposableSingletons.WechatLabel(),
                            modifier = Modifier,
                            enabled = hasWechat
                        )
                    }

                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        "提交后由人工审核打款，预计 1-3 个工作日到账。审核期间金额会从余额冻结。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp
                    )

                    if (dialogMessage.value.isNotBlank()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(dialogMessage.value, color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled while a request is running, so the dialog cannot be dismissed
                // mid-submission.
                TextButton(
                    onClick = onDismiss,
                    enabled = !dismissEnabled.value,
                    content = ComposableSingletons.CancelTextButton()
                )

                // Uses the same condition as the form branch, so no submit button appears while
                // loading or when no account is set.
                if (dto != null && (hasAlipay || hasWechat)) {
                    Button(
                        onClick = { validateAndSubmit(scope, maxAmount, accountInput, dialogMessage, dismissEnabled, withdrawChannel, onSuccess, context) },
                        enabled = !dismissEnabled.value
                    ) {
                        Text(if (dismissEnabled.value) "提交中…" else "提交申请")
                    }
                }
            }
        }
    }

    private fun filterNumericInput(accountInput: MutableState<String>, newValue: String) {
        accountInput.value = newValue.filter { it.isDigit() || it == '.' }
    }

    /**
     * Parses the amount, treating empty or unparsable text as 0.0. It sets dialogMessage to the
     * first rule that fails, or to empty if none does. With maxAmount 500: "" or "1.2.3" gives 0.0
     * and the enter-amount prompt, "9.5" fails the 10 minimum, "500.5" exceeds the maximum, and
     * "10" passes.
     */
    private fun validateAndSubmit(scope: CoroutineScope, maxAmount: Int, accountInput: MutableState<String>, dialogMessage: MutableState<String>, dismissEnabled: MutableState<Boolean>, withdrawChannel: MutableState<String>, onSuccess: () -> Unit, context: Context) {
        val amount = accountInput.value.toDoubleOrNull() ?: 0.0
        dialogMessage.value = when {
            amount <= 0.0 -> "请输入提现金额"
            amount < 10.0 -> "单次提现最少 10 元"
            amount > maxAmount -> "可提现余额最多 $maxAmount 元"
            else -> ""
        }
        // A non-empty message means validation failed, so no request is sent and the error shows
        // in the form.
        if (dialogMessage.value.isNotEmpty()) return

        // Set before launching, so both buttons disable before the request starts.
        dismissEnabled.value = true
        scope.launch {
            // runCatching routes any exception thrown by promoWithdraw to onFailure instead of the
            // scope.
            runCatching {
                ServiceLocator.api.promoWithdraw(
                    PromoWithdrawRequest(
                        amountYuan = amount,
                        accountType = withdrawChannel.value
                    )
                )
            }.onSuccess {
                Toast.makeText(context, "提现申请已提交，1-3 个工作日内审核打款", Toast.LENGTH_LONG).show()
                // The in-flight flag is not reset on this path, so the buttons stay disabled after
                // success.
                onSuccess()
            }.onFailure {
                // The exception message, or a generic fallback, appears in the form's error text.
                // Clearing the flag re-enables Cancel and Submit for a retry.
                dialogMessage.value = it.message ?: "提交失败"
                dismissEnabled.value = false
            }
        }
    }
}
