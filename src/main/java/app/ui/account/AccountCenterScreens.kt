/*
 * Builds the account center's Compose screens: a promotion page, an order list, a model balance
 * page with usage charts, and dialogs for recharging and for contacting support. The promotion and
 * order pages go through LoadPage. LoadPage runs a suspend loader keyed on retry and reload
 * counters and shows a spinner, an error with a retry button, or the loaded content. The balance
 * page loads account info and usage in separate effects, and a successful recharge bumps their
 * shared reloadKey so both reload. Date helpers place usage buckets in the Asia/Shanghai zone, and
 * the internal wrappers at the end expose private helpers to other files.
 */
package app.ui.account

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.common.PageHeader
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.CustomServiceDto
import com.garmevex.work.core.net.ModelUserInfoDto
import com.garmevex.work.core.net.PayCheckRequest
import com.garmevex.work.core.net.PayOrderDto
import com.garmevex.work.core.net.PromoPaymentAccountsDto
import com.garmevex.work.core.net.RechargePackageDto
import com.garmevex.work.core.net.RechargePackagesDto
import com.garmevex.work.core.net.UsageBucketDto
import com.garmevex.work.core.net.UsageDto
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// ============================================================
// 链接处理
// ============================================================

private fun openExternalLink(context: Context, link: String) {
    // Launches an ACTION_VIEW intent for the link, and FLAG_ACTIVITY_NEW_TASK lets this start from
    // a non-activity context. Any Throwable, such as no app resolving the URI, is caught and shown
    // as a short toast instead of crashing.
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    } catch (_: Throwable) {
        Toast.makeText(context, "未能唤起微信，请确认已安装微信，或复制支付链接", Toast.LENGTH_SHORT).show()
    }
}

// ============================================================
// 推广中心
// ============================================================

@Composable
fun PromotionScreen(onBack: () -> Unit) {
    // Passed to LoadPage as reloadKey and handed on to the content overload, so the content can
    // force a full reload by incrementing it.
    val reloadCount = remember { mutableStateOf(0) }

    // Only a failing promoOverview call escapes the loader and puts LoadPage into its error state,
    // because each of the three list calls falls back to an empty list on its own.
    LoadPage(
        title = "推广中心",
        onBack = onBack,
        load = {
            val overview = ServiceLocator.api.promoOverview()
            // 列表加载失败时按空列表处理，只有总览失败才整页报错
            val invites = runCatching { ServiceLocator.api.promoInvites().list }.getOrDefault(emptyList())
            val commissions = runCatching { ServiceLocator.api.promoCommissions().list }.getOrDefault(emptyList())
            val withdrawals = runCatching { ServiceLocator.api.promoWithdrawals().list }.getOrDefault(emptyList())
            PromoPageData(overview, invites, commissions, withdrawals)
        },
        reloadKey = reloadCount.value,
    ) { data ->
        PromotionScreen(reloadCount, data as PromoPageData)
    }
}

/**
 * Draws text in the given color over a 12%-alpha tint of the same color, in a rounded box. Other
 * files reach it as LevelBadge.
 */
@Composable
private fun PromoBadge(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier
            .background(color.copy(alpha = 0.12f), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 1.dp),
        color = color,
        fontSize = 10.sp,
    )
}

/**
 * Draws a metric card with a caption, where highlight changes only the value's color, from
 * onSurface to primary. Other files reach it as KpiCell.
 */
@Composable
private fun PromoKpi(title: String, value: String, caption: String, modifier: Modifier = Modifier, highlight: Boolean = false) {
    Card(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
            Text(title, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                value,
                color = if (highlight) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(caption, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
    }
}

/**
 * Shows a centered empty-list placeholder. showHint adds the line asking the user to share their
 * invite code; the invite wrapper keeps it, while the commission and withdrawal wrappers turn it
 * off.
 */
@Composable
private fun PromoEmpty(text: String, showHint: Boolean = true) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, fontSize = 14.sp)
        if (showHint) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = "快去分享您的专属邀请码吧～", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }
}

// ============================================================
// 订单中心
// ============================================================

@Composable
fun OrderCenterScreen(onBack: () -> Unit) {
    // Loads pay orders once per retry. The loader's list arrives here as Any and is cast back to
    // List<PayOrderDto>, so the load lambda and this cast must change together. An empty list
    // shows a plain "no orders" text, not the error view.
    LoadPage(
        title = "订单中心",
        onBack = onBack,
        load = { ServiceLocator.api.payOrders().orders },
        content = { data ->
            @Suppress("UNCHECKED_CAST")
            val orders = data as List<PayOrderDto>
            if (orders.isEmpty()) {
                Text("暂无订单", modifier = Modifier.padding(32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(14.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    items(orders) { order ->
                        Card(modifier = Modifier.fillMaxWidth()) {
                            Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                                Row(modifier = Modifier.fillMaxWidth()) {
                                    // The title falls back from packageName to orderNo, and to "-"
                                    // when both are null.
                                    Text(order.packageName ?: order.orderNo ?: "-", modifier = Modifier.weight(1f))
                                    // A null status becomes an empty string, which translateStatus
                                    // shows as "-".
                                    Text(translateStatus(order.status ?: ""), fontSize = 12.sp)
                                }
                                Row(modifier = Modifier.fillMaxWidth()) {
                                    // amount is in fen, so formatYuan turns 1999 into "¥19.99".
                                    Text(formatYuan(order.amount), modifier = Modifier.weight(1f))
                                    // A null createdAt becomes 0.0, which formatTimestampSeconds
                                    // shows as "-".
                                    Text(
                                        formatTimestampSeconds(order.createdAt ?: 0.0),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}

// ============================================================
// 模型余额
// ============================================================

@Composable
fun ModelBalanceScreen(onBack: () -> Unit) {
    // Each reload resets error but not info. After a later failure the old info stays on screen,
    // and the error view appears only while info is still null.
    var info by remember { mutableStateOf<ModelUserInfoDto?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var reloadKey by remember { mutableStateOf(0) }
    // The state holders are kept next to the delegated vars because TabRowItem, LoadingHintItem
    // and BalanceCardItem receive the holder objects. This function reads and writes the same
    // values through the delegates.
    val rangeState = remember { mutableStateOf(UsageRange.D7) }
    var range by rangeState
    var usage by remember { mutableStateOf<UsageDto?>(null) }
    val usageLoadingState = remember { mutableStateOf(false) }
    var usageLoading by usageLoadingState
    val showRechargeState = remember { mutableStateOf(false) }
    var showRecharge by showRechargeState

    // Reruns whenever reloadKey changes, which happens on retry and after a successful recharge.
    LaunchedEffect(reloadKey) {
        error = null
        try {
            info = ServiceLocator.api.modelUserInfo()
        } catch (e: Throwable) {
            error = e.message ?: "加载失败"
        }
    }

    // Keyed on both range and reloadKey, so switching the tab or reloading fetches usage again.
    // Any failure sets usage to null, which later shows the loading hint instead of charts.
    // usageLoading is set around the call for that hint.
    LaunchedEffect(range, reloadKey) {
        usageLoading = true
        val (startSeconds, endSeconds) = rangeMillisOf(range)
        // Hourly ranges ask for "hour" buckets and all others for "day", matching the key formats
        // that buildUsageBuckets looks up.
        val bucket = if (range.hourly) "hour" else "day"
        usage = try {
            ServiceLocator.api.modelUsage(startSeconds, endSeconds, bucket)
        } catch (_: Throwable) {
            null
        }
        usageLoading = false
    }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        PageHeader("模型余额", onBack)

        val data = info
        val loadError = error
        // The order of branches matters. The error view shows only when nothing has loaded, the
        // spinner shows while the first load is pending, then comes the unsynced notice, and last
        // the full page.
        if (data == null && loadError != null) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = loadError, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // Incrementing reloadKey reruns both LaunchedEffects, so usage is fetched again
                // along with the info.
                OutlinedButton(onClick = { reloadKey++ }) { Text("重试") }
            }
        } else if (data == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                CircularProgressIndicator(modifier = Modifier.padding(48.dp))
            }
        } else if (!data.synced) {
            Card(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
                val message = data.message
                Text(
                    text = if (message.isBlank()) "尚未同步到模型网关" else message,
                    modifier = Modifier.padding(20.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                )
            }
        } else {
            val currentUsage = usage
            // The totals are summed over whatever buckets came back and stay 0 when usage is null,
            // so the stats card still shows while usage is loading or has failed.
            val totalCost = currentUsage?.buckets?.sumOf { it.cost } ?: 0.0
            val totalRequests = currentUsage?.buckets?.sumOf { it.requests } ?: 0L
            val totalTokens = currentUsage?.buckets?.sumOf { it.tokens } ?: 0L

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // 余额卡片、累计消耗与请求、统计范围、区间合计
                item { BalanceCardItem(data, showRechargeState).renderContent(this) }
                item { UsageCardItem(data).renderContent(this) }
                item { TabRowItem(rangeState).renderTabs(this) }
                item { StatsCardItem(totalCost, totalRequests, totalTokens).renderContent(this) }

                // Charts and the model list appear only for a non-degraded usage. Otherwise the
                // list shows the loading hint, "加载中…" or "用量数据暂不可用，请稍后重试".
                if (currentUsage != null && !currentUsage.degraded) {
                    item {
                        // buildUsageBuckets gives each chart one point per slot of the range, with
                        // 0 for missing slots. Cost shows four decimals, while tokens and requests
                        // use the compact K/M format.
                        BarChart(
                            title = "花费",
                            points = buildUsageBuckets(range, currentUsage.buckets) { it.cost },
                            formatValue = { String.format(Locale.CHINA, "%.4f", it) },
                        )
                    }
                    item {
                        BarChart(
                            title = "Token",
                            points = buildUsageBuckets(range, currentUsage.buckets) { it.tokens.toDouble() },
                            formatValue = { formatCompactCount(it.toLong()) },
                        )
                    }
                    item {
                        BarChart(
                            title = "请求",
                            points = buildUsageBuckets(range, currentUsage.buckets) { it.requests.toDouble() },
                            formatValue = { formatCompactCount(it.toLong()) },
                        )
                    }
                    // The model card is skipped entirely when the list is empty, and rows keep the
                    // server's order.
                    if (currentUsage.models.isNotEmpty()) {
                        item {
                            Card(modifier = Modifier.fillMaxWidth()) {
                                Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
                                    Text("模型", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                    currentUsage.models.forEach { model ->
                                        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                                            Text(model.model, modifier = Modifier.weight(1f), fontSize = 13.sp)
                                            Text(String.format(Locale.CHINA, "%.4f", model.cost), fontSize = 13.sp)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    item { LoadingHintItem(usageLoadingState).renderLoadingHint(this) }
                }
            }
        }
    }

    // showRecharge is the same holder passed to BalanceCardItem above. On success the dialog
    // closes and reloadKey is incremented, which reruns both LaunchedEffects so balance and usage
    // refresh.
    if (showRecharge) {
        RechargeDialog(
            onDismiss = { showRecharge = false },
            onSuccess = {
                showRecharge = false
                reloadKey++
            },
        )
    }
}

// ============================================================
// 充值对话框
// ============================================================

@Composable
private fun RechargeDialog(onDismiss: () -> Unit, onSuccess: () -> Unit) {
    // The when below picks one of three views: the package and amount form, waiting on a pending
    // order, or paid. startPayCreateCoroutine receives the state holders rather than their values,
    // so its coroutine can update submitting, errors, the pay URL and the pending order after this
    // composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var pkgInfo by remember { mutableStateOf<RechargePackagesDto?>(null) }
    var selected by remember { mutableStateOf<RechargePackageDto?>(null) }
    var inputText by remember { mutableStateOf("") }
    val submittingState = remember { mutableStateOf(false) }
    var submitting by submittingState
    val pkgErrorState = remember { mutableStateOf<String?>(null) }
    var pkgError by pkgErrorState
    val pendingOrderIdState = remember { mutableStateOf<String?>(null) }
    var pendingOrderId by pendingOrderIdState
    val payUrlState = remember { mutableStateOf<String?>(null) }
    var payUrl by payUrlState
    val paidState = remember { mutableStateOf(false) }
    var paid by paidState

    // Loads the packages once each time the dialog opens. On failure the form still appears, with
    // no package buttons and minFen falling back to 100 fen.
    LaunchedEffect(Unit) {
        try {
            pkgInfo = ServiceLocator.api.rechargePackages()
        } catch (e: Throwable) {
            pkgError = e.message ?: "充值档位加载失败"
        }
    }

    // 有待支付订单时每 3 秒查询一次，最多 100 次
    LaunchedEffect(pendingOrderId) {
        // Restarts whenever pendingOrderId changes and does nothing while it is null. With 100
        // tries 3000 ms apart, the wait lasts at least 300 s before it times out.
        val orderId = pendingOrderId ?: return@LaunchedEffect
        repeat(100) {
            delay(3000L)
            // A failed check yields null and uses up one try. Only the exact status "paid" ends
            // the loop early.
            val status = runCatching {
                ServiceLocator.api.payCheck(PayCheckRequest(orderId)).status
            }.getOrNull()
            if (status == "paid") {
                paid = true
                // Keeps the "支付成功" text visible for 900 ms before onSuccess closes the dialog.
                delay(900L)
                onSuccess()
                return@LaunchedEffect
            }
        }
        // Clearing pendingOrderId brings back the form, with this timeout message shown below it.
        pkgError = "支付超时，如已支付请稍后刷新页面查看余额"
        pendingOrderId = null
    }

    val packages = pkgInfo?.packages ?: emptyList()
    val minFen = pkgInfo?.minRechargeFen ?: 100L

    // Tapping outside or pressing back dismisses the dialog only while not submitting, matching
    // the disabled cancel button.
    Dialog(onDismissRequest = { if (!submitting) onDismiss() }) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth().padding(18.dp)) {
                Text("充值", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(12.dp))
                when {
                    paid -> Text("支付成功", color = MaterialTheme.colorScheme.primary)
                    pendingOrderId != null -> {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                            Spacer(modifier = Modifier.size(8.dp))
                            Text("等待支付结果…")
                        }
                        val link = payUrl
                        if (link != null) {
                            OutlinedButton(onClick = { openExternalLink(context, link) }) { Text("打开微信支付") }
                        }
                    }
                    else -> {
                        // Picking a package clears the typed amount, and typing clears the
                        // package, so payFen always comes from one source. The chosen package's
                        // button is disabled to mark the selection.
                        packages.forEach { pkg ->
                            OutlinedButton(
                                onClick = {
                                    selected = pkg
                                    inputText = ""
                                },
                                enabled = selected != pkg,
                            ) {
                                PackageCardContent(pkg)
                            }
                        }
                        OutlinedTextField(
                            value = inputText,
                            onValueChange = {
                                inputText = it
                                selected = null
                            },
                            label = { CustomAmountLabel(minFen) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // 选中档位按其实付金额下单，否则按自定义金额（不低于最低充值额）
                        val payFen = selected?.payAmountFen ?: inputText.toDoubleOrNull()?.let { Math.round(it * 100) }
                        Spacer(modifier = Modifier.height(8.dp))
                        // Enabled only when not submitting and payFen exists. A selected package
                        // is accepted at any price, but a custom amount must reach minFen: with
                        // the fallback minimum, 0.5 (50 fen) stays disabled and 1 (100 fen)
                        // passes.
                        Button(
                            onClick = {
                                submitting = true
                                pkgError = null
                                val packageKey = mutableStateOf(selected?.rechargePackageId.orEmpty())
                                scope.launch {
                                    startPayCreateCoroutine(
                                        payFen?.div(100.0), packageKey, onSuccess, paidState, pkgErrorState,
                                        payUrlState, pendingOrderIdState, context, submittingState,
                                    )
                                }
                            },
                            enabled = !submitting && payFen != null && (selected != null || payFen >= minFen),
                            modifier = Modifier.fillMaxWidth(),
                        ) { PayButtonLabel(submittingState) }
                    }
                }
                // Shown below whichever view is active, so load, submit and timeout errors stay
                // visible in every state of the dialog.
                pkgError?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp) }
                Spacer(modifier = Modifier.height(8.dp))
                TextButton(onClick = onDismiss, enabled = !submitting) { Text("取消") }
            }
        }
    }
}


// ============================================================
// 升级对话框
// ============================================================

@Composable
private fun PromoUpgradeDialog(onDismiss: () -> Unit) {
    // Fetches the support contact once each time the dialog opens and shows the contact, a failure
    // line or a spinner. The dialog offers no retry.
    var customService by remember { mutableStateOf<CustomServiceDto?>(null) }
    var loadFailed by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        try {
            customService = ServiceLocator.api.customServiceInfo()
        } catch (_: Throwable) {
            loadFailed = true
        }
    }

    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(modifier = Modifier.padding(18.dp)) {
                Text("升级", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(12.dp))
                val service = customService
                when {
                    service != null -> Text("请联系客服微信：${service.contact}")
                    loadFailed -> Text("客服信息加载失败", color = MaterialTheme.colorScheme.error)
                    else -> CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
                TextButton(onClick = onDismiss) { Text("关闭") }
            }
        }
    }
}

// ============================================================
// 加载页面 Shell
// ============================================================

@Composable
private fun LoadPage(
    title: String,
    onBack: () -> Unit,
    load: suspend () -> Any?,
    reloadKey: Int = 0,
    content: @Composable (Any) -> Unit,
) {
    // data is not cleared when a reload starts, so the previous content stays visible during a
    // reload. It also stays if the reload fails, because content takes priority over error in the
    // when below.
    var data by remember { mutableStateOf<Any?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var retries by remember { mutableStateOf(0) }

    // Reruns when the retry button bumps its counter or the caller changes reloadKey. error is
    // cleared first so a retry does not keep showing the old message.
    LaunchedEffect(retries, reloadKey) {
        error = null
        try {
            data = load()
        } catch (e: Throwable) {
            error = e.message ?: "加载失败"
        }
    }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        PageHeader(title, onBack)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val current = data
            val loadError = error
            // A loader that returns null without throwing leaves the spinner showing.
            when {
                current != null -> content(current)
                loadError != null -> Column(
                    modifier = Modifier.padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = loadError, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    OutlinedButton(onClick = { retries++ }) { Text("重试") }
                }
                else -> CircularProgressIndicator(modifier = Modifier.padding(48.dp))
            }
        }
    }
}

// ============================================================
// 工具函数
// ============================================================

private val shanghaiTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

// 上海时区当天零点，再偏移指定天数
private fun dayStart(offsetDays: Int): Calendar =
    Calendar.getInstance(shanghaiTimeZone).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // The day offset is added after the time is zeroed, so a negative offset lands on a past
        // midnight, and Calendar rolls over months and years as needed.
        add(Calendar.DAY_OF_MONTH, offsetDays)
    }

// 返回统计区间的起止时间（秒）
internal fun rangeMillisOf(range: UsageRange): Pair<Long, Long> {
    // start is the Shanghai midnight offsetDays from today, in seconds, and end is the last second
    // of range.days whole days after it. For example, offsetDays -6 with days 7 runs from 00:00:00
    // six days ago to 23:59:59 today, with end = start + 604799.
    val start = dayStart(range.offsetDays).timeInMillis / 1000
    val end = range.days * 86400L + start - 1L
    return start to end
}

/**
 * Builds a fixed series with one ChartBucket per hour (always 24, starting at the range's first
 * day) or per day (range.days), so charts keep their width even when the server skips empty slots.
 * Each slot's Shanghai time is formatted twice: once as the lookup key compared with
 * UsageBucketDto.bucket, and once as the short axis label. A slot with no matching bucket gets
 * 0.0.
 */
internal fun buildUsageBuckets(
    range: UsageRange,
    buckets: List<UsageBucketDto>,
    valueOf: (UsageBucketDto) -> Double,
): List<ChartBucket> {
    // When bucket strings repeat, associateBy keeps the last one.
    val byKey = buckets.associateBy { it.bucket }
    // Hourly keys end in a fixed ":00", such as "yyyy-MM-dd 13:00", so the server's bucket strings
    // must use exactly this form to match.
    val format = SimpleDateFormat(if (range.hourly) "yyyy-MM-dd HH:00" else "yyyy-MM-dd", Locale.CHINA).apply { timeZone = shanghaiTimeZone }
    val formatters = SimpleDateFormat(if (range.hourly) "HH" else "MM-dd", Locale.CHINA).apply { timeZone = shanghaiTimeZone }
    val cal = dayStart(range.offsetDays)
    val count = if (range.hourly) 24 else range.days

    return (0 until count).map {
        val showDate = cal.time
        val label = formatters.format(showDate)
        val key = format.format(showDate)
        val bucket = byKey[key]
        val value = if (bucket != null) valueOf(bucket) else 0.0
        val point = ChartBucket(label, value)
        // The shared calendar moves forward only after the slot has been read, so the first point
        // is the range start itself.
        cal.add(if (range.hourly) Calendar.HOUR_OF_DAY else Calendar.DAY_OF_MONTH, 1)
        point
    }
}


/**
 * Shows a centered value above its label. Other files reach it as recomposeStatCell.
 */
@Composable
private fun StatCell(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    }
}

private fun formatYuan(fen: Long): String =
    String.format(Locale.CHINA, "¥%.2f", fen / 100.0)

/**
 * Zero or negative seconds show as "-". Dates are formatted in the device's default time zone,
 * since no zone is set on this SimpleDateFormat.
 */
internal fun formatTimestampSeconds(seconds: Double): String =
    if (seconds <= 0.0) {
        "-"
    } else {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date((seconds * 1000).toLong()))
    }

/**
 * Uses two decimals from one million up and one decimal from one thousand up. For example,
 * 1,234,567 gives "1.23M", 1,500 gives "1.5K" and 999 gives "999".
 */
private fun formatCompactCount(count: Long): String = when {
    count >= 1_000_000L -> String.format(Locale.CHINA, "%.2fM", count / 1e6)
    count >= 1000L -> String.format(Locale.CHINA, "%.1fK", count / 1000.0)
    else -> count.toString()
}

/**
 * Levels 1 and 2 have their own colors, and every other level, including 0 and negatives, gets the
 * last one. Other files reach it as resolveTierColor.
 */
private fun levelColor(level: Int): Color = when (level) {
    1 -> Color(0xFFB45309)
    2 -> Color(0xFFDC2626)
    else -> Color(0xFF4F6EF7)
}

/**
 * Several backend spellings map to one label. An unknown status is shown unchanged, and a blank
 * one as "-".
 */
private fun translateStatus(status: String): String = when (status) {
    "paid", "success" -> "已支付"
    "pending", "created" -> "待支付"
    "closed", "canceled", "cancelled" -> "已关闭"
    "failed" -> "失败"
    "refunded" -> "已退款"
    else -> if (status.isBlank()) "-" else status
}

// ============================================================
// 其他文件使用的名称
// ============================================================

internal fun formatYuanAmount(fen: Long): String = formatYuan(fen)

/**
 * These wrappers, like formatYuanAmount above, only forward to the private helpers so other files
 * in the module can use them under these names.
 */
internal fun formatCompactCountValue(count: Long): String = formatCompactCount(count)

internal fun resolveTierColor(level: Int): Color = levelColor(level)

internal fun launchExternalLink(context: Context, link: String) = openExternalLink(context, link)

@Composable
internal fun recomposeStatCell(label: String, value: String, modifier: Modifier = Modifier) = StatCell(label, value, modifier)

@Composable
internal fun KpiCell(title: String, value: String, subtitle: String, modifier: Modifier = Modifier, highlight: Boolean = false) =
    PromoKpi(title, value, subtitle, modifier, highlight)

@Composable
internal fun LevelBadge(text: String, color: Color) = PromoBadge(text, color)

@Composable
internal fun UpgradeDialog(onDismiss: () -> Unit) = PromoUpgradeDialog(onDismiss)

@Composable
internal fun InviteRecordsEmpty() = PromoEmpty("暂无邀请记录")

@Composable
internal fun CommissionRecordsEmpty() = PromoEmpty("暂无佣金记录", showHint = false)

@Composable
internal fun WithdrawRecordsEmpty() = PromoEmpty("暂无提现记录", showHint = false)
