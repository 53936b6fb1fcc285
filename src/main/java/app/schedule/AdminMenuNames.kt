/*
 * The company-admin screens under the names and signatures the company menu (CompanyScreen's
 * `when (route)`) calls them by, and the pieces its 审批记录 badge reads (Api.get(...).intOf).
 * Each one is the screen of this package that does the job.
 */
package app.schedule

import androidx.compose.runtime.Composable

/** The REST helper the menu's badge calls as Api.get(path). */
typealias Api = AttendanceApi

/** 审批模板 (route approval-templates). */
@Composable
fun TemplatesScreen(onBack: () -> Unit) = ApprovalTemplatesScreen(onBack)

/** 打卡规则 (route clock-rules). */
@Composable
fun ClockRulesScreen(onBack: () -> Unit) = AttendanceScreens.ClockRulesScreen(onBack)

/** 成员档案 (members → archive). */
@Composable
fun StaffArchiveDialog(staffId: String, name: String, onDone: () -> Unit, onDismiss: () -> Unit, nickname: String = "") =
    ArchiveDialog(staffId, name, onDone, onDismiss, nickname)

/** 分配角色 (members → roles). */
@Composable
fun EditRolesDialog(userId: String, name: String, onDone: () -> Unit, onDismiss: () -> Unit) =
    AssignRolesDialog(userId, name, onDone, onDismiss)

/** 设置岗位 (members → position). */
@Composable
fun EditPositionDialog(userId: String, name: String, onDone: () -> Unit, onDismiss: () -> Unit) =
    PositionDialog(userId, name, onDone, onDismiss)

/** 考勤管理's 每日 / 每月统计 tabs: the summary pane of the period ("daily" or "monthly"). */
@Composable
fun AttendanceStatsTab(period: String) = AttendanceSummaryPane(period)

/** 考勤管理's 打卡记录 tab: the records pane over the org's staff. */
@Composable
fun ClockRecordsTab(
    action: AsyncActionState,
    staffOptions: List<Pair<String, String>>,
    showAdd: Boolean,
    onShowAddChange: (Boolean) -> Unit,
) = AttendanceRecordsPane(action, staffOptions, showAdd, onShowAddChange)
