package attendance

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.AttendanceApi
import app.schedule.getDouble
import app.schedule.getObjectList
import app.schedule.getString
import app.schedule.getStringList
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.location.LocationProvider
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.ClockInRequest
import com.garmevex.work.core.net.userMessage
import com.garmevex.work.core.org.OrgManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import state.Profile
import state.UiState

/**
 * The employee's attendance (考勤打卡): my clock rule (as the admin's rule editor saved it), today's
 * periods, my clock records and make-up requests; punching with the location / WiFi check of the
 * rule, locating, and filing or withdrawing a make-up.
 */
class AttendanceSettings : ViewModel() {

    enum class LocationState { IDLE, LOCATING, OK, DENIED, FAILED }

    /** The rule as the punch card reads it: its id and the location / WiFi check it sets. */
    data class Rule(val id: String = "", val env: AttendanceEnv = AttendanceEnv.EMPTY) {
        val name: String get() = env.ruleName

        /** The rule checks a place or a WiFi before a punch. */
        val requireLocation: Boolean get() = env.source != "none" && env.hasLocationOrWifi()

        /** "deny", "normal" or "abnormal": what a punch out of range is. */
        val outsidePolicy: String get() = env.outOfRange
    }

    data class AttendanceState(
        val loading: Boolean = false,
        val ready: Boolean = false,
        val punching: Boolean = false,
        val workday: Boolean = false,
        val loadError: String? = null,
        val error: String? = null,
        val errorIsInfo: Boolean = false,
        val locationError: String? = null,
        val date: String = "",
        val userName: String = "",
        val realName: String = "",
        val orgName: String = "",
        val nextKind: String = "in",
        @get:JvmName("getClockRule") val rule: Rule = Rule(),
        val schedule: JsonObject? = null,
        val types: List<AttPeriod> = emptyList(),
        val makeupModes: List<JsonObject> = emptyList(),
        val makeups: List<JsonObject> = emptyList(),
        val position: AttendanceFix? = null,
        val locationState: LocationState = LocationState.IDLE,
        val locationCheck: EnvCheck = EnvCheck(null, "", "", null, null, false),
    ) : UiState {
        override fun getRule(): JsonObject? = schedule

        override fun getMakeupRequests(): List<JsonObject> = makeups

        override fun getToday(): String = date

        override fun getRecords(): List<AttPeriod> = types

        override fun getOtherRecords(): List<JsonObject> = makeupModes

        override fun getProfile(): Profile = Profile(realName)

        override fun getUsername(): String = userName
    }

    private val _uiState = MutableStateFlow(AttendanceState())
    val uiState: StateFlow<AttendanceState> = _uiState

    /** A punch waits for the location permission the user is being asked for. */
    var pendingPunch: Boolean = false
        private set

    fun setPending(pending: Boolean) {
        pendingPunch = pending
    }

    private fun update(change: AttendanceState.() -> AttendanceState) {
        _uiState.value = _uiState.value.change()
    }

    private fun base(): String = "api/staff/orgs/" + (OrgManager.state.value.current?.orgId ?: "")

    fun refresh() {
        if (_uiState.value.loading) return
        update { copy(loading = true, loadError = null) }
        viewModelScope.launch {
            try {
                if (OrgManager.state.value.current == null) OrgManager.refresh()
                val org = OrgManager.state.value.current
                if (org == null) {
                    update { copy(loading = false, loadError = "您尚未加入任何企业") }
                    return@launch
                }
                val user = ServiceLocator.api.me().user
                val rule = AttendanceApi.get(base() + "/my-attendance-rule")["rule"] as? JsonObject
                val today = AttendanceKt.todayDate()
                val periods = if (rule?.getString("rule_type") == "shift") myShifts(today, user.userId) else emptyList()
                val records = loadRecords()
                val makeups = loadMakeups()
                update {
                    copy(
                        loading = false,
                        ready = true,
                        date = today,
                        userName = user.nickname,
                        realName = user.name.orEmpty(),
                        orgName = org.name,
                        rule = Rule(rule?.getString("rule_id").orEmpty(), rule?.let { AttendanceEnv.Companion().fromRule(it) } ?: AttendanceEnv.EMPTY),
                        schedule = rule,
                        workday = isWorkday(rule, today, periods),
                        types = periods,
                        makeupModes = records,
                        makeups = makeups,
                        nextKind = nextKind(records.filter { AttendanceKt.recordDate(it) == today }, periodCount(rule)),
                    )
                }
            } catch (e: ApiClient.UnauthorizedException) {
                ServiceLocator.tokenStore.clear()
                update { copy(loading = false, loadError = "登录已过期") }
            } catch (e: Exception) {
                update { copy(loading = false, loadError = "加载失败：" + userMessage(e)) }
            }
        }
    }

    /** My shifts of [date] as its periods, in order. */
    private suspend fun myShifts(date: String, userId: String): List<AttPeriod> =
        AttendanceApi.get(base() + "/shifts" + AttendanceApi.buildQuery("date_from" to date, "date_to" to date))
            .getObjectList("items")
            .filter { it.getString("staff_user_id") == userId }
            .sortedBy { it.getDouble("start_at") }
            .mapIndexed { i, s -> AttPeriod(i, s.getDouble("start_at").toLong(), s.getDouble("end_at").toLong()) }

    /** My clock records from the first day of last month (the stats tab walks back a month) to today. */
    private suspend fun loadRecords(): List<JsonObject> {
        val today = AttendanceKt.todayDate()
        val from = AttendanceKt.shiftDate(today.take(7) + "-01", -1).take(7) + "-01"
        return AttendanceApi.get(base() + "/attendance/mine" + AttendanceApi.buildQuery("date_from" to from, "date_to" to today))
            .getObjectList("items")
    }

    private suspend fun loadMakeups(): List<JsonObject> =
        AttendanceApi.get(base() + "/attendance-makeups?page=1&page_size=100").getObjectList("items")

    /** Reloads the records and the next punch's kind after a punch. */
    private suspend fun reloadRecords() {
        val records = loadRecords()
        val today = AttendanceKt.todayDate()
        update {
            copy(
                makeupModes = records,
                nextKind = nextKind(records.filter { AttendanceKt.recordDate(it) == today }, periodCount(schedule)),
            )
        }
    }

    /**
     * Punches now. Where the rule checks a place or a WiFi, a fresh fix and the WiFi name are
     * checked against it first; a punch out of range under a rule that denies it is not sent.
     */
    fun punch(context: Context) {
        val s = _uiState.value
        if (s.punching || !s.ready) return
        update { copy(punching = true, error = null) }
        viewModelScope.launch {
            try {
                val provider = LocationProvider(context)
                val wifi = provider.wifiSsid()
                var fix: AttendanceFix? = null
                if (s.rule.requireLocation) {
                    fix = runCatching { provider.currentLocation() }.getOrNull()?.toFix() ?: s.position
                    val check = AttendanceKt.evaluateLocation(s.rule.env, fix, wifi)
                    update {
                        copy(
                            position = fix,
                            locationCheck = check,
                            locationState = if (fix != null) LocationState.OK else locationState,
                        )
                    }
                    if (check.ok != true && s.rule.outsidePolicy == "deny") {
                        val why = if (check.ok == null) "未能获取当前位置" else "不在打卡范围内"
                        update { copy(punching = false, error = why + "，按规则禁止在范围外打卡", errorIsInfo = false) }
                        return@launch
                    }
                }
                val orgId = OrgManager.state.value.current?.orgId ?: ""
                val reply = ServiceLocator.api.clockIn(orgId, ClockInRequest("app", wifi.orEmpty(), fix?.lat, fix?.lon))
                reloadRecords()
                update { copy(punching = false, error = reply.message.ifBlank { "打卡成功" }, errorIsInfo = true) }
            } catch (e: ApiClient.UnauthorizedException) {
                ServiceLocator.tokenStore.clear()
                update { copy(punching = false, error = "登录已过期", errorIsInfo = false) }
            } catch (e: Exception) {
                update { copy(punching = false, error = userMessage(e), errorIsInfo = false) }
            }
        }
    }

    /** Gets the position and checks it against the rule; a silent locate that fails leaves the line as it was. */
    fun locate(context: Context, silent: Boolean = false) {
        if (_uiState.value.locationState == LocationState.LOCATING) return
        update { copy(locationState = LocationState.LOCATING, locationError = null) }
        viewModelScope.launch {
            val provider = LocationProvider(context)
            val fix = runCatching { provider.currentLocation() }.getOrNull()?.toFix()
            val check = AttendanceKt.evaluateLocation(_uiState.value.rule.env, fix, provider.wifiSsid())
            update {
                when {
                    fix != null || check.ok == true -> copy(locationState = LocationState.OK, position = fix ?: position, locationCheck = check)
                    silent -> copy(locationState = LocationState.IDLE)
                    else -> copy(locationState = LocationState.FAILED, locationError = "定位失败，请确认已开启定位服务后重试")
                }
            }
        }
    }

    fun onPermissionDenied() {
        pendingPunch = false
        update { copy(locationState = LocationState.DENIED, locationError = "未获得定位权限，无法确认打卡位置") }
    }

    /** An informational line in the banner. */
    fun notice(text: String) {
        update { copy(error = text, errorIsInfo = true) }
    }

    fun clearError() {
        update { copy(error = null) }
    }

    /** Files the make-up of the form (SaveRecordAction reads its fields). */
    suspend fun submitMakeup(values: Map<String, String>, draft: MakeupDraft) = SaveRecordAction(this, values, draft).invoke()

    /** Withdraws a pending make-up request (RemoveMakeupAction reads its id). */
    suspend fun revoke(target: JsonObject) = RemoveMakeupAction(this, target).invoke()

    /** Files a make-up request for a punch of [date]; the list of my requests is reloaded. */
    suspend fun saveRecord(date: String, kind: String, type: String, time: String, reason: String, periodIdx: Int) {
        AttendanceApi.post(
            base() + "/attendance-makeups",
            buildJsonObject {
                put("work_date", date)
                put("kind", kind)
                put("makeup_type", type)
                put("time", time)
                put("reason", reason.trim())
                put("period_idx", JsonPrimitive(periodIdx))
            },
        )
        val makeups = loadMakeups()
        update { copy(makeups = makeups) }
    }

    /** Withdraws the make-up request [id]; the list of my requests is reloaded. */
    suspend fun removeMakeup(id: String) {
        AttendanceApi.post(base() + "/attendance-makeups/" + id + "/cancel")
        val makeups = loadMakeups()
        update { copy(makeups = makeups) }
    }

    companion object {
        /**
         * The kind of the next punch: "out" while today's last record has no clock-out, or once
         * there are as many records as the day has periods (a later punch moves the clock-out);
         * else "in". [periodCount] 0 is a day without a fixed number of periods.
         */
        fun nextKind(todayRecords: List<JsonObject>, periodCount: Int): String {
            val last = todayRecords.maxByOrNull { it.getDouble("clock_in_at") } ?: return "in"
            if (last.getDouble("clock_out_at") <= 0.0) return "out"
            return if (periodCount > 0 && todayRecords.size >= periodCount) "out" else "in"
        }

        /** How many periods [rule] gives a day: those of a fixed rule; 0 (no fixed number) under any other. */
        fun periodCount(rule: JsonObject?): Int =
            if (rule?.getString("rule_type") == "fixed") AttendanceKt.parsePeriods(rule).size else 0

        /** A day to work under [rule]: a listed work day (or a must date) of a fixed rule, a day with shifts of a shift rule. */
        fun isWorkday(rule: JsonObject?, date: String, todayPeriods: List<AttPeriod>): Boolean = when (rule?.getString("rule_type")) {
            "fixed" -> date in rule.getStringList("must_dates") ||
                (date !in rule.getStringList("skip_dates") && AttendanceKt.weekdayIndex(date).toString() in rule.getStringList("work_days"))
            "shift" -> todayPeriods.isNotEmpty()
            else -> true
        }

        private fun Location.toFix() = AttendanceFix(latitude, longitude, accuracy, time)
    }
}
