/*
 * Renders the attendance screen, with three bottom tabs for punching, applications and statistics,
 * all driven by one view model's state flow. AttendanceScreen collects vm.uiState, refreshes once
 * on entry, and owns the make-up request and revoke dialogs, passing callbacks down to the tab
 * composables. Location permission goes through an activity-result launcher. A punch tapped before
 * permission is held in vm.pendingPunch and resumed once any permission is granted. PunchTab ticks
 * a clock every second, rebuilds the day's timeline once a minute, and draws it with NodeRow,
 * ClockCard and LocationStatusLine.
 */
@file:JvmName("AttendanceScreen")

package attendance

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmevex.work.core.location.LocationProvider
import app.schedule.ActionItem
import app.schedule.ActionKind
import app.schedule.getBooleanOrFalse
import app.schedule.makeupTypeOptions
import components.AsyncActionFeedback
import components.ConfirmDialog
import components.FormDialog
import components.StatusTag
import components.rememberAsyncAction
import components.stringList
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 上班考勤：Compose Material3 界面。 */

private val ColorPrimary = androidx.compose.ui.graphics.Color(0xFF3370FF)
/**
 * Shared palette for status text, tags and the punch circle; statusLabel, NodeRow and
 * LocationStatusLine pick among these by attendance and location state.
 */
private val ColorWarning = androidx.compose.ui.graphics.Color(0xFFF59E0B)
private val ColorError = androidx.compose.ui.graphics.Color(0xFFE5484D)
private val ColorInfo = androidx.compose.ui.graphics.Color(0xFF8A8F98)
private val ColorSuccess = androidx.compose.ui.graphics.Color(0xFF2E9E5B)

/** 考勤节点状态文案。 */
fun statusLabel(n: AttNode): Pair<String, androidx.compose.ui.graphics.Color> {
    // An actualAt above zero counts as a recorded punch; zero or a negative value falls through to
    // the "未打卡" branch whatever the status is.
    if (n.actualAt > 0.0) {
        val time = formatTime(n.actualAt)
        // LATE and EARLY get the warning color and ABSENT gets the error color. Any other status
        // that has a time, MISSING included, reads as a normal punch.
        return when (n.status) {
            AttStatus.LATE -> "$time 迟到" to ColorWarning
            AttStatus.EARLY -> "$time 早退" to ColorWarning
            AttStatus.ABSENT -> "$time 旷工" to ColorError
            else -> "$time 已打卡" to Color(0xFF2B2F36)
        }
    }
    // Both branches show the same text. Only MISSING gets the darker color, so a node with no time
    // and any other status shows in ColorInfo.
    return when (n.status) {
        AttStatus.MISSING -> "未打卡" to Color(0xFF2B2F36)
        else -> "未打卡" to ColorInfo
    }
}

/** 考勤主页：打卡、申请、统计三个 Tab。 */
@Composable
fun AttendanceScreen(
    onBack: (() -> Unit)? = null,
    vm: AttendanceSettings = viewModel(),
) {
    // collectAsState recomposes this screen on every new state emission, and the lambdas below
    // read the latest `state` when they run.
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    // This one async-action holder is shared by the feedback banner and both dialogs; its busy
    // flag disables the make-up submit button.
    val n = rememberAsyncAction()
    // Only the tab index uses rememberSaveable, so it survives recreation. The draft and revoke
    // target use plain remember and are lost on recreation, which closes any open dialog.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    var makeupDraft by remember { mutableStateOf<MakeupDraft?>(null) }
    var revokeTarget by remember { mutableStateOf<JsonObject?>(null) }

    // The Unit key runs the refresh once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.refresh() }

    // This is kept as a lambda so the permission is checked again at each call rather than once at
    // composition.
    val hasPermission = { LocationProvider(context).hasAnyLocationPermission() }

    // Granting either permission, coarse alone included, counts as success.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        if (granted.values.any { it }) {
            // 授权前点过打卡时，授权后直接继续打卡
            if (vm.pendingPunch) {
                // The pending flag is cleared before punching, so a later grant that comes from a
                // locate request does not punch again.
                vm.setPending(false)
                vm.punch(context)
            } else {
                // When no punch was pending, the grant came from a locate tap, so the code only
                // fetches the position.
                vm.locate(context)
            }
        } else {
            // The view model is told when every requested permission was refused.
            vm.onPermissionDenied()
        }
    }
    // Fine and coarse location are requested together; the callback above accepts any subset.
    val requestPermission = {
        permissionLauncher.launch(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        )
    }
    // This handles a tap on the location line: it locates at once when permitted and otherwise
    // asks first, and the launcher callback then locates.
    val onLocate = {
        if (hasPermission()) {
            vm.locate(context)
        } else {
            requestPermission()
        }
    }
    // Permission is only demanded when the rule requires location. Otherwise the punch goes ahead
    // even without permission.
    val onPunch = {
        if (state.rule.requireLocation && !hasPermission()) {
            vm.setPending(true)
            requestPermission()
        } else {
            vm.punch(context)
        }
    }
    // The label lets the rule check below return early without building a draft.
    val openMakeup: (AttNode, String) -> Unit = openMakeup@{ node, date ->
        // A rule that turns make-ups off offers none, from any tab.
        if (state.schedule?.getBooleanOrFalse("makeup_enabled") == false) {
            vm.notice("当前考勤规则未开启补卡")
            return@openMakeup
        }
        // These are the make-up types the schedule allows; an empty list means no restriction.
        val types = state.schedule?.stringList("makeup_types") ?: emptyList()
        // The draft type comes from the node status: LATE gives late, EARLY gives early, and every
        // other status gives absent.
        val type = when (node.status) {
            AttStatus.LATE -> "late"
            AttStatus.EARLY -> "early"
            else -> "absent"
        }
        // If the allowed list is non-empty and lacks the derived type, the first allowed type is
        // used. For example, a LATE node with allowed ["absent","early"] gets "absent"; with an
        // empty list it keeps "late".
        makeupDraft = MakeupDraft(
            date,
            if (node.isIn) "in" else "out",
            if (types.isNotEmpty() && type !in types) types.first() else type,
            node.expectedTime,
            node.slot,
        )
    }

    // 数据就绪且规则要求定位时自动静默定位一次
    LaunchedEffect(state.ready, state.rule.id) {
        // The null-position check makes this fire at most once per ready/rule change. The true
        // argument asks for a silent locate, and no permission prompt is shown here.
        if (state.ready && state.rule.requireLocation && state.position == null && hasPermission()) {
            vm.locate(context, true)
        }
    }

    // The column stacks the feedback and error banners, the tab body (weight 1) and the navigation
    // bar.
    Column(Modifier.fillMaxSize().background(Color(0xFFF4F6FA))) {
        AsyncActionFeedback(n)
        // Tapping the banner clears the error; errorIsInfo picks the positive styling.
        state.error?.let { Banner(it, state.errorIsInfo) { vm.clearError() } }

        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The full-page error only replaces the tabs when no schedule has loaded and nothing
            // is loading. Once a schedule exists, the old data stays visible and errors appear
            // only in the banner.
            if (state.loadError != null && state.schedule == null && !state.loading) {
                Column(
                    Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The surrounding check already makes loadError non-null; the empty fallback
                    // only satisfies the nullable type.
                    Text(state.loadError ?: "", color = ColorError, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(12.dp))
                    // Retry reruns the same refresh as the first load.
                    Button(onClick = { vm.refresh() }) { Text("重试") }
                    // The back link only appears when a caller supplied onBack.
                    if (onBack != null) {
                        TextButton(onClick = onBack) { Text("返回") }
                    }
                }
            } else {
                when (selectedTab) {
                    // Make-ups opened from the punch tab use the state's date for the node.
                    0 -> PunchTab(state, onBack, onPunch, onLocate) { node -> openMakeup(node, state.date) }
                    // The applications tab opens a blank draft for today: an in-punch node with
                    // MISSING status and "09:00" expected. The type therefore starts as absent, or
                    // the first allowed type.
                    1 -> AttendanceTabs(
                        state,
                        onBack,
                        { openMakeup(AttNode(true, "", 0, 0L, 0.0, AttStatus.MISSING, "", "09:00"), currentDate()) },
                        { revokeTarget = it },
                    )
                    else -> StatsTab(state, onBack) { node, date -> openMakeup(node, date) }
                }
            }
        }

        // The index order here must match the when branches above: 0 is punch, 1 is applications
        // and anything else is stats.
        NavigationBar(containerColor = MaterialTheme.colorScheme.surface) {
            listOf(
                Icons.Filled.Done to "打卡",
                Icons.Filled.Edit to "申请",
                Icons.Filled.DateRange to "统计",
            ).forEachIndexed { index, (icon, label) ->
                NavigationBarItem(
                    selected = selectedTab == index,
                    onClick = { selectedTab = index },
                    icon = { Icon(icon, contentDescription = label) },
                    label = { Text(label) },
                )
            }
        }
    }

    // The make-up dialog is shown whenever a draft is set, from whichever tab set it.
    makeupDraft?.let { draft ->
        val allowed = state.schedule?.stringList("makeup_types") ?: emptyList()
        // Options are limited to allowed keys. An empty allowed list keeps every option.
        val filtered = makeupTypeOptions().filter { allowed.isEmpty() || it.first in allowed }
        // If the allowed keys match no known option, the full list is shown rather than an empty
        // choice.
        val typeOptions = filtered.ifEmpty { makeupTypeOptions() }
        // The draft pre-fills date, kind, type and time, while the reason starts empty. Every
        // field is marked required.
        FormDialog(
            "申请补卡",
            listOf(
                ActionItem("date", "补卡日期", ActionKind.Date, true),
                ActionItem("kind", "补哪一次", ActionKind.Choice(listOf("in" to "上班卡", "out" to "下班卡")), true),
                ActionItem("type", "补卡类型", ActionKind.Choice(typeOptions), true),
                ActionItem("time", "补卡时间", ActionKind.Time, true),
                ActionItem("reason", "补卡原因", ActionKind.MultiLine, true),
            ),
            mapOf("date" to draft.date, "kind" to draft.kind, "type" to draft.type, "time" to draft.time),
            "提交",
            n.busy,
            onSubmit = { values ->
                n.run("补卡申请已提交，等待管理员审批", {
                    // This lambda is passed to n.run next to the success message. It closes the
                    // dialog and switches to the applications tab.
                    makeupDraft = null
                    selectedTab = 1
                }) {
                    // The draft is passed with the form values, so the view model also gets its
                    // slot.
                    vm.submitMakeup(values, draft)
                }
            },
            onCancel = { makeupDraft = null },
        )
    }
    // The target is cleared before the revoke runs, so the confirm dialog closes at once.
    revokeTarget?.let { target ->
        ConfirmDialog(
            "撤销补卡",
            "确认撤销这条补卡申请？",
            "撤销",
            true,
            onConfirm = {
                revokeTarget = null
                n.run("已撤销") { vm.revoke(target) }
            },
            onDismiss = { revokeTarget = null },
        )
    }
}

/**
 * The punch tab shows a header, a greeting, the day's punch timeline and the clock card.
 */
@Composable
private fun PunchTab(
    state: AttendanceSettings.AttendanceState,
    onBack: (() -> Unit)?,
    onPunch: () -> Unit,
    onLocate: () -> Unit,
    onMakeup: (AttNode) -> Unit,
) {
    // 每秒刷新当前时间
    val now by produceState(System.currentTimeMillis()) {
        // The loop runs until produceState leaves composition, which cancels it at the delay.
        while (true) {
            value = System.currentTimeMillis()
            delay(1000L)
        }
    }
    // A blank state date falls back to the device's current date for the title and the timeline.
    val title = state.date.ifBlank { currentDate() }
    // Keying on now/60000 rebuilds the entries once a minute instead of every second. The builder
    // gets the time in seconds, and title serves as both of its date arguments.
    val nodes = remember(state.schedule, state.types, state.makeupModes, state.date, now / 60000) {
        buildDayEntries(
            title,
            now / 1000,
            state.schedule,
            state.types,
            title,
            state.makeupModes
        )
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Dashes in the date are shown as dots; a spinner sits at the right while loading.
        TabHeader(title.replace("-", "."), onBack) {
            if (state.loading) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(48.dp).clip(CircleShape).background(ColorPrimary),
                contentAlignment = Alignment.Center,
            ) {
                // The avatar shows the name's last character, or "我" when the name is blank.
                val initial = state.userName.takeLast(1)
                Text(
                    if (initial.isBlank()) "我" else initial,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    "你好，" + (if (state.userName.isBlank()) "同事" else state.userName),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The subtitle is the rule name, falling back to the organisation name when it is
                // blank.
                val subtitle = state.rule.name
                Text(
                    if (subtitle.isBlank()) state.orgName else subtitle,
                    color = ColorInfo,
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // The rest-day message needs a loaded schedule that marks a non-workday. Otherwise the
        // generic no-shift text appears.
        if (nodes.isEmpty()) {
            Text(
                if (state.schedule != null && !state.workday) "今天是休息日，无需打卡" else "今天没有应打卡的班次",
                Modifier.fillMaxWidth().padding(vertical = 20.dp),
                color = ColorInfo,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            Column(Modifier.padding(horizontal = 16.dp)) {
                // Non-selectable nodes get no button. A MISSING node whose kind matches nextKind
                // gets "更新打卡", which punches; any other selectable node gets "补卡". For example, a
                // missing out node with nextKind "out" can be punched again.
                nodes.forEachIndexed { i, d ->
                    val actionLabel = if (!d.selectable) null else if (
                        d.status == AttStatus.MISSING && state.nextKind == (if (d.isIn) "in" else "out")
                    ) "更新打卡" else "补卡"
                    NodeRow(d, i == nodes.lastIndex, actionLabel) {
                        // The branch compares the label text, so the two strings above must stay
                        // in sync.
                        if (actionLabel == "更新打卡") onPunch() else onMakeup(d)
                    }
                }
            }
        }

        // The clock card sits below the timeline and gets the same ticking time.
        ClockCard(state, now, onPunch, onLocate)
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun ClockCard(
    state: AttendanceSettings.AttendanceState,
    now: Long,
    onPunch: () -> Unit,
    onLocation: () -> Unit
) {
    // This check is the latest location result, and it decides the color and label of the punch
    // circle.
    val check = state.locationCheck
    // Any nextKind other than "out" shows the clock-in label.
    val punchLabel = if (state.nextKind == "out") "下班打卡" else "上班打卡"
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(now)),
                color = Color(0xFF2B2F36),
                fontSize = 44.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(14.dp))
            // The circle shows a spinner and ignores taps while a punch is in flight or a locate
            // is running.
            val busy = state.punching || state.locationState == AttendanceSettings.LocationState.LOCATING
            // 不在范围内且规则禁止外勤时，打卡按钮置灰
            val blocked = check.inRange == false && state.rule.outsidePolicy == "deny"
            // inRange is nullable, so an unknown position never counts as blocked.
            val circleColor = if (blocked) Color(0xFFB0B5BF) else ColorPrimary
            // Taps are accepted only when not busy and after the state reports ready.
            Box(
                Modifier.size(128.dp)
                    .clip(CircleShape)
                    .background(circleColor)
                    .clickable(enabled = !busy && state.ready) { onPunch() },
                contentAlignment = Alignment.Center,
            ) {
                if (busy) {
                    CircularProgressIndicator(Modifier.size(32.dp), color = Color.White, strokeWidth = 3.dp)
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(punchLabel, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        // The outside-work hint shows when the position is out of range and the
                        // rule still allows punching.
                        if (check.inRange == false && !blocked) {
                            Text("外勤", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
                        }
                    }
                }
            }
            Spacer(Modifier.height(14.dp))
            LocationStatusLine(state, onLocation)
        }
    }
}

@Composable
private fun LocationStatusLine(state: AttendanceSettings.AttendanceState, onRetry: () -> Unit) {
    val check = state.locationCheck
    val locating = state.locationState == AttendanceSettings.LocationState.LOCATING
    val failed = state.locationState == AttendanceSettings.LocationState.DENIED ||
        state.locationState == AttendanceSettings.LocationState.FAILED
    // Branch order sets precedence: a rule with no location requirement overrides every location
    // state, locating beats failure, and a null inRange falls through to the prompt.
    val (icon, tint, text) = when {
        !state.rule.requireLocation -> Triple(Icons.Filled.CheckCircle, ColorSuccess, "当前规则未限制打卡位置")
        locating -> Triple(Icons.Filled.LocationOn, ColorInfo, "正在定位…")
        failed -> Triple(Icons.Filled.Warning, ColorError, state.locationError ?: "")
        check.inRange == true -> Triple(Icons.Filled.CheckCircle, ColorSuccess, check.message)
        check.inRange == false -> Triple(
            Icons.Filled.Warning,
            if (state.rule.outsidePolicy == "deny") ColorError else ColorWarning,
            check.message
        )
        else -> Triple(Icons.Filled.LocationOn, ColorInfo, "尚未定位，点击获取当前位置")
    }

    // The whole block is the retry target. It is disabled while locating and when the rule does
    // not use location.
    Column(
        Modifier.fillMaxWidth().clickable(enabled = !locating && state.rule.requireLocation) { onRetry() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            if (locating) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            } else {
                Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
            }
            Spacer(Modifier.width(6.dp))
            Text(
                text,
                Modifier.weight(1f, fill = false),
                color = if (tint == ColorInfo) ColorInfo else tint,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }

        // The address only shows under a usable result on a rule that requires location.
        if (!locating && !failed && check.address.isNotBlank() && state.rule.requireLocation) {
            Text(
                check.address,
                Modifier.padding(top = 4.dp),
                color = ColorInfo,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }

        // After a denial the launcher may no longer prompt, so this button opens the app's system
        // settings page instead. NEW_TASK allows starting from a non-activity context.
        if (state.locationState == AttendanceSettings.LocationState.DENIED) {
            val context = LocalContext.current
            TextButton(onClick = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }) { Text("去设置") }
        }

        // This is plain text; the tap is handled by the enclosing column's clickable.
        if (state.rule.requireLocation && !locating) {
            Text("重新定位", Modifier.padding(top = 6.dp), color = ColorPrimary, fontSize = 12.sp)
        }
    }
}


/**
 * NodeRow draws one timeline entry, whose label and color come from statusLabel, plus an optional
 * action button.
 */
@Composable
fun NodeRow(n: AttNode, isLast: Boolean, action: String?, onAction: () -> Unit) {
    val (label, color) = statusLabel(n)
    // IntrinsicSize.Min gives the row a definite height, so the timeline column's fillMaxHeight
    // and the weighted connector stretch to the card's height.
    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // 时间轴：圆点 + 连接线
        Column(
            Modifier.width(22.dp).fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(8.dp))
            // The dot uses the primary color once a punch time exists and a fixed muted color
            // before that.
            Box(
                Modifier.size(8.dp)
                    .clip(CircleShape)
                    .background(if (n.actualAt > 0.0) ColorPrimary else Color(0xFFB0B5BF))
            )
            // The last node has no connector line below its dot.
            if (!isLast) {
                Box(Modifier.width(1.dp).weight(1f).background(Color(0xFFD5D8DE)))
            }
        }
        Column(Modifier.weight(1f).padding(bottom = 12.dp)) {
            Text(n.title, color = ColorInfo, fontSize = 14.sp)
            Spacer(Modifier.height(6.dp))
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                Row(
                    Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(label, color = color, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                    // MISSING adds a "缺卡" tag next to the label.
                    if (n.status == AttStatus.MISSING) {
                        Spacer(Modifier.width(8.dp))
                        StatusTag("缺卡", ColorError)
                    }
                    // Only "abnormal" and "outside" add a tag; any other locationTag shows
                    // nothing.
                    when (n.locationTag) {
                        "abnormal" -> {
                            Spacer(Modifier.width(6.dp))
                            StatusTag("地点异常", ColorWarning)
                        }
                        "outside" -> {
                            Spacer(Modifier.width(6.dp))
                            StatusTag("外勤", ColorPrimary)
                        }
                        else -> {}
                    }
                    // The weighted spacer pushes the action button to the card's right edge.
                    Spacer(Modifier.weight(1f))
                    if (action != null) {
                        TextButton(onClick = onAction) { Text(action) }
                    }
                }
            }
        }
    }
}

/**
 * TabHeader is a header row with an optional back arrow, a title taking the remaining width, and
 * trailing actions.
 */
@Composable
fun TabHeader(title: String, onBack: (() -> Unit)? = null, actions: @Composable () -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a back handler, a spacer takes the arrow's place so the title keeps a left
        // inset.
        if (onBack != null) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
            }
        } else {
            Spacer(Modifier.width(12.dp))
        }
        Text(title, Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        actions()
        Spacer(Modifier.width(12.dp))
    }
}

/**
 * Banner picks the primary container colors when positive and the error container colors
 * otherwise. The whole bar is one tap target.
 */
@Composable
fun Banner(text: String, positive: Boolean, onClick: () -> Unit) {
    val bg = if (positive) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.errorContainer
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        color = bg,
    ) {
        Text(
            text,
            Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = if (positive) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 13.sp,
        )
    }
}
