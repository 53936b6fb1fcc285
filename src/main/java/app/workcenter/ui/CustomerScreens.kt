/*
 * Renders a customer list screen and a customer detail screen in Compose, built from JSON objects
 * returned by the service API. The list screen loads pages through one cancellable job and appends
 * each page. Only when no filter is set does it copy the result into CustomerListCache, and the
 * detail screen later reads a customer's lifecycle state for its header from that same cache. The
 * detail screen loads the profile, member names and follow activities in order, then shows one of
 * four tabs; three of these are LazyListScope extensions that add items straight into the screen's
 * LazyColumn. Shared maps turn stored keys into labels and chip colors, and unknown keys fall back
 * to the raw text or to no chip at all.
 */
package app.workcenter.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.ui.common.AppTopBar
import app.workcenter.ui.widgets.Avatar
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.org.OrgManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// ── SHARED DATA & HELPERS ──

private val surfaceColor = Color.White

// key, label, (background, text) colors
private val lifecycleStages = listOf(
    Triple("new", "新客", Pair(0xFFE2E8F0, 0xFF475569)),
    Triple("following", "跟进中", Pair(0xFFDBEAFE, 0xFF1D4ED8)),
    Triple("deal", "已成交", Pair(0xFFDCFCE7, 0xFF15803D)),
    Triple("revisit", "复诊", Pair(0xFFE0F2FE, 0xFF0369A1)),
    Triple("dormant", "沉睡", Pair(0xFFFEF3C7, 0xFFB45309)),
    Triple("churned", "流失", Pair(0xFFFEE2E2, 0xFFB91C1C)),
)

// source key -> label, (background, text) colors
private val tagStyles = mapOf(
    "wecom_friend_external" to Pair("企微外部好友", Pair(0xFFDBEAFE, 0xFF1D4ED8)),
    "wecom_friend_internal" to Pair("企微内部同事", Pair(0xFFD1FAE5, 0xFF067647)),
    "wecom_friend" to Pair("企微好友", Pair(0xFFDBEAFE, 0xFF1D4ED8)),
    "wecom_group" to Pair("企微群", Pair(0xFFFEF3C7, 0xFFB45309)),
    "手动添加" to Pair("手动添加", Pair(0xFFEDE9FE, 0xFF6D28D9)),
    "系统添加" to Pair("系统添加", Pair(0xFFE0E7FF, 0xFF4338CA)),
)

/**
 * Maps a follow activity's result key to its label; FollowHistorySection drops the label when the
 * key is not listed here.
 */
private val followStatusLabels = mapOf(
    "interested" to "有意向",
    "following" to "继续跟进",
    "booked" to "已预约",
    "deal" to "已成交",
    "no_intent" to "暂无意向",
    "unreachable" to "联系不上",
    "refused" to "客户拒绝",
    "fake" to "虚假线索",
    "mismatch" to "需求不匹配",
)

/**
 * Contact method keys for follow activities; a method not listed here shows no label.
 */
private val contactMethodLabels = mapOf(
    "phone" to "电话", "wechat" to "微信", "visit" to "到店", "sms" to "短信", "other" to "其他"
)

/**
 * Accent stripe colors for customer rows, picked from the hash of the displayed name, so a given
 * name always gets the same color.
 */
private val avatarColors = listOf(
    0xFF2E5BFF, 0xFF3B82F6, 0xFF10B981, 0xFF8B5CF6,
    0xFF06A6D4, 0xFFEC4F9F, 0xFFF79009, 0xFF475467
)

/**
 * Owner scope keys, sent as the view parameter of the customer query, paired with chip labels;
 * only the "all" scope, with no other filter, lets a loaded list be cached.
 */
private val ownerScopes = listOf("all" to "所有", "self" to "我的", "pool" to "公共池")

/**
 * Converts an amount in fen (hundredths of a yuan) to a two-decimal string, e.g. 12345.0 becomes
 * 123.45 and 5.0 becomes 0.05; the parameter is named cents but receives values from the *_fen
 * fields.
 */
private fun formatYuan(cents: Double): String {
    val yuan = cents / 100.0
    return String.format("%.2f", yuan)
}

/**
 * Key extractors for lazy list items; Compose requires keys to be unique within one list, so each
 * id must occur only once among the items shown.
 */
private fun customerIdOf(it: JsonObject): String = getString(it, "customer_id")
private fun logIdOf(it: JsonObject): String = getString(it, "log_id")
private fun cardHolderIdOf(it: JsonObject): String = getString(it, "card_holder_id")

/**
 * Trims the key before the lookup, so " wecom_group " still finds its label; unknown keys come
 * back trimmed but untranslated.
 */
private fun translateSource(key: String): String = tagStyles[key.trim()]?.first ?: key.trim()

// Non-blank string entries of a JSON array field; empty when the field is not an array.
private fun stringListOf(obj: JsonObject, key: String): List<String> =
    (obj[key] as? JsonArray)
        ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        ?.filter { it.isNotBlank() }
        ?: emptyList()

/**
 * Secondary text color read from the current theme, which is why it must be called inside
 * composition.
 */
@Composable
private fun mutedColor(): Color = MaterialTheme.colorScheme.onSurfaceVariant

// ── COMPONENTS ──

@Composable
private fun lifecycleChip(stage: String) {
    // Draws nothing for a stage missing from lifecycleStages, including an empty string, so
    // callers can pass a missing state without checking it first.
    lifecycleStages.firstOrNull { it.first == stage }?.let { (_, label, colors) ->
        tagChip(label, colors.first, colors.second)
    }
}

@Composable
private fun sourceChip(source: String) {
    // A blank source produces no chip; an unknown source shows its trimmed text in the fallback
    // colors.
    if (source.isBlank()) return
    val style = tagStyles[source.trim()]
    tagChip(
        style?.first ?: source.trim(),
        style?.second?.first ?: 0xFFEEF2FF,
        style?.second?.second ?: 0xFF4F7CFF,
    )
}

/**
 * Colors arrive as ARGB Long values and are wrapped with Color(Long); the 50 percent corner radius
 * gives pill-shaped ends at any height.
 */
@Composable
private fun tagChip(text: String, bg: Long, textColor: Long) {
    Box(
        modifier = Modifier
            .background(Color(bg), RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(text, color = Color(textColor), fontSize = 11.sp, maxLines = 1)
    }
}

/**
 * A selected chip fills with the theme primary color and drops its border; an unselected chip gets
 * a thin outline on the white surface.
 */
@Composable
private fun filterChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        color = if (selected) MaterialTheme.colorScheme.primary else surfaceColor,
        border = if (selected) null else BorderStroke(0.5.dp, Color(0xFFD0D5DD)),
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
        )
    }
}

/**
 * White card with 16dp padding and 10dp spacing between children; it groups info lines and list
 * entries on the detail tabs.
 */
@Composable
private fun sectionCard(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = surfaceColor,
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { content() }
    }
}

@Composable
private fun infoLine(label: String, value: String) {
    Row(verticalAlignment = Alignment.Top) {
        Text(label, modifier = Modifier.width(72.dp), color = mutedColor(), fontSize = 13.sp)
        // A blank value shows as a dash so every label keeps a visible value; the fixed 72dp label
        // column lines the values up across rows.
        Text(value.ifBlank { "—" }, modifier = Modifier.weight(1f), fontSize = 14.sp)
    }
}

/**
 * One list row: accent stripe, avatar, name with lifecycle chip, phone and level, source and
 * owner, balance and last visit, then up to six wecom_tags entries; a tap anywhere on the surface
 * calls onClick.
 */
@Composable
private fun customerRow(
    customer: JsonObject,
    ownerNames: Map<String, String>,
    onClick: () -> Unit,
) {
    val name = getString(customer, "name").ifBlank { "（未命名）" }
    // Masking with 0x7fffffff clears the sign bit so the modulo cannot go negative; a hash of -1
    // becomes 2147483647, and 2147483647 % 8 = 7 selects the last color.
    val accentColor = avatarColors[(name.hashCode() and 0x7fffffff) % avatarColors.size]
    val ownerUid = getString(customer, "owner_user_id")
    // A blank owner means the customer is in the public pool. A non-blank id missing from
    // ownerNames shows the unmatched label, which is what every owned row shows while member names
    // are still loading or after that fetch failed.
    val ownerLabel = if (ownerUid.isBlank()) "公共池" else (ownerNames[ownerUid] ?: "未匹配成员")
    val wecomTags = stringListOf(customer, "wecom_tags")
    val lastVisit = getNumber(customer, "last_visit_at")

    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = surfaceColor,
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
            Box(
                Modifier
                    .width(3.dp)
                    .height(44.dp)
                    .background(Color(accentColor), RoundedCornerShape(2.dp))
            )
            Spacer(Modifier.width(10.dp))
            Avatar(name, null, 44.dp)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        name,
                        modifier = Modifier.weight(1f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                    lifecycleChip(getString(customer, "lifecycle_state"))
                }
                val phone = getString(customer, "phone").ifBlank { "未留手机号" }
                // Turning a blank level into null lets listOfNotNull drop it, so the line holds
                // just the phone text instead of ending in a dangling separator.
                val level = getString(customer, "level").ifBlank { null }
                Text(
                    listOfNotNull(phone, level?.let { "等级 $it" }).joinToString(" · "),
                    color = mutedColor(),
                    fontSize = 13.sp
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    sourceChip(getString(customer, "source"))
                    Text("归属 $ownerLabel", color = mutedColor(), fontSize = 12.sp, maxLines = 1)
                }
                // The balance is always listed, while the last-visit date is added only for a
                // positive timestamp; the two parts are joined by two spaces.
                val stats = buildList {
                    add("卡余额 ¥" + formatYuan(getNumber(customer, "card_balance_fen")))
                    if (lastVisit > 0.0) add("最近到店 " + formatDate(lastVisit))
                }.joinToString("  ")
                Text(stats, color = mutedColor(), fontSize = 12.sp)
                if (wecomTags.isNotEmpty()) {
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Only the first six tags are drawn, and the row scrolls horizontally when
                        // they are wider than the card.
                        for (tag in wecomTags.take(6)) {
                            tagChip(tag, 0xFFF1F5F9, 0xFF475569)
                        }
                    }
                }
            }
        }
    }
}

// ── CUSTOMER DETAIL SCREEN ──

private val detailTabs = listOf("基本信息", "会员卡", "跟进记录", "消费流水")

/**
 * Shows one customer's profile as a header, a tab row and the selected tab's content, all in one
 * LazyColumn, plus a dialog for writing a follow-up. With openFollow set, the screen starts on the
 * follow tab with the dialog already open.
 */
@Composable
fun CustomerDetailScreen(
    customerId: String,
    openFollow: Boolean,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Holds the whole profile response; the customer object, balances, cards, tags and recent
    // balance logs are all read from it.
    var customerDetail by remember { mutableStateOf<JsonObject?>(null) }
    var activities by remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    var memberNames by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    var loadError by remember { mutableStateOf<String?>(null) }
    var activeTab by remember { mutableStateOf(if (openFollow) 2 else 0) }
    var showFollowDialog by remember { mutableStateOf(openFollow) }
    var followText by remember { mutableStateOf("") }
    var isSaving by remember { mutableStateOf(false) }
    var followError by remember { mutableStateOf<String?>(null) }

    // Lifecycle state is taken from the cached customer list.
    val lifecycleState = CustomerListCache.customers
        .firstOrNull { getString(it, "customer_id") == customerId }
        ?.let { getString(it, "lifecycle_state") } ?: ""

    // Keyed on customerId, so the loads run again if the same screen is reused for another
    // customer. The three requests run in sequence. A failed profile request leaves customerDetail
    // null and skips the other two requests. A failed activities request leaves the profile on
    // screen beside the error text, and fetchMemberNames handles its own errors.
    LaunchedEffect(customerId) {
        try {
            val orgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
            customerDetail = ServiceLocator.api.customerProfile(orgId, customerId)
            memberNames = fetchMemberNames(orgId)
            activities = fetchActivities(orgId, customerId)
        } catch (e: Exception) {
            loadError = "加载失败：${e.message ?: "网络异常"}"
        }
    }

    // Stays null until the profile response has been stored; the branches below use it to choose
    // between loading, error and content.
    val customer = customerDetail?.let { getObject(it, "customer") }

    Column(Modifier.fillMaxSize()) {
        AppTopBar(
            customer?.let { getString(it, "name") }?.ifBlank { null } ?: "客户档案",
            onBack
        )

        loadError?.let {
            Text(
                it,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp
            )
        }

        // With no customer, the spinner shows only while no error is set; after a failed load,
        // only the error text remains.
        if (customer == null) {
            if (loadError == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        } else {
            // customer is derived from customerDetail, so reaching this branch means
            // customerDetail is already set.
            val detail = customerDetail!!
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                item {
                    CustomerDetailHeader(customer, detail, lifecycleState)
                }
                item {
                    ScrollableTabRow(
                        selectedTabIndex = activeTab,
                        modifier = Modifier.fillMaxWidth(),
                        edgePadding = 0.dp,
                        containerColor = Color.White,
                    ) {
                        detailTabs.forEachIndexed { index, tabName ->
                            Tab(
                                selected = activeTab == index,
                                onClick = { activeTab = index },
                                text = { Text(tabName, fontSize = 13.sp, fontWeight = if (activeTab == index) FontWeight.SemiBold else FontWeight.Normal) }
                            )
                        }
                    }
                }
                // Tab indices follow the order of detailTabs, and index 3 lands in the else
                // branch. Only the basic-info tab is a composable wrapped in item; the other
                // sections add their own items to this list.
                when (activeTab) {
                    0 -> item { BasicInfoSection(customer, detail, memberNames) }
                    1 -> MemberCardSection(detail)
                    // Handler for the section's add button: clears text and error left from an
                    // earlier attempt before reopening the dialog.
                    2 -> FollowHistorySection(activities) {
                        followText = ""
                        followError = null
                        showFollowDialog = true
                    }
                    else -> PurchaseHistorySection(detail)
                }
            }
        }
    }

    // Drawn outside the Column so it overlays the whole screen; while a save is running, outside
    // taps and the cancel button do nothing.
    if (showFollowDialog) {
        AlertDialog(
            onDismissRequest = { if (!isSaving) showFollowDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isSaving = true
                        followError = null
                        scope.launch {
                            // On success the activities are fetched again rather than appended
                            // locally, then the dialog closes and the follow tab is selected so
                            // the new entry is visible. On failure the dialog stays open with the
                            // error and keeps the text for another try.
                            try {
                                val orgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
                                ServiceLocator.api.createCustomerActivity(orgId, customerId, "follow", followText.trim())
                                activities = fetchActivities(orgId, customerId)
                                showFollowDialog = false
                                activeTab = 2
                            } catch (e: Exception) {
                                followError = "保存失败：${e.message ?: "网络异常"}"
                            }
                            // Reached after both the success path and the caught failure, which
                            // re-enables the buttons.
                            isSaving = false
                        }
                    },
                    enabled = followText.isNotBlank() && !isSaving,
                ) {
                    Text(if (isSaving) "保存中…" else "保存")
                }
            },
            dismissButton = {
                TextButton(onClick = { showFollowDialog = false }, enabled = !isSaving) {
                    Text("取消")
                }
            },
            title = { Text("写跟进") },
            text = {
                Column {
                    // Input is cut to 500 characters as it is typed; save stays disabled while the
                    // text is blank, and the trimmed text is what gets sent.
                    OutlinedTextField(
                        value = followText,
                        onValueChange = { followText = it.take(500) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("跟进内容") },
                        minLines = 3,
                    )
                    followError?.let {
                        Text(
                            it,
                            modifier = Modifier.padding(top = 6.dp),
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 12.sp
                        )
                    }
                }
            },
        )
    }
}

/**
 * Top summary card; lifecycleState comes from the list cache, so a customer not present in that
 * cache gets no lifecycle chip.
 */
@Composable
private fun CustomerDetailHeader(customer: JsonObject, detail: JsonObject, lifecycleState: String) {
    val name = getString(customer, "name").ifBlank { "客户" }
    // Only balances of type pay and gift are summed, and any other type is ignored; e.g. pay 10000
    // and gift 2500 fen give 12500, shown as 125.00.
    val balance = getObjectList(detail, "balances")
        .filter { getString(it, "balance_type") == "pay" || getString(it, "balance_type") == "gift" }
        .sumOf { getNumber(it, "amount_fen") }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFFEEF2FF),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Avatar(name, null, 56.dp)
                Spacer(Modifier.width(14.dp))
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        lifecycleChip(lifecycleState)
                        if (getString(customer, "level").isNotBlank()) {
                            tagChip(getString(customer, "level") + "级", 0xFFEDE9FE, 0xFF6D28D9)
                        }
                        sourceChip(getString(customer, "source"))
                    }
                }
            }

            val phone = getString(customer, "phone").ifBlank { null }
            // A blank phone or code and a non-positive creation time become null and are dropped
            // by listOfNotNull, so the line holds only the parts present, separated by three
            // spaces.
            val code = getString(customer, "code").ifBlank { null }?.let { "# $it" }
            val createdAt = getNumber(customer, "created_at").takeIf { it > 0.0 }
            val contactLine = listOfNotNull(
                phone,
                code,
                createdAt?.let { "添加于 " + formatDate(it) }
            ).joinToString("   ")
            Text(contactLine, color = mutedColor(), fontSize = 13.sp)
            Text(
                "卡余额 ¥" + formatYuan(balance),
                color = Color(0xFF6D28D9),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Renders the profile fields and the tags as two cards; every blank field falls back to a dash
 * through infoLine.
 */
@Composable
private fun BasicInfoSection(customer: JsonObject, detail: JsonObject, memberNames: Map<String, String>) {
    val name = getString(customer, "name")
    val phone = getString(customer, "phone")
    val gender = getString(customer, "gender")
    val birthday = getString(customer, "birthday")
    val source = getString(customer, "source")
    val level = getString(customer, "level")
    val status = getString(customer, "service_status")
    val createdAt = getNumber(customer, "created_at")
    val note = getString(customer, "note")
    val code = getString(customer, "code")
    val ownerUid = getString(customer, "owner_user_id")
    val tags = getObjectList(detail, "tags")
    val wecomTags = stringListOf(detail, "wecom_tags")

    // Accepts English words, Chinese characters or the numeric codes 1 and 2; any other value
    // becomes blank and shows as a dash.
    val genderText = when (gender) {
        "male", "男", "1" -> "男"
        "female", "女", "2" -> "女"
        else -> ""
    }

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        sectionCard {
            infoLine("姓名", name)
            infoLine("手机号", phone)
            infoLine("编号", code)
            infoLine("性别", genderText)
            infoLine("生日", birthday)
            infoLine("客户来源", translateSource(source))
            infoLine("客户等级", level)
            infoLine("服务状态", status)
            // Same owner rule as the list row: blank means the public pool, and an id not found
            // among member names shows the unmatched label.
            val ownerName = if (ownerUid.isBlank()) "公共池" else (memberNames[ownerUid] ?: "未匹配成员")
            infoLine("归属员工", ownerName)
            // A non-positive timestamp is passed as an empty string instead of being formatted.
            infoLine("添加时间", createdAt.takeIf { it > 0.0 }?.let { formatDateTime(it) } ?: "")
            infoLine("备注", note)
        }

        sectionCard {
            Text("客户标签", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // Objects from tags and strings from wecom_tags share one scrolling row, object tags
            // first; the placeholder appears only when both lists are empty.
            if (tags.isEmpty() && wecomTags.isEmpty()) {
                Text("暂无标签", color = mutedColor(), fontSize = 13.sp)
            } else {
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (tag in tags) {
                        tagChip(getString(tag, "name"), 0xFFE0E7FF, 0xFF4338CA)
                    }
                    for (tag in wecomTags) {
                        tagChip(tag, 0xFFDBEAFE, 0xFF1D4ED8)
                    }
                }
            }
        }
    }
}

/**
 * Adds items to the caller's LazyColumn instead of composing one item: first a card listing every
 * balance, then one card per membership card. Balance rows are labeled with the raw balance_type
 * and include every type, unlike the pay-plus-gift total in the header.
 */
private fun LazyListScope.MemberCardSection(detail: JsonObject) {
    val cards = getObjectList(detail, "cards")
    val balances = getObjectList(detail, "balances")
    item {
        sectionCard {
            Text("账户余额", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            for (balance in balances) {
                infoLine(getString(balance, "balance_type"), "¥" + formatYuan(getNumber(balance, "amount_fen")))
            }
        }
    }
    // The placeholder comes after the balance card, which is always added even when there are no
    // balances.
    if (cards.isEmpty()) {
        item { Text("暂无会员卡", color = mutedColor(), fontSize = 13.sp) }
    }
    // Each card shows only its name, and the cards are keyed by card_holder_id.
    items(cards, key = { cardHolderIdOf(it) }) { card ->
        sectionCard {
            Text(getString(card, "card_name"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Adds a header row with the entry count and the add button, then one card per activity keyed by
 * log_id; the count is taken after fetchActivities has removed system entries.
 */
private fun LazyListScope.FollowHistorySection(
    activities: List<JsonObject>,
    onAdd: () -> Unit,
) {
    item {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "共 ${activities.size} 条",
                modifier = Modifier.weight(1f),
                color = Color.Gray,
                fontSize = 13.sp
            )
            Button(onClick = onAdd) { Text("写跟进") }
        }
    }
    if (activities.isEmpty()) {
        item { Text("暂无跟进记录", color = mutedColor(), fontSize = 13.sp) }
    }
    // Unknown method or result keys map to null and are dropped; when neither is known, meta is
    // empty and no meta text is drawn.
    items(activities, key = { logIdOf(it) }) { log ->
        val meta = listOfNotNull(
            contactMethodLabels[getString(log, "method")],
            followStatusLabels[getString(log, "result")]
        ).joinToString(" · ")
        sectionCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    formatDateTime(getNumber(log, "created_at")),
                    modifier = Modifier.weight(1f),
                    color = mutedColor(),
                    fontSize = 12.sp
                )
                if (meta.isNotBlank()) Text(meta, color = mutedColor(), fontSize = 12.sp)
            }
            Text(getString(log, "content"), fontSize = 14.sp)
        }
    }
}

/**
 * Puts every recent balance log into a single card as date and amount lines; an empty list adds
 * only the placeholder and returns before the card is added.
 */
private fun LazyListScope.PurchaseHistorySection(detail: JsonObject) {
    val logs = getObjectList(detail, "recent_balance_logs")
    if (logs.isEmpty()) {
        item { Text("暂无消费流水", color = mutedColor(), fontSize = 13.sp) }
        return
    }
    item {
        sectionCard {
            // Amounts are printed as stored, so a negative amount_fen reads with a minus after the
            // currency sign, e.g. -1500 fen shows as ¥-15.00.
            for (log in logs) {
                infoLine(formatDateTime(getNumber(log, "created_at")), "¥" + formatYuan(getNumber(log, "amount_fen")))
            }
        }
    }
}

// ── CUSTOMER LIST SCREEN ──

@Composable
fun CustomerListScreen(
    onBack: () -> Unit,
    onOpenCustomer: (customerId: String) -> Unit,
) {
    // Lists customers with keyword, owner-scope and lifecycle-stage filters and loads further
    // pages on demand; this scope owns loadJob, so leaving the screen cancels a running load.
    val scope = rememberCoroutineScope()
    // Used only to check that the cache belongs to the current org; requests use the org id from
    // tokenStore instead.
    val orgId = OrgManager.state.value.current?.orgId ?: ""
    // The cached unfiltered list is reused when it belongs to the current org.
    val hasCache = CustomerListCache.orgId == orgId && CustomerListCache.customers.isNotEmpty()

    var keyword by remember { mutableStateOf("") }
    var ownerScope_ by remember { mutableStateOf("all") }
    var followStatusFilter by remember { mutableStateOf("") }
    // Cached values seed these states only on first composition, since remember keeps them
    // afterwards; customers, total and page together decide where the next "load more" starts.
    var customers by remember { mutableStateOf(if (hasCache) CustomerListCache.customers else emptyList()) }
    var customerTotal by remember { mutableStateOf(if (hasCache) CustomerListCache.total else 0) }
    var customerPage by remember { mutableStateOf(if (hasCache) CustomerListCache.page else 1) }
    var isSearching by remember { mutableStateOf(false) }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    var memberNames by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Keeps the most recent load so that a reset can cancel it before starting a new one.
    var loadJob by remember { mutableStateOf<Job?>(null) }

    fun loadCustomers(reset: Boolean) {
        // A "load more" call made while a load is running returns at once and is not queued. A
        // reset cancels the running load and starts again with the current filters.
        if (isSearching && !reset) return
        // Cancelling first means an older load that finishes late cannot overwrite the results of
        // newer filters.
        loadJob?.cancel()
        loadJob = scope.launch {
            isSearching = true
            errorMsg = null
            try {
                // A reset always fetches page 1, while "load more" asks for the page after the
                // last loaded one, e.g. page 2 after page 1.
                val pageNum = if (reset) 1 else customerPage + 1
                val currentOrgId = ServiceLocator.tokenStore.currentOrgId() ?: ""
                // Computed from the same filter values sent in the request below, before any
                // suspension, so the caching decision matches the request actually made.
                val unfiltered = keyword.isBlank() && ownerScope_ == "all" && followStatusFilter.isBlank()
                val result = ServiceLocator.api.customers(
                    currentOrgId,
                    keyword.trim().ifBlank { null },
                    pageNum,
                    view = ownerScope_,
                    lifecycleState = followStatusFilter.ifBlank { null },
                )
                val items = getObjectList(result, "items")
                // A reset replaces the list, and a further page is appended to what is shown, e.g.
                // 20 rows plus 20 more gives 40.
                customers = if (reset) items else customers + items
                // Total is refreshed from every response, so the footer always compares the row
                // count with the latest total.
                customerTotal = getNumber(result, "total").toInt()
                customerPage = pageNum
                // Only the unfiltered list is cached.
                if (unfiltered) {
                    // Copies the accumulated list, not just this page, so restoring the cache
                    // brings back every page loaded so far together with the matching page number.
                    CustomerListCache.orgId = currentOrgId
                    CustomerListCache.customers = customers
                    CustomerListCache.total = customerTotal
                    CustomerListCache.page = customerPage
                    CustomerListCache.loadedAt = System.currentTimeMillis()
                }
            } catch (e: CancellationException) {
                // Rethrowing skips both the error message and the isSearching reset; a cancel
                // comes either from leaving the screen or from a newer load, which sets
                // isSearching itself.
                throw e
            } catch (e: Exception) {
                errorMsg = "加载失败：${e.message ?: "网络异常"}"
            }
            // Reached after success or a handled error; this re-enables "load more" and removes
            // the footer spinner.
            isSearching = false
        }
    }

    // Runs once each time the screen enters composition; member names are awaited before the list
    // decision, so a slow names request also delays the first refresh.
    LaunchedEffect(Unit) {
        memberNames = fetchMemberNames(ServiceLocator.tokenStore.currentOrgId() ?: "")
        // Refresh when nothing is cached or the cache is older than one minute.
        if (!hasCache || System.currentTimeMillis() - CustomerListCache.loadedAt > 60_000L) {
            // loadCustomers launches its own job, so this effect finishes without waiting for the
            // list.
            loadCustomers(true)
        }
    }

    Column(Modifier.fillMaxSize()) {
        AppTopBar("客户管理", onBack)

        // Typing only updates keyword; a search runs on the keyboard's search action, or when a
        // filter chip triggers a reset that picks up the current keyword.
        OutlinedTextField(
            value = keyword,
            onValueChange = { keyword = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            placeholder = { Text("搜索姓名 / 电话 / 编码 / 地址") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { loadCustomers(true) }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        Row(
            Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Tapping the scope that is already selected does nothing; a new scope reloads from
            // page 1.
            for ((key, label) in ownerScopes) {
                filterChip(label, ownerScope_ == key) {
                    if (ownerScope_ != key) {
                        ownerScope_ = key
                        loadCustomers(true)
                    }
                }
            }
            Spacer(Modifier.width(4.dp))
            // Clears the stage filter and reloads only when a stage is currently selected.
            filterChip("全部状态", followStatusFilter.isBlank()) {
                if (followStatusFilter.isNotBlank()) {
                    followStatusFilter = ""
                    loadCustomers(true)
                }
            }
            // Tapping the selected stage clears it and tapping another selects it; both reload,
            // and the selected key is sent as the lifecycleState query parameter.
            for ((key, label) in lifecycleStages) {
                filterChip(label, followStatusFilter == key) {
                    followStatusFilter = if (followStatusFilter == key) "" else key
                    loadCustomers(true)
                }
            }
        }

        errorMsg?.let { msg ->
            Text(
                msg,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Rows are keyed by customer_id, so each id must appear only once across all loaded
            // pages.
            items(customers, key = { customerIdOf(it) }) { c ->
                customerRow(c, memberNames) { onOpenCustomer(customerIdOf(c)) }
            }
            item {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Order matters: the spinner wins while a load runs, then the load-more button
                    // while fewer rows than the total are loaded (e.g. 20/45), and otherwise the
                    // total count.
                    when {
                        isSearching -> CircularProgressIndicator()
                        customers.size < customerTotal -> TextButton(onClick = { loadCustomers(false) }) {
                            Text("加载更多（${customers.size}/$customerTotal）")
                        }
                        else -> Text("共 $customerTotal 条", color = mutedColor(), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

// ── API CALLS ──

private suspend fun fetchMemberNames(orgId: String): Map<String, String> =
    runCatching {
        // Maps user id to nickname; any failure yields an empty map, so owners show as unmatched
        // instead of the screen failing.
        ServiceLocator.api.memberNames(orgId).items.associate { it.userId to it.nickname }
    }.getOrDefault(emptyMap())

/**
 * Requests follow-type activities and keeps only entries whose is_system number equals 0; request
 * errors propagate to the caller, which turns them into loadError or followError.
 */
private suspend fun fetchActivities(orgId: String, customerId: String): List<JsonObject> {
    val result = ServiceLocator.api.customerActivities(orgId, customerId, "follow")
    return getObjectList(result, "items").filter { getNumber(it, "is_system") == 0.0 }
}
