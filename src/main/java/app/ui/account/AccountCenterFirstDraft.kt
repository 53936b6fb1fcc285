/*
 * Draws early Compose versions of the account center's promotion page body, model balance cards,
 * withdraw dialog and a bar chart. PromotionFirstBody casts its data to PromoPageData and lays out
 * a KPI row, 提现/升级 buttons and record counts. Its 提现 button opens PromoWithdrawDialog, whose
 * success callback bumps the reload counter the caller passed in. modelBalanceFirstCards adds
 * items to a caller's LazyColumn and writes the chosen range and recharge flag back through
 * MutableStates the caller owns. The withdraw dialog loads payment accounts once and shows a
 * spinner until they arrive, while BarChart scales each bucket against the largest one.
 */
package app.ui.account

// Left out of the build: the account center's first versions of pieces that are built once in
// their fuller form. The promotion page body (two KPI cards, 提现/升级 buttons, record counts) is
// PromotionScreen.kt with its cards; the withdraw dialog without a submit is WithdrawDialog with
// PromoWithdrawContent; the model balance page's inline cards are BalanceCardItem, UsageCardItem,
// TabRowItem, StatsCardItem and LoadingHintItem; BarChart is UsageBarChart (UsageBarChartSlot.kt).

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ModelUserInfoDto
import com.garmevex.work.core.net.PromoPaymentAccountsDto
import java.util.Locale

// ============================================================
// 推广中心（页面主体）
// ============================================================

@Composable
private fun PromotionFirstBody(data: Any, reloadCount: MutableState<Int>) {
    // Delegating to the caller's MutableState means reloadKey++ below writes the caller's counter,
    // not a local copy.
    var reloadKey by reloadCount

    // The cast throws ClassCastException when data is anything other than PromoPageData.
    val page = data as PromoPageData
    var showWithdraw by remember { mutableStateOf(false) }
    var showUpgrade by remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A null balance shows as formatYuan(0L), and the invite count is just the list
                // size.
                PromoKpi("推广余额", formatYuan(page.overview.promoBalanceFen ?: 0L), "可申请提现", modifier = Modifier.weight(1f), highlight = true)
                PromoKpi("邀请记录", "${page.invites.size}", "条邀请", modifier = Modifier.weight(1f))
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { showWithdraw = true }) { Text("提现") }
                OutlinedButton(onClick = { showUpgrade = true }) { Text("升级") }
            }
        }
        // Each record list is shown only as a count here. An empty one shows PromoEmpty, with
        // showHint turned off for commissions and withdrawals.
        item {
            if (page.invites.isEmpty()) {
                PromoEmpty("暂无邀请记录")
            } else {
                Text("邀请记录 ${page.invites.size} 条", fontSize = 14.sp)
            }
        }
        item {
            if (page.commissions.isEmpty()) {
                PromoEmpty("暂无佣金记录", showHint = false)
            } else {
                Text("佣金记录 ${page.commissions.size} 条", fontSize = 14.sp)
            }
        }
        item {
            if (page.withdrawals.isEmpty()) {
                PromoEmpty("暂无提现记录", showHint = false)
            } else {
                Text("提现记录 ${page.withdrawals.size} 条", fontSize = 14.sp)
            }
        }
    }

    // A missing balance is passed as 0 fen.
    if (showWithdraw) {
        // On success the dialog closes and the caller's reload counter goes up by one; dismiss
        // only closes it.
        PromoWithdrawDialog(
            balance = page.overview.promoBalanceFen ?: 0L,
            onDismiss = { showWithdraw = false },
            onSuccess = {
                showWithdraw = false
                reloadKey++
            },
        )
    }
    if (showUpgrade) {
        PromoUpgradeDialog(onDismiss = { showUpgrade = false })
    }
}

// ============================================================
// 模型余额（卡片）
// ============================================================

private fun LazyListScope.modelBalanceFirstCards(
    data: ModelUserInfoDto,
    rangeState: MutableState<UsageRange>,
    showRechargeState: MutableState<Boolean>,
    usageLoading: Boolean,
    totalCost: Double,
    totalRequests: Long,
    totalTokens: Long,
) {
    // range and showRecharge delegate to the caller's states, so the buttons here change state
    // that the caller owns and reads.
    var range by rangeState
    var showRecharge by showRechargeState

    // 余额卡片
    item {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth().padding(18.dp)) {
                Text("余额", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(6.dp))
                // Null fen amounts here and in the two stat cells show as zero.
                Text(formatYuan(data.balanceFen ?: 0L), fontWeight = FontWeight.Bold, fontSize = 32.sp)
                Spacer(modifier = Modifier.height(12.dp))
                OutlinedButton(onClick = { showRecharge = true }) { Text("充值余额") }
            }
        }
    }

    item {
        Row(modifier = Modifier.fillMaxWidth()) {
            StatCell("累计充值", formatYuan(data.totalRechargeFen ?: 0L), modifier = Modifier.weight(1f))
            StatCell("累计消费", formatYuan(data.totalSpendFen ?: 0L), modifier = Modifier.weight(1f))
        }
    }

    // 统计范围
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // There is one button per UsageRange in declaration order. The active range's button
            // is disabled, so a click only ever moves to a different range.
            UsageRange.values().forEach { option ->
                OutlinedButton(onClick = { range = option }, enabled = option != range) {
                    Text(option.label)
                }
            }
        }
    }

    // Locale.CHINA fixes '.' as the decimal mark in the cost, and the value is rounded half up:
    // 1.23456 becomes "1.2346".
    item {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Cost is shown to four decimals here, in the bar chart and in the
            // per-model rows.
            StatCell("总花费", String.format(Locale.CHINA, "%.4f", totalCost), modifier = Modifier.weight(1f))
            StatCell("请求", formatCompactCount(totalRequests), modifier = Modifier.weight(1f))
            StatCell("总 Token", formatCompactCount(totalTokens), modifier = Modifier.weight(1f))
        }
    }

    // 无用量数据时
    item {
        // Shows a spinner while usageLoading is true, and otherwise the 暂无使用记录 text.
        if (usageLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
        } else {
            Text("暂无使用记录", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        }
    }
}

// ============================================================
// 推广提现对话框
// ============================================================

@Composable
private fun PromoWithdrawDialog(balance: Long, onDismiss: () -> Unit, onSuccess: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var paymentAccounts by remember { mutableStateOf<PromoPaymentAccountsDto?>(null) }
    var accountText by remember { mutableStateOf("") }
    var selectedMethod by remember { mutableStateOf("alipay") }
    var submitting by remember { mutableStateOf(false) }
    var loadError by remember { mutableStateOf("") }

    // Runs once while the dialog stays in composition. paymentAccounts stays null until it
    // finishes, which keeps the spinner below showing.
    LaunchedEffect(Unit) {
        try {
            val acc = ServiceLocator.api.promoPaymentAccounts().accounts
            paymentAccounts = acc
            // WeChat is preselected only when there is no Alipay account but a WeChat one exists.
            // Otherwise "alipay" stays selected.
            if (acc.alipay.isBlank() && !acc.wechatpay.isBlank()) {
                selectedMethod = "wechat"
            }
        } catch (e: Throwable) {
            loadError = e.message ?: "加载收款账号失败"
            // On failure, empty accounts replace null so that the form appears with the error
            // instead of an endless spinner.
            paymentAccounts = PromoPaymentAccountsDto()
        }
    }

    // Integer division truncates to whole yuan. For 1999 fen the label says 19 元, while the line
    // above shows ¥19.99.
    val balanceYuan = (balance / 100).toInt()

    // Outside taps and back are ignored while submitting is true, and the cancel button is
    // disabled the same way.
    Dialog(onDismissRequest = { if (!submitting) onDismiss() }) {
        Card {
            Column(modifier = Modifier.fillMaxWidth().padding(18.dp)) {
                Text("提现", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(8.dp))
                Text("可提现 ${formatYuan(balance)}", color = MaterialTheme.colorScheme.primary)
                Spacer(modifier = Modifier.height(8.dp))
                // Read into a local so the null check smart-casts for the account fields below; a
                // delegated var can't be smart-cast.
                val acc = paymentAccounts
                if (acc == null) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else {
                    // 支付方式
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Both radio buttons share selectedMethod. The account text beside each is
                        // whatever the load returned, blank when none.
                        RadioButton(selected = selectedMethod == "alipay", onClick = { selectedMethod = "alipay" })
                        Text("支付宝 ${acc.alipay}")
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = selectedMethod == "wechat", onClick = { selectedMethod = "wechat" })
                        Text("微信 ${acc.wechatpay}")
                    }
                    // accountText holds the typed amount as raw text; the label's cap is the
                    // whole-yuan balanceYuan.
                    OutlinedTextField(
                        value = accountText,
                        onValueChange = { accountText = it },
                        label = { Text("提现金额（最多 $balanceYuan 元）") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // After a failed load, the message shows under the form built from the empty
                // accounts.
                if (loadError.isNotBlank()) {
                    Text(loadError, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
                }
                TextButton(onClick = onDismiss, enabled = !submitting) { Text("取消") }
            }
        }
    }
}

/**
 * Draws one column per bucket: a full-height track with a bar from the bottom whose height is
 * value / maxValue. Values [2, 5, 0] give fractions 0.4, 1 and 0. When the list is empty or the
 * largest value is zero or less, every fraction is 0, and the footer shows formatValue(maxValue).
 */
@Composable
private fun BarChart(
    title: String,
    points: List<ChartBucket>,
    formatValue: (Double) -> String,
) {
    val barColor = MaterialTheme.colorScheme.primary
    val trackColor = MaterialTheme.colorScheme.surfaceVariant
    val maxValue = points.maxOfOrNull { it.value } ?: 0.0

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                points.forEach { point ->
                    val fraction = if (maxValue > 0.0) (point.value / maxValue).toFloat() else 0f
                    // weight(1f) splits the row width evenly between buckets, with 2 dp between
                    // columns.
                    Box(modifier = Modifier.weight(1f).fillMaxHeight().background(trackColor)) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(fraction)
                                .align(Alignment.BottomCenter)
                                .background(barColor),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                "最高 ${formatValue(maxValue)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
    }
}
