/*
 * 我的提成: a member's commission month by month, worked out by the server from the cashier's paid
 * orders. Built from the Perf pieces (SummaryItemContent, ItemsItem, TrendChartItem, RuleRowItem,
 * HistoryHeaderItem, EmptyHistoryItem, GoalsItemContent) and the labels of
 * ComposableSingletonsWorkCenterPerf.
 */
package app.workcenter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.AttendanceApi
import app.schedule.HudMessage
import app.schedule.OptionPickerDialog
import app.schedule.RequestState
import app.schedule.currentMonth
import app.schedule.getDouble
import app.schedule.getFirstNonBlankString
import app.schedule.getInt
import app.schedule.getObjectList
import app.schedule.loadMemberOptions
import app.schedule.rememberAsyncActionState
import app.schedule.rememberLoader
import app.schedule.showRequestPlaceholder
import app.schedule.slot
import app.ui.common.PageHeader
import com.garmevex.work.core.org.OrgManager
import kotlinx.serialization.json.JsonObject

/** One side of the month comparison, from the server's `compare.current` / `compare.previous`. */
internal fun rangeStatsOf(side: JsonObject?, index: Int): RangeStats {
    // The ratio is amount_fen over team_max_fen, clamped to 0..1; for example 3000 against a team
    // best of 12000 gives 0.25. A missing side or a best of 0 gives 0.0, so the `side!!` below
    // only runs when `max > 0`, which means side is non-null. Team min and max are passed only
    // when team_size is above 0, otherwise null.
    val max = side?.getDouble("team_max_fen") ?: 0.0
    return RangeStats(
        side?.getInt("entry_count") ?: 0,
        index,
        side?.getInt("rank") ?: 0,
        if (max > 0) (side!!.getDouble("amount_fen") / max).coerceIn(0.0, 1.0) else 0.0,
        side?.getInt("start") ?: 0,
        side?.getInt("end") ?: 0,
        side?.takeIf { it.getInt("team_size") > 0 }?.getDouble("team_min_fen"),
        side?.takeIf { it.getInt("team_size") > 0 }?.getDouble("team_max_fen"),
    )
}

/**
 * Reads the last four decimal digits as month and day, so higher digits are dropped; a value
 * ending in 0315 shows 3月15日. Zero or below gives empty text, so a card without dates shows " - ".
 */
private fun dayNumberText(day: Int): String = if (day <= 0) "" else "${day / 100 % 100}月${day % 100}日"

/**
 * This month against last month: each side's commission, entries, rank in the team and share of
 * the team's best; [expanded] also shows each side's dates and the team's range.
 */
@Composable
fun ComparisonCards(first: RangeStats, second: RangeStats, firstValue: Double?, secondValue: Double?, expanded: MutableState<Boolean>) {
    // The header row holds the toggle. [expanded] belongs to the caller, so the choice lasts
    // across reloads of the data.
    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        Text("与上月对比", Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = { expanded.value = !expanded.value }) { Text(if (expanded.value) "收起" else "展开", fontSize = 12.sp) }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Both columns go through the same code. Each triple pairs a title with its stats and with
        // the side's amount, which is passed separately because it may be null.
        listOf(Triple("本月", first, firstValue), Triple("上月", second, secondValue)).forEach { (title, stats, value) ->
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(title, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // A null amount, such as a missing compare side, shows a dash instead of ¥0.
                Text(value?.let { "¥" + formatCents(it) } ?: "—", fontSize = 17.sp, fontWeight = FontWeight.Bold)
                // A rank of 0 is the default from rangeStatsOf when the server gives none, so the
                // team-rank suffix is left out.
                Text("${stats.total} 笔" + if (stats.rank > 0) " · 团队第 ${stats.rank} 名" else "", fontSize = 11.sp)
                // The bar fills by the share of the team's best, already clamped to 0..1 by
                // rangeStatsOf.
                LinearProgressIndicator(progress = { stats.ratio.toFloat() }, modifier = Modifier.fillMaxWidth(), color = gradientA.first)
                if (expanded.value) {
                    Text("${dayNumberText(stats.start)} - ${dayNumberText(stats.end)}", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // These are copied into locals so that the null check below covers the exact
                    // values given to formatCents.
                    val min = stats.minValue
                    val max = stats.maxValue
                    Text(
                        if (min != null && max != null) "团队 ¥${formatCents(min)} ~ ¥${formatCents(max)}" else "团队暂无提成",
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/**
 * 我的提成 for a month: the totals, the comparison with last month, the composition, the
 * six-month trend (a bar picks its month), the rules (a tap filters the entries by rule), the
 * entries and every month with commission. An admin may pick another member (选择成员).
 */
@Composable
fun CommissionScreen(onBack: () -> Unit) {
    // The month is saved across recreation. The rule filter and expanded flag are only remembered,
    // so they reset with the screen.
    val month = rememberSaveable { mutableStateOf(currentMonth()) }
    val ruleFilter = remember { mutableStateOf("") }
    val expanded = remember { mutableStateOf(false) }
    // Holds the picked member as id to display name. Null means the signed-in user's own
    // commission, and then no user_id is sent.
    var member by remember { mutableStateOf<Pair<String, String>?>(null) }
    var picking by remember { mutableStateOf(false) }
    val runner = rememberAsyncActionState()
    val scope = rememberCoroutineScope()
    // Collected as state, so the 选择成员 button follows the current org's admin flag. No current org
    // counts as not admin.
    val isAdmin = OrgManager.state.collectAsState().value.current?.isAdmin == true
    // Keyed on month and member, so picking either builds a new RequestState. The query gets
    // `&user_id=<id>` only when a member is picked.
    val request = remember(month.value, member) {
        val who = member?.first?.let { "&user_id=$it" }.orEmpty()
        RequestState(null, scope, { AttendanceApi.get(WorkCenterPages.orgsApiPath() + "/my-commission?month=" + month.value + who) }, null)
    }
    // Runs once per new request. The filter is cleared first so a rule picked for one month or
    // member does not hide the entries of the next.
    LaunchedEffect(request) {
        ruleFilter.value = ""
        request.load()
    }
    // Anything that is not a JSON object, including null before the first load, counts as no data.
    val data = request.getValue() as? JsonObject
    Column(Modifier.fillMaxSize()) {
        PageHeader(if (member == null) "我的提成" else "提成 · ${member!!.second}", onBack)
        HudMessage(runner, Modifier.padding(horizontal = 16.dp))
        if (isAdmin) {
            OutlinedButton(onClick = { picking = true }, modifier = Modifier.padding(horizontal = 16.dp)) {
                // The label gets the picked member's name, or empty text while viewing oneself.
                with(OutlinedButtonLabel(member?.second.orEmpty())) { drawLabel() }
            }
        }
        MonthSwitcher(month)
        // The body is drawn only when the placeholder helper reports no waiting and data is
        // present.
        val waiting = showRequestPlaceholder(request, data == null)
        if (!waiting && data != null) CommissionBody(data, month, ruleFilter, expanded)
    }
    if (picking) {
        // This loader lives inside `if (picking)`, so it leaves composition when the dialog closes
        // and loads the member list again on each opening.
        val members = rememberLoader(Unit, emptyList<Pair<String, String>>()) { loadMemberOptions() }
        OptionPickerDialog(
            "选择成员", members.value, setOfNotNull(member?.first), false,
            onConfirm = { picked ->
                member = picked.firstOrNull()?.let { id -> id to (members.value.firstOrNull { it.first == id }?.second ?: id) }
                picking = false
            },
            onDismiss = { picking = false },
        )
    }
}

/**
 * Lays out the loaded month as one lazy list: summary, comparison, trend, rule composition, the
 * filtered entries, then the months with commission. Clicking a rule or a month writes into the
 * shared [ruleFilter] or [month] state, and that drives the recomposition or reload.
 */
@Composable
private fun CommissionBody(data: JsonObject, month: MutableState<String>, ruleFilter: MutableState<String>, expanded: MutableState<Boolean>) {
    val rules = data.getObjectList("rules")
    // A blank filter keeps every entry. Otherwise only entries whose rule_id equals the filter are
    // kept.
    val entries = data.getObjectList("entries").filter { ruleFilter.value.isBlank() || it.getFirstNonBlankString("rule_id") == ruleFilter.value }
    val trend = data.getObjectList("trend")
    val months = data.getObjectList("months")
    val compare = data.getObject("compare")
    // Empty when there is no filter or the filtered rule is not in this month's rules. The history
    // header then gets 清除筛选 as its label.
    val filterName = rules.firstOrNull { it.getFirstNonBlankString("rule_id") == ruleFilter.value }?.getFirstNonBlankString("rule_name").orEmpty()
    LazyColumn(Modifier.fillMaxSize()) {
        // The item content object is built and then invoked with this LazyItemScope.
        item { SummaryItemContent(data, rules, month)(this) }
        // Index 0 is the current side and 1 the previous one. The amounts are read again here so a
        // missing side gives null rather than 0.
        item {
            GoalsItemContent(
                rangeStatsOf(compare?.getObject("current"), 0),
                rangeStatsOf(compare?.getObject("previous"), 1),
                compare?.getObject("current")?.getDouble("amount_fen"),
                compare?.getObject("previous")?.getDouble("amount_fen"),
                expanded,
            ).content(this)
        }
        // The chart scale is the largest monthly total. It falls back to 1.0 when the trend is
        // empty or its largest total is not above 0, so the scale is never 0.
        item { TrendChartItem(trend, trend.maxOfOrNull { it.getDouble("total_fen") }?.takeIf { it > 0 } ?: 1.0, month) }
        item { ItemsItem(rules) }
        // With no rules, only an empty text is shown. Otherwise a composition header is followed
        // by one row per rule, and each row can set [ruleFilter].
        if (rules.isEmpty()) {
            item(content = slot(ComposableSingletonsWorkCenterPerf.emptyPerfItemsText))
        } else {
            item(content = slot(ComposableSingletonsWorkCenterPerf.perfCompositionText))
            items(rules.size) { index -> RuleRowItem(rules, ruleFilter)(this, index) }
        }
        // Receives the already-filtered entries, so any count it shows reflects the active filter.
        item { HistoryHeaderItem(entries, ruleFilter, filterName.ifBlank { "清除筛选" })(this) }
        if (entries.isEmpty()) {
            item { EmptyHistoryItem(month)(this) }
        } else {
            // One row per filtered entry. There are no keys, so rows are tracked by position.
            items(entries.size) { index -> CommissionEntryRow(entries[index]) }
        }
        if (months.isNotEmpty()) {
            // The month list appears only when the server lists at least one month.
            item(content = slot(ComposableSingletonsWorkCenterPerf.monthFilterText))
            items(months.size) { index ->
                val row = months[index]
                val m = row.getFirstNonBlankString("month")
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = MonthSelectAction(m, month)).padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // The month that is currently selected is shown in bold.
                    Text(monthLabel(m), Modifier.weight(1f), fontSize = 14.sp, fontWeight = if (m == month.value) FontWeight.Bold else FontWeight.Normal)
                    // The entry count and total come straight from the month row, independent of
                    // the rule filter.
                    Text("${row.getInt("entry_count")} 笔  ¥${formatCents(row.getDouble("total_fen"))}", fontSize = 13.sp)
                }
            }
        }
    }
}

/** One commission entry: its rule, order and customer, when, and the amount. */
@Composable
private fun CommissionEntryRow(entry: JsonObject) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(Modifier.weight(1f)) {
            // A blank rule_name falls back to 提成.
            Text(entry.getFirstNonBlankString("rule_name").ifBlank { "提成" }, fontSize = 14.sp)
            // Parts that come out blank are dropped before joining, so a missing order number or
            // customer leaves no stray separator.
            Text(
                listOf(entry.getFirstNonBlankString("order_no"), entry.getFirstNonBlankString("customer_name"), formatDate(entry.getDouble("at")))
                    .filter { it.isNotBlank() }.joinToString(" · "),
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The amount is shown with the same ¥ formatCents form as the other commission figures.
        Text("¥" + formatCents(entry.getDouble("amount_fen")), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
