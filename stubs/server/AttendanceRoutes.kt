package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import stub.AdminData.Companion.bool
import stub.AdminData.Companion.clockZone
import stub.AdminData.Companion.dayOf
import stub.AdminData.Companion.int
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.recordStatus
import stub.AdminData.Companion.s
import stub.AdminData.Companion.strs
import stub.AdminData.Companion.timeOn
import stub.StubServer.HttpError
import java.time.LocalDate
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Part of the backend stand-in: attendance as an employee runs it, under `api/staff/orgs/{org}`,
 * on the same data the admin's pages read ([AdminData]): my clock rule (the first enabled rule of
 * the admin's rule editor that covers me), my clock records, punching (`my-clock-in`: in or out,
 * the place / WiFi check and lateness worked out from the rule), and filing and withdrawing my
 * make-up requests (which the admin approves in [AttendanceAdminRoutes]).
 */
class AttendanceRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val admin = AttendanceAdminRoutes(server)
    private val store get() = server.store

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        if (!p.startsWith("api/staff/orgs/")) return null
        val m = call.method
        match(p, "api/staff/orgs/{org}/my-attendance-rule")?.let {
            if (m == "GET") {
                val org = data.org(call, it["org"]!!)
                return obj("rule" to admin.ruleOf(org.id, call.me.userId))
            }
        }
        match(p, "api/staff/orgs/{org}/attendance/mine")?.let { if (m == "GET") return myRecords(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/my-clock-in")?.let { if (m == "POST") return clockIn(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/attendance-makeups")?.let { if (m == "POST") return fileMakeup(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/attendance-makeups/{id}/cancel")?.let { if (m == "POST") return cancelMakeup(call, it["org"]!!, it["id"]!!) }
        return null
    }

    private fun mine(orgId: String, userId: String): List<JsonObject> =
        store.list(data.records(orgId)).filter { it.s("staff_user_id") == userId && it.num("clock_in_at") > 0 }

    private fun myRecords(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val from = runCatching { LocalDate.parse(call.q("date_from")) }.getOrNull()
        val to = runCatching { LocalDate.parse(call.q("date_to")) }.getOrNull()
        val rows = mine(org.id, call.me.userId).filter {
            val day = dayOf(it.num("clock_in_at"), clockZone)
            (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
        }.sortedBy { it.num("clock_in_at") }
        return obj("items" to rows)
    }

    // ─── Punching ───────────────────────────────────────────────────────────────────────────────

    /** The fixed rule's periods on [day] as (start, end) seconds; an end at or before its start is the next day's. */
    private fun periodsOn(rule: JsonObject?, day: LocalDate): List<Pair<Double, Double>> {
        if (rule == null || rule.s("rule_type") != "fixed") return emptyList()
        return rule.objs("periods").mapNotNull { p ->
            val start = timeOn(day, p.s("start"), clockZone) ?: return@mapNotNull null
            val end = timeOn(day, p.s("end"), clockZone) ?: return@mapNotNull null
            start to (if (end <= start) end + 86400 else end)
        }
    }

    /** "" in range (or no check), else what the rule makes of a punch out of range: "outside", "abnormal", or a refusal. */
    private fun placeFlag(rule: JsonObject?, body: JsonObject): String {
        if (rule == null) return ""
        val places = rule.objs("locations")
        val wifis = rule.objs("wifis").map { it.s("name") }.filter { it.isNotBlank() }
        if (places.isEmpty() && wifis.isEmpty()) return ""
        val wifi = body.s("wifi_ssid")
        val lat = (body["latitude"] as? JsonPrimitive)?.doubleOrNull
        val lon = (body["longitude"] as? JsonPrimitive)?.doubleOrNull
        val inPlace = lat != null && lon != null && places.any {
            distanceMeters(lat, lon, it.num("latitude"), it.num("longitude")) <= it.int("radius_m").takeIf { r -> r > 0 } ?: 200
        }
        if (inPlace || (wifi.isNotBlank() && wifi in wifis)) return ""
        return when (rule.s("out_of_range").ifBlank { "abnormal" }) {
            "deny" -> throw HttpError(400, "不在打卡范围内，按规则禁止在范围外打卡")
            "normal" -> "outside"
            else -> "abnormal"
        }
    }

    /**
     * Punches now: a clock-out while my last record of today has none (or once every period of a
     * fixed rule has a record: a later punch moves the clock-out), else a clock-in of the next
     * period. A clock-in after the period's start plus the grace is late (absent past
     * absent_late_min, 60 by default); a clock-out before its end less the grace is early.
     */
    private fun clockIn(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val me = call.me.userId
        val rule = admin.ruleOf(org.id, me)
        val flag = placeFlag(rule, call.body)
        val now = AdminData.nowSec()
        val today = dayOf(now, clockZone)
        val periods = periodsOn(rule, today)
        val records = mine(org.id, me).filter { dayOf(it.num("clock_in_at"), clockZone) == today }.sortedBy { it.num("clock_in_at") }
        val last = records.lastOrNull()
        val out = last != null && (last.num("clock_out_at") <= 0 || (periods.isNotEmpty() && records.size >= periods.size))
        val coll = data.records(org.id)
        if (!out) {
            val idx = records.size
            val period = periods.getOrNull(idx)
            val lateMin = period?.let { ((now - it.first) / 60).toInt() } ?: 0
            val absentAfter = if (rule?.get("absent_late_min") != null) rule.int("absent_late_min") else 60
            val inStatus = when {
                period == null || lateMin <= rule!!.int("late_grace_min") -> "normal"
                absentAfter in 1 until lateMin -> "absent"
                else -> "late"
            }
            val row = data.add(coll, "attendance_id", obj(
                "staff_user_id" to me,
                "clock_in_at" to now,
                "clock_out_at" to 0.0,
                "status" to inStatus,
                "in_status" to inStatus,
                "out_status" to "",
                "type" to "app",
                "source_text" to "APP打卡",
                "env_flag" to flag,
                "period_idx" to period?.let { idx },
                "wifi_ssid" to call.body.s("wifi_ssid"),
                "note" to "",
            ))
            val message = "上班打卡成功" + when (inStatus) {
                "late" -> "，迟到 $lateMin 分钟"
                "absent" -> "，迟到 $lateMin 分钟，记为旷工"
                else -> ""
            }
            return reply(row, flag, message)
        }
        val period = last!!.num("period_idx").toInt().takeIf { last["period_idx"].let { e -> e is JsonPrimitive && e !is JsonNull } }?.let { periods.getOrNull(it) }
        val earlyMin = period?.let { ((it.second - now) / 60).toInt() } ?: 0
        val outStatus = if (period != null && earlyMin > rule!!.int("early_grace_min")) "early" else "normal"
        val inStatus = last.s("in_status").ifBlank { last.s("status") }
        val row = data.patch(
            coll, last.s("id"),
            "clock_out_at" to now,
            "out_status" to outStatus,
            "status" to recordStatus(inStatus, outStatus),
            "env_flag" to flag.ifBlank { last.s("env_flag") },
        )
        return reply(row, flag, "下班打卡成功" + if (outStatus == "early") "，早退 $earlyMin 分钟" else "")
    }

    private fun reply(row: JsonObject, flag: String, message: String) = obj(
        "attendance_id" to row.s("attendance_id"),
        "clock_in_at" to row.num("clock_in_at"),
        "status" to row.s("status"),
        "rule_passed" to flag.isEmpty(),
        "message" to message + when (flag) {
            "outside" -> "（外勤）"
            "abnormal" -> "（地点异常）"
            else -> ""
        },
    )

    // ─── Make-ups ───────────────────────────────────────────────────────────────────────────────

    /** Files my make-up of a punch: the rule's switch, types, window and monthly limit apply. */
    private fun fileMakeup(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val me = call.me.userId
        val b = call.body
        val today = dayOf(AdminData.nowSec(), clockZone)
        val day = runCatching { LocalDate.parse(b.s("work_date")) }.getOrNull() ?: throw HttpError(400, "请选择补卡日期")
        if (day.isAfter(today)) throw HttpError(400, "不能为未来的日期补卡")
        val kind = b.s("kind")
        if (kind !in setOf("in", "out")) throw HttpError(400, "请选择补上班卡或下班卡")
        val at = timeOn(day, b.s("time"), clockZone) ?: throw HttpError(400, "请填写补卡时间")
        if (b.s("reason").isBlank()) throw HttpError(400, "请填写补卡原因")
        val type = b.s("makeup_type")
        val coll = data.makeups(org.id)
        admin.ruleOf(org.id, me)?.let { rule ->
            if (!rule.bool("makeup_enabled")) throw HttpError(400, "当前考勤规则未开启补卡")
            val types = rule.strs("makeup_types")
            if (types.isNotEmpty() && type !in types) throw HttpError(400, "该补卡类型不可申请")
            val window = rule.int("makeup_window_days")
            if (window > 0 && day.isBefore(today.minusDays(window.toLong()))) throw HttpError(400, "仅可补 $window 天内的卡")
            val limit = rule.int("makeup_monthly_limit")
            val used = store.list(coll).count {
                it.s("user_id") == me && it.s("status") in setOf("pending", "approved") && it.s("work_date").take(7) == day.toString().take(7)
            }
            if (limit in 1..used) throw HttpError(400, "本月补卡次数已用完（每月最多 $limit 次）")
        }
        return data.add(coll, "makeup_id", obj(
            "user_id" to me,
            "work_date" to day.toString(),
            "kind" to kind,
            "makeup_type" to type,
            "target_at" to at,
            "reason" to b.s("reason").trim(),
            "period_idx" to (b["period_idx"] as? JsonPrimitive)?.doubleOrNull?.toInt(),
            "status" to "pending",
            "review_note" to "",
        ))
    }

    private fun cancelMakeup(call: StubServer.Call, orgId: String, id: String): JsonElement {
        val org = data.org(call, orgId)
        val coll = data.makeups(org.id)
        val row = data.row(coll, id, "补卡申请不存在")
        if (row.s("user_id") != call.me.userId) throw HttpError(403, "只能撤销自己的申请")
        if (row.s("status") != "pending") throw HttpError(400, "该申请已处理，不能撤销")
        return data.patch(coll, id, "status" to "cancelled")
    }

    companion object {
        /** Great-circle distance in metres. */
        fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * 6_371_008.8 * asin(sqrt(a.coerceIn(0.0, 1.0)))
        }
    }
}
