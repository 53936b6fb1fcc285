/*
 * Shows a filterable, paged list of customer follow-up records and a dialog for creating or
 * editing one. FollowRecordsScreen keeps the tab, search, filter and paging state. Every filter
 * change calls loadRecords(true), which builds a query string, fetches a page and replaces or
 * appends records; stats, staff choices and today's bounds come back with the same response. A
 * generation counter makes sure only the newest request updates the state. FollowDialog searches
 * customers as the user types, then POSTs a new record or PATCHes an existing one and hands
 * control back through onSaved, which closes the dialog and reloads the list.
 */
package app.customer.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.net.ApiException
import app.util.arr
import app.util.formatDate
import app.util.formatDateTime
import app.util.num
import app.util.obj
import app.util.str
import com.garmevex.work.core.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Calendar

/**
 * Each pair is the value sent to and read from the server, then its display label. The same list
 * feeds the filter pill, the dialog chips and the row pills, so a record whose method is not
 * listed gets no method pill.
 */
internal val CHANNEL_OPTIONS = listOf("phone" to "电话", "wechat" to "微信", "visit" to "到店", "sms" to "短信", "other" to "其他")
/**
 * Same pair layout as CHANNEL_OPTIONS. A row's result pill is drawn only when its result matches
 * one of these values.
 */
internal val RESULT_OPTIONS = listOf("interested" to "有意向", "booked" to "已预约", "deal" to "已成交", "following" to "继续跟进", "no_intent" to "暂无意向", "unreachable" to "联系不上", "refused" to "客户拒绝", "mismatch" to "需求不匹配", "fake" to "虚假线索")
/**
 * chipColorsFor sorts results into these two sets. Any other result, blank included, falls through
 * to its third colour pair.
 */
private val POSITIVE_RESULTS = setOf("interested", "booked", "deal")
private val NEUTRAL_RESULTS = setOf("following", "no_intent")
/**
 * The first value is either "today" or a day count that loadRecords parses with toInt. Adding a
 * value that is neither would make that parse throw inside the load.
 */
private val DATE_RANGE_OPTIONS = listOf("today" to "今天", "7" to "近 7 天", "30" to "近 30 天")

/**
 * A composable getter, so it reads the current theme each time it is used rather than once.
 */
private val Muted: Color
    @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant

/**
 * A small label with both ends fully rounded (50 percent corners). Colours are passed as ARGB
 * longs so callers can pass the pairs from chipColorsFor directly.
 */
@Composable
private fun Pill(text: String, bg: Long, fg: Long) {
    Box(
        Modifier.background(Color(bg), RoundedCornerShape(50)).padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(text, color = Color(fg), fontSize = 11.sp, maxLines = 1)
    }
}

/**
 * A rounded selectable chip; a selected chip uses the theme primary colour and a fixed light text
 * colour.
 */
@Composable
private fun FollowChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(50)
    Surface(
        onClick = onClick,
        shape = shape,
        color = if (selected) MaterialTheme.colorScheme.primary else Color(0xFFF2F4F7)
    ) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 11.dp, vertical = 4.dp),
            color = if (selected) Color(0xFFFFFFFF) else MaterialTheme.colorScheme.onSurface,
            style = TextStyle(fontSize = 12.sp)
        )
    }
}

/**
 * With no options nothing is drawn at all. When selectedValue matches no option, the chip shows
 * the title plus a down-arrow and is styled as unselected. The picker is open while `expanded` is
 * true. Picking closes it before calling onSelect, so the sheet is already gone when the caller
 * reloads.
 */
@Composable
private fun FilterPill(title: String, options: List<Pair<String, String>>, selectedValue: String, onSelect: (String) -> Unit) {
    // Collapsed: a chip that shows the selected option; tap to open the picker.
    if (options.isEmpty()) return
    // Lives per FilterPill instance, so each filter remembers whether its own picker is open.
    var expanded by remember { mutableStateOf(false) }
    val picked = options.firstOrNull { it.first == selectedValue }
    // Example: title "跟进方式" with selectedValue "wechat" shows the title joined to that option's
    // label, drawn selected.
    FollowChip(if (picked != null) "$title：${picked.second}" else "$title ▾", picked != null) { expanded = true }
    if (expanded) {
        OptionPickerSheet(
            title,
            options,
            selectedValue,
            onPick = { expanded = false; onSelect(it) },
            onDismiss = { expanded = false }
        )
    }
}

/**
 * A null onClick disables the surface, so the card cannot be tapped. The selected card gets a
 * thicker primary-coloured border.
 */
@Composable
private fun StatCard(label: String, count: Int, color: Color, selected: Boolean, modifier: Modifier, onClick: (() -> Unit)?) {
    val border = if (selected) MaterialTheme.colorScheme.primary else Color(0xFFE4E7EC)
    Surface(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        enabled = onClick != null,
        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
        color = Color.White,
        border = androidx.compose.foundation.BorderStroke(if (selected) 1.5.dp else 0.5.dp, border)
    ) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            Text(count.toString(), color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(label, color = Muted, fontSize = 11.sp, maxLines = 1)
        }
    }
}

/**
 * Returns background then foreground colour for a result value; callers destructure the pair.
 */
private fun chipColorsFor(result: String): Pair<Long, Long> = when {
    result in POSITIVE_RESULTS -> 0xFFDCFCE7 to 0xFF15803D
    result in NEUTRAL_RESULTS -> 0xFFFEF3C7 to 0xFFB45309
    else -> 0xFFFEE2E2 to 0xFFB91C1C
}

/**
 * All list state lives in remembered holders here. loadRecords is the single path that turns the
 * tab, search and filter values into a request and writes the results back.
 */
@Composable
fun FollowRecordsScreen(onOpenCustomer: (JsonObject) -> Unit) {
    val scope = rememberCoroutineScope()
    // Either "all" or a tab value sent as `tab`. The due and overdue stat cards toggle it.
    var selectedTab by remember { mutableStateOf("all") }
    // Bound directly to the search field and sent on each reload. Typing alone does not fetch; the
    // search key, the clear button or any other reload picks up the current text.
    var debouncedSearch by remember { mutableStateOf("") }
    var selectedStaff by remember { mutableStateOf("") }
    var selectedMethod by remember { mutableStateOf("") }
    var selectedResult by remember { mutableStateOf("") }
    var dateRange by remember { mutableStateOf("") }
    // The records shown so far. A reset replaces them and "load more" appends to them.
    var records by remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    var total by remember { mutableStateOf(0) }
    // The last page loaded successfully. "Load more" asks for currentPage + 1.
    var currentPage by remember { mutableStateOf(1) }
    // Null until the first response, so every stat card shows 0 until then.
    var stats by remember { mutableStateOf<JsonObject?>(null) }
    var staffs by remember { mutableStateOf<List<Pair<String, String>>>(emptyList()) }
    // Day bounds in seconds as sent by the server, used by nextVisitLabel. Before the first load
    // both are 0.0, so any positive visit time classifies as "wait".
    var todayStart by remember { mutableStateOf(0.0) }
    var todayEnd by remember { mutableStateOf(0.0) }
    var loading by remember { mutableStateOf(false) }
    // Incremented by each accepted load. A running load compares its own number against this to
    // tell whether it has been superseded.
    var loadGen by remember { mutableStateOf(0) }
    var error by remember { mutableStateOf<String?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    var editing by remember { mutableStateOf<JsonObject?>(null) }
    var showNew by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf<JsonObject?>(null) }
    // The mark-done action's holders: [0] its message, [1] a count that rises after each success.
    val doneStates = remember { List(16) { mutableStateOf<Any?>(null) } }

    // Builds the query from the current filters, fetches one page and writes records, total, page,
    // stats, staffs and day bounds. All of it runs inside scope.launch, so it returns at once.
    fun loadRecords(reset: Boolean) {
        // A "load more" made while a load is in flight is dropped; a reset supersedes any load in
        // flight, whose result is then ignored.
        if (loading && !reset) return
        // Taken before launching, so a reset issued right after another call already invalidates
        // the earlier one.
        val gen = ++loadGen
        scope.launch {
            loading = true
            error = null
            try {
                // Example: with currentPage 2, a "load more" requests page 3. A reset always
                // requests page 1.
                val p = if (reset) 1 else currentPage + 1
                val orgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
                // Fixed at 20 rows per page and the caller's own records (mine=true). The
                // remaining parameters are added only when their filter is set.
                val q = StringBuilder("page=$p&page_size=20&mine=true")
                if (selectedTab != "all") q.append("&tab=$selectedTab")
                // Staff and search are URL-encoded because they are free text or ids. Tab, method
                // and result come from fixed option lists and are appended as is.
                if (selectedStaff.isNotBlank()) q.append("&staff=").append(urlEncodeUtf8(selectedStaff))
                if (selectedMethod.isNotBlank()) q.append("&method=$selectedMethod")
                if (selectedResult.isNotBlank()) q.append("&result=$selectedResult")
                if (debouncedSearch.isNotBlank()) q.append("&q=").append(urlEncodeUtf8(debouncedSearch.trim()))
                // date_from is local midnight of the first day in range, in seconds. Example: "7"
                // moves back 7 - 1 = 6 days, so the window is today plus the six days before it.
                // "today" stays at today's midnight.
                if (dateRange.isNotBlank()) {
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.SECOND, 0)
                    if (dateRange != "today") cal.add(Calendar.DAY_OF_YEAR, -(dateRange.toInt() - 1))
                    q.append("&date_from=").append(cal.timeInMillis / 1000)
                }
                // A response that is not a JSON object is replaced by an empty object instead of
                // failing the cast.
                val res = ServiceLocator.api.rawGet("api/crm/orgs/$orgId/follow-records?$q") as? JsonObject
                    ?: JsonObject(emptyMap())
                // Checked after the network wait. A reset started meanwhile owns the state now, so
                // this result is dropped.
                if (gen != loadGen) return@launch
                val items = res.arr("items")
                // On a reset the list is replaced, otherwise appended. The LazyColumn keys rows by
                // log_id, and Compose throws on duplicate keys, so pages must not repeat a record.
                records = if (reset) items else records + items
                total = res.num("total").toInt()
                currentPage = p
                stats = res.obj("stats")
                // Maps to (user_id, name) pairs in the shape FilterPill expects; the staff filter
                // is shown only when there are at least two.
                staffs = res.arr("staffs").map { it.str("user_id") to it.str("name") }
                todayStart = res.num("today_start")
                todayEnd = res.num("today_end")
            } catch (e: Exception) {
                // A superseded load fails silently, so an old failure never overwrites the newer
                // request's state.
                if (gen == loadGen) error = "加载失败：${e.message ?: "网络异常"}"
            }
            // Only the newest load clears the flag. A superseded one leaves it set for the load
            // that replaced it.
            if (gen == loadGen) loading = false
        }
    }

    // Runs a write call with the current org id, then reports the outcome and reloads the list.
    fun runAction(action: suspend (String) -> Unit, successMessage: String) {
        // Runs in the screen's scope, so it outlives the dialog that triggered it. The reload
        // happens only when the action returns without throwing.
        scope.launch {
            try {
                val orgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
                action(orgId)
                message = successMessage
                loadRecords(true)
            } catch (e: ApiException) {
                // A 403 gets its own message; any other API failure shows its status code.
                message = if (e.code() == 403) "没有权限" else "操作失败（${e.code()}）"
            } catch (e: Exception) {
                message = "操作失败：${e.message ?: "网络异常"}"
            }
        }
    }

    // Label and kind ("none", "done", "overdue", "today", "wait") of a record's next visit.
    fun nextVisitLabel(record: JsonObject): Pair<String, String> {
        // Times are in seconds, like todayStart and todayEnd. A done record is reported as done
        // even when its time is already past.
        val at = record.num("next_visit_at")
        if (at <= 0.0) return "" to "none"
        if (record.num("done_at") > 0.0) return "${formatDate(at)} 已完成" to "done"
        return when {
            // Example: with todayStart 1000 and todayEnd 87400, at 500 is overdue, at 5000 is
            // today and at 90000 is wait.
            at < todayStart -> "${formatDate(at)} 已逾期" to "overdue"
            at < todayEnd -> "${formatDateTime(at)} 今天" to "today"
            else -> formatDateTime(at) to "wait"
        }
    }

    // Keyed on Unit, so the first page is fetched once when the screen enters composition.
    LaunchedEffect(Unit) {
        loadRecords(true)
    }
    // Restarts whenever either holder changes, so each new value produces one message update, or
    // one reload, or both.
    LaunchedEffect(doneStates[0].value, doneStates[1].value) {
        (doneStates[0].value as? String)?.let { message = it }
        // Any non-null value triggers a reset reload. Because the key must change for the effect
        // to rerun, a value has to differ from the previous one to reload again.
        if (doneStates[1].value != null) loadRecords(true)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F7FB))) {
        // Search
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .background(Color(0xFFEDF0F6), RoundedCornerShape(10.dp))
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No debounce is applied to this field. A fetch happens only on the keyboard
                // search action or on other reload triggers.
                BasicTextField(
                    value = debouncedSearch,
                    onValueChange = { debouncedSearch = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { loadRecords(true) }),
                    singleLine = true,
                    decorationBox = { inner ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The placeholder sits under the inner field in the same Box and is
                            // shown only while the text is empty.
                            if (debouncedSearch.isEmpty()) {
                                Text("客户姓名 / 手机号 / 内容", color = Color(0xFF98A2B3), fontSize = 14.sp)
                            }
                            inner()
                        }
                    }
                )
                if (debouncedSearch.isNotEmpty()) {
                    Text(
                        "✕",
                        modifier = Modifier.clickable { debouncedSearch = ""; loadRecords(true) }.padding(start = 6.dp),
                        color = Muted,
                        fontSize = 13.sp
                    )
                }
            }
            // Sets showNew, which opens FollowDialog with no record.
            OutlinedButton(
                onClick = { showNew = true },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                contentPadding = PaddingValues(horizontal = 12.dp)
            ) {
                Text("+ 跟进", fontSize = 13.sp)
            }
        }

        // Stats row
        val currentStats = stats
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Tapping the selected "due" card returns to "all"; tapping it otherwise switches to
            // "due". Either way the list reloads from page 1.
            StatCard("今日待跟进", currentStats?.num("due_today")?.toInt() ?: 0, Color(0xFFD97706), selectedTab == "due", Modifier.weight(1f)) {
                selectedTab = if (selectedTab == "due") "all" else "due"
                loadRecords(true)
            }
            StatCard("已逾期", currentStats?.num("overdue")?.toInt() ?: 0, Color(0xFFDC2626), selectedTab == "overdue", Modifier.weight(1f)) {
                selectedTab = if (selectedTab == "overdue") "all" else "overdue"
                loadRecords(true)
            }
            // Passing null as onClick makes this card display-only; it is never drawn as selected.
            StatCard("近7天跟进", currentStats?.num("week")?.toInt() ?: 0, Color(0xFF101828), false, Modifier.weight(1f), null)
            // Unlike the other two tab cards, this one always sets "all" rather than toggling.
            StatCard("全部跟进", currentStats?.num("total")?.toInt() ?: 0, Color(0xFF101828), selectedTab == "all", Modifier.weight(1f)) {
                selectedTab = "all"
                loadRecords(true)
            }
        }

        // Filters
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each picker stores its choice and then reloads from page 1 with the new filter.
            if (staffs.size > 1) FilterPill("跟进人", staffs, selectedStaff) { selectedStaff = it; loadRecords(true) }
            FilterPill("跟进方式", CHANNEL_OPTIONS, selectedMethod) { selectedMethod = it; loadRecords(true) }
            FilterPill("跟进结果", RESULT_OPTIONS, selectedResult) { selectedResult = it; loadRecords(true) }
            FilterPill("跟进时间", DATE_RANGE_OPTIONS, dateRange) { dateRange = it; loadRecords(true) }
            // Shown only while one of these four filters is set. It clears those four but leaves
            // the tab and the search text as they are.
            if (selectedStaff.isNotBlank() || selectedMethod.isNotBlank() || selectedResult.isNotBlank() || dateRange.isNotBlank()) {
                Text(
                    "重置",
                    modifier = Modifier.clickable {
                        selectedStaff = ""
                        selectedMethod = ""
                        selectedResult = ""
                        dateRange = ""
                        loadRecords(true)
                    }.padding(horizontal = 6.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp
                )
            }
        }

        // A load error and an action message can be shown at the same time, one below the other.
        error?.let {
            Text(it, modifier = Modifier.padding(horizontal = 12.dp), color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
        }
        message?.let {
            Text(it, modifier = Modifier.padding(horizontal = 12.dp), color = Color(0xFF1D4ED8), fontSize = 12.sp)
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Rows are keyed by log_id, so they keep their identity when a reset reload reorders
            // or replaces the list.
            items(records, key = { it.str("log_id") }) { r ->
                val (nextLabel, nextKind) = nextVisitLabel(r)
                val result = r.str("result")
                val (resultBg, resultFg) = chipColorsFor(result)
                // Colour pair chosen by the kind from nextVisitLabel; "wait" uses the fallback,
                // and "none" draws no pill.
                val (nextBg, nextFg) = when (nextKind) {
                    "overdue" -> 0xFFFEE2E2 to 0xFFB91C1C
                    "today" -> 0xFFFEF3C7 to 0xFFB45309
                    "done" -> 0xFFDCFCE7 to 0xFF15803D
                    else -> 0xFFF2F4F7 to 0xFF475467
                }
                // Tapping anywhere on the card outside the action links passes the whole record to
                // onOpenCustomer.
                Surface(
                    onClick = { onOpenCustomer(r) },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = Color.White
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Header
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(r.str("customer_name"), modifier = Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                            // Looked up by the stored method value; an unknown or blank method
                            // draws nothing.
                            CHANNEL_OPTIONS.firstOrNull { it.first == r.str("method") }?.let { Pill(it.second, 0xFFF2F4F7, 0xFF475467) }
                            RESULT_OPTIONS.firstOrNull { it.first == result }?.let { Pill(it.second, resultBg, resultFg) }
                        }
                        val content = r.str("content")
                        // A blank content string is skipped so the card does not get an empty
                        // line.
                        if (content.isNotBlank()) Text(content, color = Muted, fontSize = 13.sp)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (nextKind != "none") Pill(nextLabel, nextBg, nextFg)
                            // The spacer pushes the action links to the right edge, whether or not
                            // a next-visit pill is present.
                            Spacer(Modifier.weight(1f))
                            // A record with a next visit can be marked done, and a done one undone.
                            if (r.num("next_visit_at") > 0.0) {
                                val done = r.num("done_at") > 0.0
                                // Built again on each composition from this record's done flag,
                                // the screen scope and every shared holder. The object it returns
                                // is used directly as the link's click handler.
                                val toggle = ToggleDoneAction(
                                    done, r, scope, doneStates[0], doneStates[1], doneStates[2], doneStates[3], doneStates[4], doneStates[5],
                                    doneStates[6], doneStates[7], doneStates[8], doneStates[9], doneStates[10], doneStates[11], doneStates[12],
                                    doneStates[13], doneStates[14], doneStates[15],
                                )
                                Text(if (done) "撤销完成" else "标记完成", modifier = Modifier.clickable(onClick = toggle), color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                            }
                            // A non-null `editing` opens FollowDialog with this record.
                            Text("编辑", modifier = Modifier.clickable { editing = r }, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                            // A non-null `deleting` opens the confirmation dialog below.
                            Text("删除", modifier = Modifier.clickable { deleting = r }, color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
                        }
                    }
                }
            }

            // A single footer after the rows. The branches are checked in order, so the spinner
            // wins over the empty state, and nothing is drawn once every record is loaded.
            item {
                Box(Modifier.fillMaxWidth().padding(10.dp), Alignment.Center) {
                    when {
                        loading -> CircularProgressIndicator(modifier = Modifier.size(22.dp))
                        records.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("🌱", style = TextStyle(fontSize = 28.sp))
                            Spacer(Modifier.height(4.dp))
                            // The filtered wording is used when any filter, the search or a
                            // non-"all" tab is active, including a search that is only whitespace.
                            Text(
                                if (debouncedSearch.isNotBlank() || dateRange.isNotEmpty() || selectedMethod.isNotEmpty() || selectedResult.isNotEmpty() || selectedStaff.isNotEmpty() || selectedTab != "all")
                                    "这个筛选下还没有跟进记录" else "还没有跟进记录 — 给客户打个电话，这里就会亮起来",
                                style = TextStyle(fontSize = 13.sp)
                            )
                        }
                        // Shown while fewer records are loaded than the server total; it asks for
                        // the next page without resetting. Example: 20 of 45 shows "(20/45)".
                        records.size < total -> OutlinedButton(onClick = { loadRecords(false) }) {
                            Text("加载更多 (${records.size}/$total)")
                        }
                    }
                }
            }
        }
    }

    // The record is captured here, so the action still has it after `deleting` is cleared to close
    // the dialog. The call passes through runAction, which sets the success message and reloads.
    deleting?.let { record ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            confirmButton = {
                TextButton(onClick = {
                    deleting = null
                    runAction({ orgId ->
                        runForRecord(orgId, record)
                    }, "已删除")
                }) { Text("删除", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = {
                TextButton(onClick = { deleting = null }) { Text("取消") }
            },
            title = { Text("删除跟进记录") },
            text = { Text("删除对「${record.str("customer_name")}」的这条跟进记录？") }
        )
    }

    // New and edit share one dialog. With showNew set and no `editing`, it receives null and works
    // in create mode.
    if (showNew || editing != null) {
        FollowDialog(
            editing,
            onDismiss = {
                showNew = false
                editing = null
            },
            onSaved = {
                showNew = false
                editing = null
                message = "已保存"
                loadRecords(true)
            }
        )
    }
}

@Composable
fun FollowDialog(record: JsonObject?, onDismiss: () -> Unit, onSaved: () -> Unit) {
    // Save requests run in this scope, which belongs to the dialog.
    val scope = rememberCoroutineScope()
    val isEdit = record != null
    // remember captures these starting values only on first composition; changing `record` while
    // the dialog is open does not refill the fields.
    var customerId by remember { mutableStateOf(record?.str("customer_id") ?: "") }
    var customerName by remember { mutableStateOf(record?.str("customer_name") ?: "") }
    var customerSearch by remember { mutableStateOf("") }
    var customerHits by remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    // A blank or missing method falls back to "phone", so some chip is always selected.
    var method by remember { mutableStateOf(record?.str("method")?.takeIf { it.isNotBlank() } ?: "phone") }
    // Starts blank for a new record, so no result chip is selected. Once picked, a result cannot
    // be cleared back to blank.
    var result by remember { mutableStateOf(record?.str("result") ?: "") }
    var content by remember { mutableStateOf(record?.str("content") ?: "") }
    // Null stands for no next visit; a stored value of 0 or less is read as none.
    var nextVisitAt by remember { mutableStateOf<Double?>(record?.num("next_visit_at")?.takeIf { it > 0.0 }) }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // Sets the next visit to 10:00 on the day that is `days` from today.
    fun setNextVisitInDays(days: Int) {
        // Example: at 15:30 today, days = 1 gives tomorrow at 10:00:00. The current milliseconds
        // are not reset, so the value is whole seconds only after the division.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, days)
        cal.set(Calendar.HOUR_OF_DAY, 10)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        nextVisitAt = (cal.timeInMillis / 1000).toDouble()
    }

    // Customer lookup while typing, debounced.
    LaunchedEffect(customerSearch) {
        // In edit mode the customer is fixed, so no lookup runs.
        if (customerSearch.isBlank() || isEdit) {
            customerHits = emptyList()
            return@LaunchedEffect
        }
        // Because the effect is keyed on customerSearch, each keystroke cancels the previous run
        // during this delay. Only a pause of 250 ms reaches the request.
        delay(250)
        // Any failure, including a response that is not an object, is swallowed and the previous
        // hits stay on screen.
        runCatching {
            val orgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
            val res = ServiceLocator.api.rawGet(
                "api/crm/orgs/$orgId/customers?scope=all&page=1&page_size=8&search=" + urlEncodeUtf8(customerSearch.trim())
            )
            customerHits = (res as JsonObject).arr("items")
        }
    }

    // Tapping outside or pressing back does nothing while a save is in flight.
    Dialog(onDismissRequest = { if (!saving) onDismiss() }) {
        Surface(shape = RoundedCornerShape(20.dp), color = Color.White) {
            Column(
                modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(if (isEdit) "编辑跟进" else "新增跟进", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // Once a customer is chosen, its name replaces the search field.
                if (customerId.isNotBlank()) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(customerName, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        if (!isEdit) {
                            // Offered only when creating. Clearing the id brings the search field
                            // back.
                            Text(
                                "更换",
                                modifier = Modifier.clickable { customerId = ""; customerName = "" },
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 12.sp
                            )
                        }
                    }
                } else {
                    OutlinedTextField(
                        value = customerSearch,
                        onValueChange = { customerSearch = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("搜索客户", fontSize = 13.sp) },
                        singleLine = true,
                        textStyle = TextStyle(fontSize = 13.sp)
                    )
                    // Each hit is a tappable name. Up to 8 come from the page_size in the lookup.
                    customerHits.forEach { customer ->
                        Text(
                            customer.str("name"),
                            modifier = Modifier.fillMaxWidth().clickable {
                                customerId = customer.str("customer_id")
                                customerName = customer.str("name")
                                // Clearing the search also reruns the lookup effect, which empties
                                // the hit list.
                                customerSearch = ""
                            }.padding(vertical = 6.dp),
                            fontSize = 13.sp
                        )
                    }
                }
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    CHANNEL_OPTIONS.forEach { (value, name) -> FollowChip(name, method == value) { method = value } }
                }
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    RESULT_OPTIONS.forEach { (value, name) -> FollowChip(name, result == value) { result = value } }
                }
                OutlinedTextField(
                    value = content,
                    onValueChange = { content = it },
                    modifier = Modifier.fillMaxWidth().height(100.dp),
                    placeholder = { Text("跟进内容", fontSize = 13.sp) },
                    textStyle = TextStyle(fontSize = 13.sp)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("下次跟进", color = Muted, fontSize = 12.sp)
                    // These quick chips are never drawn as selected; each one just overwrites
                    // nextVisitAt.
                    FollowChip("明天", false) { setNextVisitInDays(1) }
                    FollowChip("3天后", false) { setNextVisitInDays(3) }
                    FollowChip("7天后", false) { setNextVisitInDays(7) }
                }
                // The chosen time and a link that sets it back to null are shown only when a time
                // is set.
                nextVisitAt?.let { at ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(formatDateTime(at), fontSize = 12.sp)
                        Text(
                            "清除",
                            modifier = Modifier.clickable { nextVisitAt = null },
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 12.sp
                        )
                    }
                }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Disabled during a save, so a request cannot be abandoned halfway through.
                    TextButton(onClick = onDismiss, enabled = !saving) { Text("取消") }
                    // Enabled only when no save is running and a customer is chosen. A blank
                    // result or empty content is still sent.
                    Button(
                        onClick = {
                            scope.launch {
                                // Set before the request and cleared after it on every path, so
                                // the buttons and dismissal stay locked for its whole duration.
                                saving = true
                                error = null
                                try {
                                    val orgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
                                    val body = buildJsonObject {
                                        put("customer_id", customerId)
                                        put("method", method)
                                        put("result", result)
                                        put("content", content.trim())
                                        // With no next visit the key is left out of the body
                                        // instead of being sent as null.
                                        nextVisitAt?.let { put("next_visit_at", it) }
                                    }
                                    // A present record means edit: PATCH to that record's log_id.
                                    // Otherwise POST a new record.
                                    if (record != null) {
                                        ServiceLocator.api.rawPatch("api/crm/orgs/$orgId/follow-records/${record.str("log_id")}", body)
                                    } else {
                                        ServiceLocator.api.rawPost("api/crm/orgs/$orgId/follow-records", body)
                                    }
                                    // Called only when the request did not throw; the parent
                                    // closes the dialog and reloads.
                                    onSaved()
                                } catch (e: ApiException) {
                                    // Errors stay inside the dialog, so the user can fix the input
                                    // and retry.
                                    error = if (e.code() == 403) "没有权限" else "保存失败（${e.code()}）"
                                } catch (e: Exception) {
                                    error = "保存失败：${e.message ?: "网络异常"}"
                                }
                                saving = false
                            }
                        },
                        enabled = !saving && customerId.isNotBlank()
                    ) {
                        Text(if (saving) "保存中…" else "保存")
                    }
                }
            }
        }
    }
}

/**
 * Uses form encoding from java.net.URLEncoder, so spaces become '+'. Used for every free-text
 * query value in this file.
 */
private fun urlEncodeUtf8(s: String): String = java.net.URLEncoder.encode(s, "UTF-8")
