/*
 * Renders the cashier's order list in Compose. Each order JSON object becomes a clickable card
 * showing its number, a status badge, the customer, the open and settle times and, for status
 * "pending_sign", a signature notice. JsonItemsRenderer picks an order by index and binds the
 * click handler, showOrderCard draws the card, and OrderDetailContent fills its body.
 * CashierScreen.renderItem draws the list footer from shared state: a spinner while loading, a
 * load-more button while fewer orders are held than the total, otherwise a total line. Missing or
 * malformed JSON fields are read as "" or 0.0 instead of throwing.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/** 卡片容器：内容按列排布 */
@Composable
internal fun showSection(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Applies only the caller's modifier, so the content brings its own spacing and padding.
    Column(modifier) {
        content()
    }
}

/** 列表项 contentType 的默认取值：始终为 null */
internal object NullResultFunction : (Any?) -> Nothing? {
    /**
     * Ignores its argument and returns null for every item.
     */
    override fun invoke(p1: Any?): Nothing? = null
}

/**
 * Returns "" when the key is missing, holds an object or array, or is JSON null, so a null
 * "customer_name" falls through to the walk-in label.
 */
private fun getString(obj: JsonObject, key: String): String =
    (obj[key] as? JsonPrimitive)?.contentOrNull ?: ""
/**
 * A missing, non-primitive or non-numeric value reads as 0.0, which formatTimestamp then shows as
 * "—".
 */
private fun getNumber(obj: JsonObject, key: String): Double =
    (obj[key] as? JsonPrimitive)?.doubleOrNull ?: 0.0
/**
 * Only positive values are formatted, so 0.0 from a missing field and any negative value both show
 * "—".
 */
internal fun formatTimestamp(ts: Double): String = if (ts > 0) app.workcenter.ui.formatDateTime(ts) else "—"
internal fun neutralColorValue() = Color.Gray
/**
 * Used at full strength for the notice text and at 10% alpha for the notice background.
 */
internal fun pendingColorValue() = Color(0xFFB45309)

/**
 * Calls lookup on the item at the given index; an index outside items throws
 * IndexOutOfBoundsException.
 */
private class IndexedListLookup(
        private val lookup: (Any?) -> Any?,
        private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = lookup(items[p1])
}

/**
 * Same index-to-item call as IndexedListLookup, passing the item through mapper instead.
 */
private class IndexedListMapper(
        private val mapper: (Any?) -> Any?,
        private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = mapper(items[p1])
}

@Composable
private fun showStatusBadge(status: String): Unit {
    // Unknown status codes have no entry in ORDER_STATUSES, so the raw code itself is shown as the
    // label.
    app.schedule.Chip(ORDER_STATUSES[status] ?: status, orderStatusColor(status))
}

/**
 * Binds one order to a handler so the card can take a no-argument click callback that passes that
 * same JsonObject back.
 */
private class OrderClickAction(
        private val handler: (Any?) -> Unit,
        private val order: JsonObject
) {
    fun onOrderClick() { handler(order) }
}

class CashierScreen {

    /**
     * Static entry points so Java code can reach the screen and the pending colour without an
     * instance.
     */
    companion object {
        /** The cashier route's screen (IndustryModule registers it as zhiyan/cashier). */
        @JvmStatic
        @Composable
        fun cashierScreen(onBack: () -> Unit) = CashierPage(onBack)

        /** The colour of a paid order waiting for its signature, for the notice's Java label. */
        @JvmStatic
        @JvmName("pendingColorValue")
        fun pendingColor(): Color = app.cashier.pendingColorValue()
    }

    // ========== 状态 ==========

    private fun readFlagCopy(state: MutableState<Boolean>) = state.value
    private fun readItemsList(state: MutableState<List<JsonObject>>) = state.value
    private fun readOrgPageCount(state: MutableIntState) = state.intValue

    // ========== 加载 "加载更多" 启动器 ==========

    private fun launchAction(
        scope: CoroutineScope,
        pageIndex: MutableIntState,
        keyword: String,
        flagCopy: MutableState<Boolean>,
        stateG: MutableState<Boolean>,
        stateH: MutableState<Boolean>,
        stateI: MutableState<Boolean>,
        items: MutableState<List<JsonObject>>,
        pageCount: MutableIntState,
        stateJ: MutableState<Boolean>
    ) {
        // Requests pageIndex + 1 with the current keyword; loadOrderPage receives the loading
        // flag, list, count and index holders to update.
        scope.launch {
            // The next page of the same search; stateG tells a failed load.
            loadOrderPage(pageIndex.intValue + 1, keyword, flagCopy, items, pageCount, pageIndex, stateG)
        }
    }

    // ========== 渲染 ==========

    @Composable
    fun LazyItemScope.renderItem(
        scope: CoroutineScope,
        keyword: String,
        flagCopy: MutableState<Boolean>,
        items: MutableState<List<JsonObject>>,
        pageCount: MutableIntState,
        pageIndex: MutableIntState,
        stateG: MutableState<Boolean>,
        stateH: MutableState<Boolean>,
        stateI: MutableState<Boolean>,
        stateJ: MutableState<Boolean>
    ) {
        // Checked before the count test, so the spinner replaces the button while a page is
        // loading and the button can't be tapped twice.
        if (readFlagCopy(flagCopy)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (readItemsList(items).size < readOrgPageCount(pageCount)) {
            // Keyed on scope and keyword, so the callback is rebuilt when the search keyword
            // changes.
            val onClick = remember(scope, keyword) { { launchAction(scope, pageIndex, keyword, flagCopy, stateG, stateH, stateI, items, pageCount, stateJ) } }
            // With 20 orders held out of 53 the button reads 加载更多（20/53）.
            LoadMoreButton(onClick, items, pageCount)
        } else {
            // An empty list with nothing more to load draws no footer.
            if (readItemsList(items).isEmpty()) {
            } else {
                // Reached only when the held count has caught up with the total count, so the
                // total shown is the full number of matching orders.
                Text(
                    text = "共 ${readOrgPageCount(pageCount)} 单",
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    private fun LoadMoreButton(
        onClick: () -> Unit,
        items: MutableState<List<JsonObject>>,
        pageCount: MutableIntState
    ) {
        TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = "加载更多（${readItemsList(items).size}/${readOrgPageCount(pageCount)}）")
        }
    }
}

/** 订单卡片子组件 */
class OrderDetailItem(
    private val order: JsonObject,
    private val status: String,
) {
    @Composable
    fun LazyItemScope.renderDetailItem() {
        // Wraps the order body in showSection's plain column.
        showSection {
            OrderDetailContent(order, status).renderDetails()
        }
    }

    class OrderDetailContent(
        private val order: JsonObject,
        private val status: String,
    ) {
        @Composable
        fun renderDetails() {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the order number all the remaining width, which keeps the
                // status badge at the row's right edge.
                Text(
                    getString(order, "order_no"),
                    modifier = Modifier.weight(1f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Monospace
                )
                showStatusBadge(status)
            }
            // 顾客信息与开单/结账时间
            val customerName = getString(order, "customer_name")
            // A blank or missing name is shown as the walk-in label 散客.
            val customerText = if (customerName.isBlank()) "散客" else customerName
            val customerPhone = getString(order, "customer_phone")
            // The phone suffix is added only when non-blank, so a customer named Li with no phone
            // shows 顾客：Li.
            val phoneSuffix = if (customerPhone.isBlank()) "" else " · $customerPhone"
            Text("顾客：$customerText$phoneSuffix", fontSize = 13.sp)
            val timeText = buildString {
                append("开单 ")
                append(formatTimestamp(getNumber(order, "created_at")))
                val settledAt = getNumber(order, "settled_at")
                // The settle time appears only once settled_at is positive, after a full-width
                // space separator.
                if (settledAt > 0) append("　结账 ${formatTimestamp(settledAt)}")
            }
            Text(timeText, color = neutralColorValue(), fontSize = 12.sp)
            // 待签字提示
            if (status == "pending_sign") {
                // Only a "pending_sign" status gets this rounded, tinted notice under the times.
                Surface(
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
                    color = pendingColorValue().copy(alpha = 0.1f)
                ) { Text("待顾客签单确认", Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = pendingColorValue(), fontSize = 12.sp) }
            }
        }
    }
}

/** LazyColumn items 构建辅助 */
class JsonItemsRenderer(
    private val items: List<JsonObject>,
    private val clickHandler: (JsonObject) -> Unit,
) {
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.renderJsonItem(index: Int) {
        // index must be below items.size, so the item count the list is given has to match this
        // list.
        val item = items[index]
        // Keyed on handler and item, so the action survives recomposition. The cast holds because
        // the action only ever passes back its own JsonObject.
        val action = remember(clickHandler, item) { OrderClickAction({ clickHandler(it as JsonObject) }, item) }
        showOrderCard(item, action::onOrderClick)
    }
}

@Composable
private fun showOrderCard(orderItem: JsonObject, onClick: () -> Unit): Unit {
    // Passing onClick to Surface makes the whole card clickable.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
        color = Color.White,
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The status comes from the order's own "status" field, while OrderDetailItem is given
            // its status by the caller.
            OrderDetailItem.OrderDetailContent(orderItem, getString(orderItem, "status")).renderDetails()
        }
    }
}
