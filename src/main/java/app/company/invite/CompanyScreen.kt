/*
 * Renders an organization management area: a home grid of feature entries grouped into sections,
 * and a string route that swaps the whole screen for a sub-screen picked from that grid.
 * CompanyScreen owns the route and collects the OrgViewModel's UiState, handing that state to
 * CompanyHome, the members route and the company-info page, while every sub-screen gets a back
 * callback that resets the route to "home". CompanyHome builds its sections from permission checks
 * on the state, filters them by a search query, and ranks a quick-access row by EntryUsage counts.
 * The members route layers a per-member action dialog, then a position, role or archive editor,
 * over the member list and refreshes staff after a save.
 */
package app.company.invite

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.garmevex.work.core.net.StaffDto
import com.garmevex.work.core.org.OrgManager
import app.ui.common.PageHeader
import app.ui.common.headerSearchField as SearchField
import app.ui.common.searchAction as SearchToggle
import crm.CustomerModules
import app.org.switcher.OrgSwitcherSheet as OrgSwitchDialog
import app.schedule.Api
import app.schedule.ApprovalRecordsScreen
import app.schedule.AttendanceAdminScreen
import app.schedule.ClockRulesScreen
import app.schedule.CustomerLevelsScreen
import app.schedule.CustomerOwnerScreen
import app.schedule.CustomerRulesScreen
import app.schedule.CustomerViewScreen
import app.schedule.EditPositionDialog
import app.schedule.EditRolesDialog
import app.schedule.EntityCrudScreen
import app.schedule.FollowRecordsScreen
import app.schedule.LeaveApprovalScreen
import app.schedule.MakeupApprovalScreen
import app.schedule.OrgOverviewScreen
import app.schedule.RolesScreen
import app.schedule.ScheduleDayBoardScreen
import app.schedule.ScheduleRuleScreen
import app.schedule.ScheduleSettingsScreen
import app.schedule.ShiftPlanScreen
import app.schedule.ShiftTemplateScreen
import app.schedule.StaffArchiveDialog
import app.schedule.TaskCenterScreen
import app.schedule.TaskDispatchScreen
import app.schedule.TemplatesScreen
import app.schedule.WecomPermScreen
import app.schedule.intOf
import app.schedule.rememberLoaded
import account.SubPageHeader

/**
 * Top-level router: the route is plain remembered state, so it starts at "home" each time
 * CompanyScreen enters the composition, and only the when below turns it into a screen.
 */
@Composable
fun CompanyScreen(onBack: () -> Unit, viewModel: OrgViewModel = viewModel()) {
    // Collected state, so any new UiState from the view model recomposes whichever route is
    // showing.
    val state by viewModel.state.collectAsState()
    // Holds a HomeEntry route, "overview", or a customer module route, all set through
    // CompanyHome's onOpen.
    var route by remember { mutableStateOf("home") }
    var showOrgSwitch by remember { mutableStateOf(false) }
    // This runs when CompanyScreen is composed and again after a switch of org (the header's
    // switcher). Moving between sub-routes does not reload.
    val currentOrgId = OrgManager.state.collectAsState().value.current?.orgId
    // A null org id is a valid key too, so load still runs once when no org is current.
    LaunchedEffect(currentOrgId) { viewModel.load() }
    // Only enabled off the home route, so on home the system back press is not consumed here and
    // reaches outer handlers; the header's onBack covers that case.
    BackHandler(enabled = route != "home") { route = "home" }
    // Shared by every sub-screen; it only resets the route and does not reload, so home shows the
    // UiState already held.
    val back = { route = "home" }
    when (route) {
        "home" -> CompanyHome(state, onBack, onOpen = { route = it }, onSwitchOrg = { showOrgSwitch = true })
        "members" -> MembersRoute(state, viewModel, back)
        "company-info" -> Column(Modifier.fillMaxSize()) {
            // Banner sits between header and tab so errors or messages from company-info edits
            // appear right under the title.
            SubPageHeader("公司信息", back)
            Banner(state)
            OrgInfoTab(state, viewModel)
        }
        "overview" -> OrgOverviewScreen(back)
        "region" -> EntityCrudScreen("region", "区域", back)
        "store" -> EntityCrudScreen("store", "门店", back)
        "dept" -> EntityCrudScreen("dept", "部门", back)
        "roles" -> RolesScreen(back)
        "wecom-perm" -> WecomPermScreen(back)
        "attendance" -> AttendanceAdminScreen(back)
        "leaves" -> LeaveApprovalScreen(back)
        "makeups" -> MakeupApprovalScreen(back)
        "clock-rules" -> ClockRulesScreen(back)
        "task-center" -> TaskCenterScreen(back)
        "task-dispatch" -> TaskDispatchScreen(back)
        "follow-records" -> FollowRecordsScreen(back)
        "cm-levels" -> CustomerLevelsScreen(back)
        "cm-rules" -> CustomerRulesScreen(back)
        "cm-owner" -> CustomerOwnerScreen(back)
        "cm-view" -> CustomerViewScreen(back)
        "schedule-rules" -> ScheduleRuleScreen(back)
        "shift-templates" -> ShiftTemplateScreen(back)
        "shift-plan" -> ShiftPlanScreen(back)
        "approval-templates" -> TemplatesScreen(back)
        "approval-records" -> ApprovalRecordsScreen(back)
        "sch-board" -> ScheduleDayBoardScreen(back)
        "sch-settings" -> ScheduleSettingsScreen(back)
        // Any other route belongs to a customer module.
        else -> CustomerModules.Screen(route, back)
    }
    // Drawn after the when so it overlays the current route; picking another org changes
    // currentOrgId above, which reruns load.
    if (showOrgSwitch) {
        OrgSwitchDialog { showOrgSwitch = false }
    }
}

/**
 * Builds the feature list on every recomposition from state.can checks, then derives the visible
 * sections, the quick-access row and the pending badge from it.
 */
@Composable
fun CompanyHome(
    state: OrgViewModel.UiState,
    onBack: () -> Unit,
    onOpen: (String) -> Unit,
    onSwitchOrg: () -> Unit,
) {
    // Search is local UI state; turning search off also clears the query, see the toggle below.
    var searching by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }
    // Keyed by org id, so switching org fetches a fresh count; a blank org id yields 0 without a
    // request, otherwise the "pending" field of the pending-count response is used.
    val pending = rememberLoaded(state.orgId, 0) {
        if (state.orgId.isBlank()) {
            0
        } else {
            Api.get("api/approval-center/orgs/" + state.orgId + "/pending-count").intOf("pending")
        }
    }
    // The suffix is added only for a positive count: pending 3 gives the base text plus " · 3
    // 条待办", while 0 leaves the base text alone.
    val approvalSubtitle = "全系统待办与历史审批" +
        (if (pending.value > 0) " · " + pending.value + " 条待办" else "")

    // Two kinds of gating: a trailing filter whose predicate ignores the entry drops a whole
    // section's list when the permission is missing, while the fifth HomeEntry argument sets a
    // per-entry visible flag checked in visibleSections; entries built without it rely on
    // HomeEntry's default.
    val sections = listOf(
        HomeSection(
            "审批中心",
            listOf(
                HomeEntry("approval-records", "审批记录", approvalSubtitle, Icons.Default.CheckCircle),
                HomeEntry("approval-templates", "审批模板", "自定义表单与审批流程", Icons.Default.List),
            ),
        ),
        HomeSection(
            "任务管理",
            listOf(
                HomeEntry("task-center", "任务中心", "派发出去的任务 · 进度 · 完成度", Icons.Default.Done),
                HomeEntry("task-dispatch", "任务派发", "定时 / 事件触发自动派任务的模板", Icons.Default.Send),
                HomeEntry("follow-records", "跟进记录", "全公司客户跟进记录", Icons.Default.Call),
            ).filter { state.can("staff.task.manage") },
        ),
        HomeSection(
            "公司与成员",
            listOf(
                HomeEntry("company-info", "公司信息", "名称 · 行业 · 规模 · 地址 · 简介", Icons.Default.Info),
                HomeEntry("region", "区域", "门店的上级组织", Icons.Default.Place),
                HomeEntry("store", "门店", "业务数据隔离的主维度", Icons.Default.Home),
                HomeEntry("dept", "部门", "门店内部的职能小组", Icons.Default.AccountBox),
                HomeEntry(
                    "members", "公司成员", "成员档案 · 岗位 · 角色 · 邀请", Icons.Default.Person,
                    state.can("company.member.manage"),
                ),
                HomeEntry("roles", "角色管理", "角色与功能权限", Icons.Default.Lock, state.can("company.role.manage")),
                HomeEntry("wecom-perm", "企微托管", "控制成员可查看 / 操作的企微账号", Icons.Default.Lock),
            ),
        ),
        HomeSection(
            "客户管理",
            listOf(
                HomeEntry("cm-levels", "客户等级", "等级划分与自动分级", Icons.Default.Star, state.can("crm.customer.manage")),
                HomeEntry("cm-rules", "分配规则", "沉睡 / 流失判定 · 自动掉入公共池", Icons.Default.Settings),
                HomeEntry("cm-owner", "客户归属", "由哪些角色负责客户", Icons.Default.Person),
                HomeEntry("cm-view", "客户查看", "谁能看公共池 / 所有客户", Icons.Default.Face),
            ) + CustomerModules.entries.map { HomeEntry(it.route, it.title, it.subtitle, Icons.Default.Settings) },
        ),
        HomeSection(
            "日程管理",
            listOf(
                HomeEntry("sch-board", "日程表", "顾客 × 时段的日程", Icons.Default.DateRange),
                HomeEntry(
                    "sch-settings", "日程设置", "默认时长 · 提醒 · 文案模板", Icons.Default.Settings,
                    state.can("schedule.setting.manage"),
                ),
            ).filter { state.can("schedule.view") },
        ),
        HomeSection(
            "排班管理",
            listOf(
                HomeEntry("shift-plan", "排班表", "按天查看 / 调整排班", Icons.Default.Edit),
                HomeEntry("shift-templates", "班次模板", "常用班次的起止时间", Icons.Default.Create),
                HomeEntry("schedule-rules", "排班规则", "排班须遵守的规则说明", Icons.Default.List),
            ).filter { state.can("staff.schedule.manage") },
        ),
        HomeSection(
            "打卡考勤",
            listOf(
                HomeEntry("attendance", "考勤管理", "每日 / 每月出勤统计", Icons.Default.Create),
                HomeEntry("leaves", "请假审批", "待审批与历史请假", Icons.Default.Email, state.can("staff.leave.approve")),
                HomeEntry("makeups", "补卡审批", "员工补卡申请", Icons.Default.Email, state.can("staff.schedule.manage")),
                HomeEntry(
                    "clock-rules", "打卡规则", "上下班时间 · 地点 · WiFi · 补卡", Icons.Default.LocationOn,
                    state.can("staff.schedule.manage"),
                ),
            ).filter { state.can("staff.attendance.view") },
        ),
    )

    // An entry survives when visible and its title contains the trimmed query; a blank or
    // whitespace-only query keeps all, and subtitles are never searched. A query of " 审批 " trims
    // to "审批" and keeps "审批记录" and "请假审批" among others. Sections left empty are dropped so no
    // title is shown without cells.
    val visibleSections = sections.map { section ->
        HomeSection(
            section.title,
            section.entries.filter { it.visible && (query.isBlank() || it.title.contains(query.trim())) },
        )
    }.filter { it.entries.isNotEmpty() }

    // Bumped on each open because the remember below has routes and this tick as keys, not the
    // usage counts, so without it the quick row would not re-rank after an entry is opened.
    var usageTick by remember { mutableStateOf(0) }
    // Every cell and the overview card go through here, so usage is recorded before navigation;
    // "overview" is counted but never becomes a quick entry since it is not in allEntries.
    val openEntry: (String) -> Unit = { route ->
        EntryUsage.record(route)
        usageTick++
        onOpen(route)
    }

    // Taken from visibleSections, so quick entries obey the same permission flags and search
    // filter as the section grids.
    val allEntries = visibleSections.flatMap { it.entries }
    val routes = allEntries.map { it.route }
    // Most used entries first, then the defaults; at most 8.
    val quickEntries = remember(routes, usageTick) {
        // Insertion order of allEntries is kept, so a later step's stable sort leaves tied counts
        // in section order.
        val byRoute = allEntries.associateBy { it.route }
        // With counts store 5 and leaves 2, used is [store, leaves]; defaults follow, distinct
        // removes repeats, take(8) caps the row, and mapNotNull turns routes back into entries.
        val used = byRoute.keys.filter { EntryUsage.count(it) > 0 }.sortedByDescending { EntryUsage.count(it) }
        (used + EntryUsage.defaults.filter { byRoute.containsKey(it) }).distinct().take(8).mapNotNull { byRoute[it] }
    }

    Column(Modifier.fillMaxSize()) {
        // Null until an org is loaded; a blank name is replaced by the fallback text.
        val orgName = state.org?.name?.let { if (it.isBlank()) "未命名企业" else it }
        // The switch callback is passed only once an org is loaded and null otherwise.
        PageHeader("企业管理", onBack, orgName, if (state.org != null) onSwitchOrg else null) {
            if (state.loading) {
                CircularProgressIndicator(Modifier.padding(end = 4.dp).size(18.dp), strokeWidth = 2.dp)
            }
            // Closing search resets the query so the full grid returns immediately.
            SearchToggle(searching) {
                searching = !searching
                if (!searching) {
                    query = ""
                }
            }
        }
        if (searching) {
            SearchField(query, { query = it }, "搜索功能，如 请假、审批")
        }
        Banner(state)
        // Item keys are built from fixed strings and section titles, so section titles must stay
        // distinct because LazyColumn rejects duplicate keys.
        LazyColumn(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Overview card and quick row are hidden while searching so only matching section
            // entries are listed.
            if (!searching) {
                item("overview-card") {
                    Surface(
                        Modifier.fillMaxWidth().padding(vertical = 8.dp).clip(RoundedCornerShape(12.dp))
                            .clickable { openEntry("overview") },
                        color = MaterialTheme.colorScheme.primaryContainer,
                    ) {
                        Text("企业概览", Modifier.padding(16.dp), fontSize = 15.sp)
                    }
                }
                if (quickEntries.isNotEmpty()) {
                    item("t-quick") {
                        Text(
                            "常用功能",
                            Modifier.padding(top = 12.dp, bottom = 4.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp,
                        )
                    }
                    item("c-quick") {
                        Column {
                            // Rows of four: six entries give rows of 4 and 2, and the second row
                            // gets two Spacers below so its cells keep a quarter of the width
                            // each.
                            quickEntries.chunked(4).forEach { row ->
                                Row(Modifier.fillMaxWidth()) {
                                    // Only the approval-records cell gets the pending count as a
                                    // badge; every other cell passes 0.
                                    row.forEach { entry ->
                                        GridCell(
                                            entry,
                                            if (entry.route == "approval-records") pending.value else 0,
                                            Modifier.weight(1f),
                                        ) { openEntry(entry.route) }
                                    }
                                    // Pads short rows with equal-weight spacers so cells line up
                                    // with the full rows above.
                                    repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                                }
                            }
                        }
                    }
                }
            }
            for (section in visibleSections) {
                item("t-" + section.title) {
                    Text(
                        section.title,
                        Modifier.padding(top = 12.dp, bottom = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                // Same four-column layout as the quick row, repeated per visible section.
                item("c-" + section.title) {
                    Column {
                        section.entries.chunked(4).forEach { row ->
                            Row(Modifier.fillMaxWidth()) {
                                row.forEach { entry ->
                                    GridCell(
                                        entry,
                                        if (entry.route == "approval-records") pending.value else 0,
                                        Modifier.weight(1f),
                                    ) { openEntry(entry.route) }
                                }
                                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                            }
                        }
                    }
                }
            }
            // Trailing space so the last grid row is not flush with the screen bottom.
            item { Spacer(Modifier.height(24.dp)) }
        }
    }
}

/**
 * Draws one tile: tinted icon square, optional count badge, and a title of up to two lines; the
 * whole column is the click target.
 */
@Composable
fun GridCell(entry: HomeEntry, badge: Int, modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier.clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer Box lets the Badge align to the icon tile's top-end corner.
        Box {
            Box(
                Modifier.size(50.dp).clip(RoundedCornerShape(15.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(entry.icon, null, Modifier.size(26.dp), tint = MaterialTheme.colorScheme.primary)
            }
            // Zero or negative counts show no badge; counts above 99 show "99+", so 150 reads
            // "99+".
            if (badge > 0) {
                Badge(Modifier.align(Alignment.TopEnd)) {
                    Text(if (badge > 99) "99+" else badge.toString())
                }
            }
        }
        Text(
            entry.title,
            Modifier.padding(start = 2.dp, top = 6.dp, end = 2.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

/**
 * Holds dialog state for the member list: actionTarget opens the action menu, and editTarget with
 * editMode opens one editor; each action clears actionTarget so only one dialog is up at a time.
 */
@Composable
fun MembersRoute(state: OrgViewModel.UiState, viewModel: OrgViewModel, onBack: () -> Unit) {
    var showInvite by remember { mutableStateOf(false) }
    var actionTarget by remember { mutableStateOf<StaffDto?>(null) }
    var editMode by remember { mutableStateOf("") }
    var editTarget by remember { mutableStateOf<StaffDto?>(null) }

    Column(Modifier.fillMaxSize()) {
        SubPageHeader("公司成员", onBack)
        Banner(state)
        MembersTab(state, onInvite = { showInvite = true }, onStaffClick = { actionTarget = it })
    }

    if (showInvite) {
        // The org name falls back to an empty string before an org is loaded; the phone invite
        // passes its done callback through to the view model.
        InviteDialog(
            state.org?.name ?: "",
            state.invites,
            state.busy,
            { viewModel.createInvite() },
            { viewModel.revokeInvite(it) },
            { phone, done -> viewModel.inviteByPhone(phone, done) },
            { showInvite = false },
        )
    }

    // Admin toggle and removal go straight to the view model and close the menu at once, without
    // waiting for the request.
    actionTarget?.let { staff ->
        MemberActionDialog(
            staff,
            state.busy,
            onToggleAdmin = {
                viewModel.setAdmin(staff.userId, !staff.isAdmin)
                actionTarget = null
            },
            onRemove = {
                viewModel.removeMember(staff.userId)
                actionTarget = null
            },
            onPosition = {
                editTarget = staff
                editMode = "position"
                actionTarget = null
            },
            onRoles = {
                editTarget = staff
                editMode = "roles"
                actionTarget = null
            },
            onArchive = {
                editTarget = staff
                editMode = "archive"
                actionTarget = null
            },
            onDismiss = { actionTarget = null },
        )
    }

    // Editors get a display name falling back from name to nickname to a generic label.
    editTarget?.let { staff ->
        val name = staff.name.ifBlank { staff.nickname.ifBlank { "成员" } }
        // close only clears the edit state; saved also calls refreshStaff so the list shows the
        // edited position, roles or archive.
        val close = {
            editTarget = null
            editMode = ""
        }
        val saved = {
            editTarget = null
            editMode = ""
            viewModel.refreshStaff()
        }
        when (editMode) {
            "position" -> EditPositionDialog(staff.userId, name, saved, close)
            "roles" -> EditRolesDialog(staff.userId, name, saved, close)
            "archive" -> StaffArchiveDialog(staff.staffId, name, saved, close, staff.nickname)
        }
    }
}

/**
 * Chooses between the detailed staff list, shown only with canViewStaff, and the plain members
 * list; the count label uses the same choice.
 */
@Composable
fun MembersTab(state: OrgViewModel.UiState, onInvite: () -> Unit, onStaffClick: (StaffDto) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "共 " + (if (state.canViewStaff) state.staff else state.members).size + " 人",
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            // The invite button appears only with canInvite and is disabled while a request is
            // busy.
            if (state.canInvite) {
                OutlinedButton(onClick = onInvite, enabled = !state.busy) { Text("邀请成员") }
            }
        }
        HorizontalDivider(thickness = 0.5.dp)
        // When staff may be viewed but the list is empty, the plain members list is shown if it
        // has rows, otherwise the empty text.
        if (state.canViewStaff && state.staff.isNotEmpty()) {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 4.dp)) {
                // Rows are keyed by staffId, or userId when staffId is blank, so each must be
                // unique within the list.
                items(state.staff, key = { it.staffId.ifBlank { it.userId } }) { staff ->
                    // No member actions on oneself or on a row without a user id.
                    val actionable = staff.userId.isNotBlank() && staff.userId != state.myUserId
                    // A null click handler leaves the row non-clickable; the own row is still
                    // marked with the "me" suffix.
                    StaffRow(staff, staff.userId == state.myUserId, if (actionable) ({ onStaffClick(staff) }) else null)
                }
            }
        } else if (state.members.isNotEmpty()) {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 4.dp)) {
                // Plain member rows show only avatar and name and offer no actions.
                items(state.members, key = { it.userId }) { member ->
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Avatar(member.name)
                        Spacer(Modifier.width(12.dp))
                        Text(member.name, fontSize = 15.sp)
                    }
                }
            }
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Shows a loading text while loading, otherwise the empty text.
                Text(
                    if (state.loading) "加载中…" else "暂无成员数据",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
        }
    }
}

/**
 * Lists the actions for one member; every action button is disabled while busy, but the close and
 * cancel buttons are not.
 */
@Composable
fun MemberActionDialog(
    staff: StaffDto,
    busy: Boolean,
    onToggleAdmin: () -> Unit,
    onRemove: () -> Unit,
    onPosition: () -> Unit,
    onRoles: () -> Unit,
    onArchive: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Local state, so reopening the menu for any member starts at the action list.
    var confirmRemove by remember { mutableStateOf(false) }
    val name = staff.name.ifBlank { staff.nickname.ifBlank { "该成员" } }
    // The removal confirmation replaces the action dialog.
    if (confirmRemove) {
        // Both dismissal and cancel call onDismiss, which in MembersRoute clears actionTarget, so
        // cancelling closes everything rather than returning to the action list.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onRemove, enabled = !busy) { Text("移出") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
            title = { Text("移出成员") },
            text = {
                Text(
                    "确定将「" + name + "」移出企业吗？其角色与直配授权将一并清除，并退出企业内所有群聊。",
                    fontSize = 13.sp,
                )
            },
        )
        // Early return keeps the action dialog from being drawn under the confirmation.
        return
    }
    // No confirm button; every action is a full-width text button in the body.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        title = { Text(name, fontSize = 16.sp, fontWeight = FontWeight.Bold) },
        text = {
            Column {
                // Shows the roles text when present, otherwise the department name, and nothing
                // when both are blank.
                val info = staff.rolesDisplay.ifBlank { staff.deptName }
                if (info.isNotBlank()) {
                    Text(info, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    Spacer(Modifier.height(8.dp))
                }
                TextButton(onClick = onArchive, modifier = Modifier.fillMaxWidth(), enabled = !busy) { Text("成员档案") }
                TextButton(onClick = onPosition, modifier = Modifier.fillMaxWidth(), enabled = !busy) { Text("设置岗位") }
                TextButton(onClick = onRoles, modifier = Modifier.fillMaxWidth(), enabled = !busy) { Text("设置角色") }
                TextButton(onClick = onToggleAdmin, modifier = Modifier.fillMaxWidth(), enabled = !busy) {
                    // The label follows the current flag; MembersRoute sends the inverse of
                    // isAdmin to setAdmin.
                    Text(if (staff.isAdmin) "取消管理员" else "设为管理员")
                }
                // Removal first switches to the confirmation dialog; onRemove is only reached from
                // there.
                TextButton(onClick = { confirmRemove = true }, modifier = Modifier.fillMaxWidth(), enabled = !busy) {
                    Text("移出企业")
                }
            }
        },
    )
}

/**
 * One staff line: avatar, name with admin tag, alias, joined detail text, phone, and a status tag
 * at the end.
 */
@Composable
fun StaffRow(staff: StaffDto, isMe: Boolean = false, onClick: (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Falls back from name to nickname to a generic label, and the avatar letter uses the same
        // value.
        val displayName = staff.name.ifBlank { staff.nickname.ifBlank { "员工" } }
        Avatar(displayName, staff.avatarUrl)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(displayName + (if (isMe) "（我）" else ""), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.width(6.dp))
                if (staff.isAdmin) {
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.18f),
                    ) {
                        Text("管理员", Modifier.padding(horizontal = 4.dp, vertical = 1.dp), fontSize = 10.sp)
                    }
                }
            }
            // The alias line is shown only when the nickname is set and differs from the name.
            if (staff.nickname.isNotBlank() && staff.nickname != staff.name) {
                Text("别名：" + staff.nickname, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            Spacer(Modifier.height(4.dp))
            // Joins the non-blank parts with " · ": dept "Sales", empty store and roles "Manager"
            // give "Sales · Manager"; all blank gives an empty string and no line.
            val info = buildString {
                if (staff.deptName.isNotBlank()) {
                    append(staff.deptName)
                }
                if (staff.storeName.isNotBlank()) {
                    if (isNotEmpty()) append(" · ")
                    append(staff.storeName)
                }
                if (staff.rolesDisplay.isNotBlank()) {
                    if (isNotEmpty()) append(" · ")
                    append(staff.rolesDisplay)
                }
            }
            if (info.isNotEmpty()) {
                Text(info, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            if (staff.phone.isNotBlank()) {
                Text(staff.phone, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            }
        }
        // The status tag sits outside the weighted column, so it keeps its own width at the row's
        // end.
        StatusBadge(staff.status)
    }
}

/**
 * Maps "active" and "inactive" to fixed labels and colors; any other value is shown as its raw
 * text in a neutral color, so an empty status gives an empty tag.
 */
@Composable
fun StatusBadge(status: String) {
    val (label, color) = when (status) {
        "active" -> "在职" to MaterialTheme.colorScheme.primary
        "inactive" -> "离职" to Color(0xFFE57373)
        else -> status to MaterialTheme.colorScheme.onSurfaceVariant
    }
    // The tag background is the label color at 15% alpha.
    Surface(shape = RoundedCornerShape(4.dp), color = color.copy(alpha = 0.15f)) {
        Text(label, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = color, fontSize = 10.sp)
    }
}

/**
 * A 40dp circle showing the image when a URL is given, otherwise the first character of the name,
 * or "?" for an empty name.
 */
@Composable
fun Avatar(name: String, avatarUrl: String = "") {
    Surface(
        Modifier.size(40.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (avatarUrl.isNotBlank()) {
                // Crop fills the circle, and the Surface shape clips it round.
                AsyncImage(avatarUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Text(
                    name.take(1).ifEmpty { "?" },
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Error and message can both show at once, error above message; nothing is drawn when both are
 * null.
 */
@Composable
fun Banner(state: OrgViewModel.UiState) {
    state.error?.let { BannerText(it, true) }
    state.message?.let { BannerText(it, false) }
}

/**
 * Uses the error container colors for errors and the primary container colors for messages,
 * pairing each background with its matching text color.
 */
@Composable
fun BannerText(text: String, isError: Boolean) {
    Surface(
        color = if (isError) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primaryContainer,
    ) {
        Text(
            text,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            color = if (isError) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 13.sp,
        )
    }
}
