/*
 * The cashier (收银台) that CashierScreen.cashierScreen shows: the order list with its search and
 * paging, and an order's detail with the paid-order notice, the customer's signature and the
 * skip with its reason. Built from the pieces of the first CashierScreen.kt: the list footer and
 * order card of CashierScreen, the sections, the sign dialog and the labels of
 * CashierScreenSingletons.
 */
package app.cashier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.jsonObjectOf
import app.schedule.slot
import app.ui.common.PageHeader
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

private val searchHint: @Composable () -> Unit get() = slot(CashierScreenSingletons.searchHintLambda)
private val searchLabel: @Composable RowScope.() -> Unit get() = slot(CashierScreenSingletons.searchButtonLambda)
private val emptyOrders: @Composable LazyItemScope.() -> Unit get() = slot(CashierScreenSingletons.emptyOrdersLambda)
private val skipSignLabel: @Composable RowScope.() -> Unit get() = slot(CashierScreenSingletons.skipSignButtonLambda)
private val startSignLabel: @Composable RowScope.() -> Unit get() = slot(CashierScreenSingletons.startSignButtonLambda)
private val confirmSkipLabel: @Composable RowScope.() -> Unit get() = slot(CashierScreenSingletons.confirmSkipButtonLambda)
private val cancelLabel: @Composable RowScope.() -> Unit get() = slot(CashierScreenSingletons.cancelButtonLambda)
private val skipSignTitle: @Composable () -> Unit get() = slot(CashierScreenSingletons.skipSignLambda)
private val skipReasonLabel: @Composable () -> Unit get() = slot(CashierScreenSingletons.skipReasonLabelLambda)
private val gotItLabel: @Composable RowScope.() -> Unit get() = slot(CashierScreenSingletons.gotItButtonLambda)
private val paidOrderNotice: @Composable () -> Unit get() = slot(CashierScreenSingletons.paidOrderNoticeLambda)
private val bottomSpacer: @Composable LazyItemScope.() -> Unit get() = slot(CashierScreenSingletons.spacerItemLambda)

@Composable
internal fun CashierPage(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val cashier = remember { CashierScreen() }
    var keyword by remember { mutableStateOf("") }
    var query by remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val items = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    val total = remember { mutableIntStateOf(0) }
    // 0 until a page is loaded; an action on an order sets it back to 0, which loads the list again.
    val pageIndex = remember { mutableIntStateOf(0) }
    val failed = remember { mutableStateOf(false) }
    val spare = remember { List(3) { mutableStateOf(false) } }
    val message = remember { mutableStateOf<String?>(null) }
    var opened by remember { mutableStateOf<String?>(null) }

    val needsLoad = pageIndex.intValue == 0
    LaunchedEffect(query, needsLoad, opened == null) {
        if (opened == null && needsLoad) loadOrderPage(1, query, loading, items, total, pageIndex, failed)
    }
    val current = opened
    if (current != null) {
        OrderDetailPage(current, { opened = null }, message, pageIndex)
        return
    }
    val search = {
        query = keyword.trim()
        pageIndex.intValue = 0
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F7FB))) {
        PageHeader("收银台", onBack)
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                keyword,
                { keyword = it },
                Modifier.weight(1f),
                placeholder = searchHint,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search() }),
            )
            Button(onClick = search, content = searchLabel)
        }
        if (failed.value) Text("加载失败，请稍后重试", Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 6.dp)) {
            if (!loading.value && items.value.isEmpty() && pageIndex.intValue > 0) item(content = emptyOrders)
            val renderer = JsonItemsRenderer(items.value) { order -> opened = order.getString("order_id") }
            items(items.value.size) { index -> with(renderer) { renderJsonItem(index) } }
            item {
                with(cashier) { renderItem(scope, query, loading, items, total, pageIndex, failed, spare[0], spare[1], spare[2]) }
            }
        }
    }
}

@Composable
private fun OrderDetailPage(orderId: String, onBack: () -> Unit, message: MutableState<String?>, pageIndex: MutableIntState) {
    val scope = rememberCoroutineScope()
    var order by remember { mutableStateOf<JsonObject?>(null) }
    var loadError by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    var signing by remember { mutableStateOf(false) }
    var skipping by remember { mutableStateOf(false) }
    var reason by remember { mutableStateOf("") }
    val errorText = remember { mutableStateOf<String?>(null) }
    val submitting = remember { mutableStateOf(false) }
    val canvas = remember { SignatureCanvas() }
    LaunchedEffect(orderId, reload) {
        try {
            order = loadOrder(orderId)
            loadError = null
        } catch (e: Exception) {
            loadError = "加载失败：" + userMessage(e)
        }
    }
    val o = order
    if (signing && o != null) {
        SignDialogContent(
            onBack = { if (!submitting.value) signing = false },
            order = o,
            canvas = canvas,
            errorText = errorText,
            submitting = submitting.value,
            onSign = { image ->
                submitting.value = true
                scope.launch {
                    submitSignature(image, o, errorText, o.getString("order_no"), orderId, {
                        signing = false
                        reload++
                    }, message, pageIndex, submitting)
                }
            },
        ).renderContent()
        return
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F7FB))) {
        PageHeader("订单详情", onBack)
        loadError?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
        if (o != null) {
            val status = o.getString("status")
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 6.dp)) {
                item { with(OrderDetailItem(o, status)) { renderDetailItem() } }
                if (status == "pending_sign") {
                    item {
                        Surface(
                            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                            shape = RoundedCornerShape(12.dp),
                            color = pendingColorValue().copy(alpha = 0.08f),
                        ) {
                            Column {
                                paidOrderNotice()
                                Row(Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                                    OutlinedButton(onClick = {
                                        reason = ""
                                        errorText.value = null
                                        skipping = true
                                    }, modifier = Modifier.weight(1f), content = skipSignLabel)
                                    Button(onClick = {
                                        canvas.clear()
                                        errorText.value = null
                                        signing = true
                                    }, modifier = Modifier.weight(1f), content = startSignLabel)
                                }
                            }
                        }
                    }
                }
                item { with(OrderDetailSummaryItem(o)) { SummaryContent() } }
                item { OrderItemsSection(o, ROLE_LABELS).ItemsSectionContent() }
                item { with(PaymentSection(o)) { renderPaymentSection() } }
                item { with(StaffSection(o.getObjectList("order_participants"))) { renderStaffSection() } }
                item { with(CommissionSectionItem(o, ROLE_LABELS)) { renderCommission() } }
                item { with(SignatureSection(o)) { renderSignatureSection() } }
                item { with(BasicInfoSection(o)) { renderBasicInfoSection() } }
                item { LogsSection(o).renderLogs(this) }
                item(content = bottomSpacer)
            }
        }
    }
    if (skipping && o != null) {
        AlertDialog(
            onDismissRequest = { if (!submitting.value) skipping = false },
            title = skipSignTitle,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    OutlinedTextField(reason, { reason = it.take(200) }, Modifier.fillMaxWidth(), label = skipReasonLabel, minLines = 2)
                    errorText.value?.let { Text(it, color = refundColorValue(), fontSize = 12.sp) }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        submitting.value = true
                        scope.launch {
                            postOrderAction(errorText, o.getString("order_no"), orderId, {
                                skipping = false
                                reload++
                            }, message, pageIndex, "skip", jsonObjectOf("reason" to reason.trim()), "已跳过签单，订单已结账")
                            submitting.value = false
                        }
                    },
                    enabled = reason.isNotBlank() && !submitting.value,
                    content = confirmSkipLabel,
                )
            },
            dismissButton = { TextButton(onClick = { skipping = false }, enabled = !submitting.value, content = cancelLabel) },
        )
    }
    message.value?.let { text ->
        AlertDialog(
            onDismissRequest = { message.value = null },
            text = { Text(text) },
            confirmButton = { TextButton(onClick = { message.value = null }, content = gotItLabel) },
        )
    }
}
