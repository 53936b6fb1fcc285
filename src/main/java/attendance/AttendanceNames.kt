/*
 * The employee attendance screen's names for the pieces it is built from: the day node (AttNode)
 * and location check (EnvCheck) under the names AttendanceScreen.kt reads, the Java helpers of
 * AttendanceKt as top-level functions, the Java tabs (AttendanceTabsKt) as Kotlin composables,
 * and the route's name of the screen.
 */
package attendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import kotlinx.serialization.json.JsonObject

val AttNode.status: AttStatus get() = tag

val AttNode.title: String get() = label

val AttNode.slot: Int get() = periodIdx

val AttNode.expectedTime: String get() = defaultTime

/** "abnormal" (地点异常), "outside" (外勤) or "". */
val AttNode.locationTag: String get() = envFlag

/** A node that offers an action (a make-up, or a punch when it is the next one): an abnormal one. */
val AttNode.selectable: Boolean get() = isAbnormal()

val EnvCheck.inRange: Boolean? get() = ok

val EnvCheck.message: String get() = headline

val EnvCheck.address: String get() = detail

fun formatTime(epochSeconds: Double): String = AttendanceKt.formatTime(epochSeconds)

/** Today, yyyy-MM-dd (Asia/Shanghai). */
fun currentDate(): String = AttendanceKt.todayDate()

@Suppress("UNCHECKED_CAST")
fun buildDayEntries(
    date: String,
    nowEpoch: Long,
    rule: JsonObject?,
    todayPeriods: List<AttPeriod>,
    todayDate: String,
    records: List<JsonObject>,
): List<AttNode> = AttendanceKt.buildDayEntries(date, nowEpoch, rule, todayPeriods, todayDate, records) as List<AttNode>

/** The 申请 tab (AttendanceTabsKt.renderApplyTab): my make-up requests. */
@Composable
fun AttendanceTabs(
    state: UiStateOf,
    onBack: (() -> Unit)?,
    onApply: () -> Unit,
    onCancel: (JsonObject) -> Unit,
) = AttendanceTabsKt.renderApplyTab(
    state,
    onBack,
    onApply,
    object : S2.l_2<JsonObject, Unit> {
        override fun invoke(p1: JsonObject) = onCancel(p1)
    },
    currentComposer,
    0,
)

/** The 统计 tab (AttendanceTabsKt.renderStatsTab): the month's counters, the week strip and the day. */
@Composable
fun StatsTab(state: UiStateOf, onBack: (() -> Unit)?, onHandle: (AttNode, String) -> Unit) =
    AttendanceTabsKt.renderStatsTab(state, onBack, onHandle, currentComposer, 0)

private typealias UiStateOf = AttendanceSettings.AttendanceState

/** The route's (work/attendance) name of the attendance screen. */
@Composable
fun AttendanceContent(onBack: () -> Unit) = AttendanceScreen(onBack)
