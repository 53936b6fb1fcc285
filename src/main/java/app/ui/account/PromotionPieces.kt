/*
 * Builds the promotion page from the pieces PromotionScreen.kt calls, mostly by forwarding to the
 * page's own cards and items, and draws the commission and withdrawal histories. Both histories
 * put every entry in one card as RecordRow rows with dividers between them. WithdrawDialog creates
 * the dialog's states (payment accounts, message, amount input, channel, submitting) and loads the
 * accounts into them. It then hands the same state objects to PromoWithdrawContent, so the form
 * and the dialog read and write shared values. The submitting flag links the two: while it is set,
 * the dialog ignores dismiss requests.
 */
package app.ui.account

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.PromoCommissionDto
import com.garmevex.work.core.net.PromoInviteDto
import com.garmevex.work.core.net.PromoOverviewDto
import com.garmevex.work.core.net.PromoPaymentAccountsDto
import com.garmevex.work.core.net.PromoWithdrawalDto
import java.util.Locale

// The promotion page's pieces under the names PromotionScreen.kt calls them by.

@Composable
internal fun SectionTitle(text: String, color: Color) {
    Text(text = text, color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Passes all three arguments unchanged to PromotionCard; the upgrade dialog's flag travels as
 * shared state, not as a callback.
 */
@Composable
internal fun LazyItemScope.PromoOverviewCard(dto: PromoOverviewDto, tierColor: Color, showUpgradeDialog: MutableState<Boolean>) =
    PromotionCard(dto, tierColor, showUpgradeDialog)

@Composable
internal fun LazyItemScope.PromoInviteCard(dto: PromoOverviewDto, context: Context) = InviteCodeCard(dto, context)

/** The KPI grid, whose last cell is the withdraw card. */
@Composable
internal fun LazyItemScope.PromoBalanceCard(dto: PromoOverviewDto, showWithdrawDialog: MutableState<Boolean>) =
    PromotionOverviewItem(dto, showWithdrawDialog)(this)

/** The withdraw card's content (the 提现 button and its minimum), laid out in the KPI grid's card. */
internal fun BalanceHeroCard(dto: PromoOverviewDto, state: MutableState<Boolean>): @Composable ColumnScope.() -> Unit =
    { BalanceCard(dto, state) }

/**
 * PromotionTabsItem returns a content lambda, which is invoked here with this item scope as its
 * receiver; the selected tab index stays in the caller's state.
 */
@Composable
internal fun LazyItemScope.PromoRecordTabs(tab: MutableState<Int>) = PromotionTabsItem(tab)(this)

/**
 * The raw list is wrapped in PromoInviteList, which is the form InviteRecordsItem takes.
 */
@Composable
internal fun LazyItemScope.InviteRecordList(invites: List<PromoInviteDto>) = InviteRecordsItem(PromoInviteList(invites))(this)

@Composable
internal fun CommissionRecordList(commissions: List<PromoCommissionDto>) {
    // An empty list still draws the card, with nothing in it.
    Card(modifier = Modifier.fillMaxWidth()) {
        // A divider goes before every row except the first, so three entries get two dividers.
        commissions.forEachIndexed { idx, c ->
            if (idx > 0) Divider(thickness = 0.5.dp)
            // A blank nickname shows as 新用户. Level 2 gets the sky-blue 二级 badge, and any other
            // level gets 一级 in the primary colour. The detail reads type, order amount × rate ·
            // time; any order type other than model_balance is shown as 套餐.
            RecordRow(
                title = c.sourceNickname.ifBlank { "新用户" },
                badge = { if (c.level == 2) LevelBadge("二级", Color(0xFF0EA5E9)) else LevelBadge("一级", MaterialTheme.colorScheme.primary) },
                detail = "${if (c.orderType == "model_balance") "模型充值" else "套餐"} ${formatYuanAmount(c.orderAmountFen)} × ${formatPercent(c.ratePercent)} · ${formatTimestampSeconds(c.createdAt)}",
                amount = "+${formatYuanAmount(c.amountFen)}",
            )
        }
    }
}

@Composable
internal fun WithdrawRecordList(withdrawals: List<PromoWithdrawalDto>) {
    Card(modifier = Modifier.fillMaxWidth()) {
        withdrawals.forEachIndexed { idx, w ->
            if (idx > 0) Divider(thickness = 0.5.dp)
            // The right-hand column shows the status label rather than money. Any account type
            // other than "wechat" is badged 支付宝, and the remark is appended only when it is not
            // blank.
            RecordRow(
                title = "提现 ${formatYuanAmount(w.amountFen)}",
                badge = { LevelBadge(if (w.accountType == "wechat") "微信" else "支付宝", MaterialTheme.colorScheme.primary) },
                detail = formatTimestampSeconds(w.createdAt) + if (w.remark.isNotBlank()) " · ${w.remark}" else "",
                amount = withdrawStatusLabel(w.status),
            )
        }
    }
}

/** 提现状态：待审核的金额已从余额冻结。 */
internal fun withdrawStatusLabel(status: String): String = when (status) {
    "pending" -> "审核中"
    "approved" -> "已通过"
    "paid" -> "已打款"
    "rejected" -> "已驳回"
    else -> status.ifBlank { "-" }
}

/**
 * One decimal, with a trailing ".0" dropped: 10.0 gives "10%" and 12.34 gives "12.3%". The China
 * locale keeps "." as the decimal separator.
 */
private fun formatPercent(rate: Double): String =
    String.format(Locale.CHINA, "%.1f", rate).removeSuffix(".0") + "%"

@Composable
private fun RecordRow(title: String, badge: @Composable () -> Unit, detail: String, amount: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all leftover width, so the amount keeps its natural
        // width at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(6.dp))
                // The badge is a slot, so each list chooses its text and colour.
                badge()
            }
            Text(text = detail, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
        Text(text = amount, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
    }
}

/**
 * 提现弹窗：加载收款账号后由 [PromoWithdrawContent] 校验金额（10 元至可提现整元数）并提交；
 * 提交中不能关闭。
 */
@Composable
internal fun WithdrawDialog(balanceFen: Long, onDismiss: () -> Unit, onSuccess: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null means the accounts request has not finished yet.
    val paymentAccounts = remember { mutableStateOf<PromoPaymentAccountsDto?>(null) }
    val message = remember { mutableStateOf("") }
    val amountInput = remember { mutableStateOf("") }
    // The form starts on Alipay; the load below may switch it.
    val channel = remember { mutableStateOf("alipay") }
    val submitting = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once each time the dialog enters composition; reopening the
    // dialog reloads the accounts.
    LaunchedEffect(Unit) {
        try {
            val accounts = ServiceLocator.api.promoPaymentAccounts().accounts
            paymentAccounts.value = accounts
            // Switches to WeChat only when no Alipay account is set but a WeChat one is.
            if (accounts.alipay.isBlank() && accounts.wechatpay.isNotBlank()) channel.value = "wechat"
        } catch (e: Throwable) {
            message.value = e.message ?: "加载收款账号失败"
            // On failure an empty dto replaces null, so the form leaves its not-loaded state while
            // the message carries the error.
            paymentAccounts.value = PromoPaymentAccountsDto()
        }
    }

    // Dismiss requests are ignored while a submission is in flight.
    Dialog(onDismissRequest = { if (!submitting.value) onDismiss() }) {
        Card {
            // The second argument is the balance in whole yuan, truncated by integer division:
            // 12345 fen gives 123.
            PromoWithdrawContent(
                balanceFen, (balanceFen / 100).toInt(), paymentAccounts, message, amountInput, channel,
                onDismiss, scope, context, onSuccess, submitting,
            ).renderContent()
        }
    }
}

/** The withdraw form's fixed labels. */
internal object ComposableSingletons {
    /**
     * Each label lambda is created once and stored, so every getter call returns the same
     * instance.
     */
    private val fillAll: @Composable RowScope.() -> Unit = { Text("全部提现") }
    private val alipay: @Composable () -> Unit = { Text("支付宝") }
    private val wechat: @Composable () -> Unit = { Text("微信") }
    private val cancel: @Composable RowScope.() -> Unit = { Text("取消") }

    /**
     * Returns the stored 全部提现 label.
     */
    fun RetryOutlinedButton() = fillAll

    fun AlipayLabel() = alipay

    fun WechatLabel() = wechat

    fun CancelTextButton() = cancel
}
