package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.AdminData.Companion.bool
import stub.AdminData.Companion.clockZone
import stub.AdminData.Companion.dayOf
import stub.AdminData.Companion.dayStart
import stub.AdminData.Companion.int
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.page
import stub.AdminData.Companion.recordStatus
import stub.AdminData.Companion.s
import stub.AdminData.Companion.strs
import stub.AdminData.Companion.timeOn
import stub.AdminData.Companion.with
import stub.StubServer.HttpError
import java.time.LocalDate
import java.time.YearMonth

/**
 * Part of the backend stand-in: attendance as the company admin runs it, under
 * `api/staff/orgs/{org}`: the daily and monthly statistics (worked out from the clock records,
 * the clock rules and the approved leaves), the clock records (list, manual entry, a missing
 * clock-out), leave approval, make-up approval (an approved make-up writes the punch), the clock
 * rules, and a staff member's nickname. The data is in [AdminData]'s collections.
 */
class AttendanceAdminRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        if (!p.startsWith("api/staff/orgs/")) return null
        val m = call.method
        match(p, "api/staff/orgs/{org}/attendance/daily")?.let { if (m == "GET") return daily(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/attendance/monthly")?.let { if (m == "GET") return monthly(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/attendance")?.let {
            if (m == "GET") return listRecords(call, it["org"]!!)
            if (m == "POST") return addRecord(call, it["org"]!!)
        }
        match(p, "api/staff/orgs/{org}/attendance/{id}/clock-out")?.let { if (m == "PATCH") return clockOut(call, it["org"]!!, it["id"]!!) }
        match(p, "api/staff/orgs/{org}/leaves")?.let { if (m == "GET") return listLeaves(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/leaves/{id}/approve")?.let {
            if (m == "PATCH") {
                val org = data.adminOrg(call, it["org"]!!)
                return decideLeave(org, it["id"]!!, call.body.bool("approved"), call.body.s("approval_note"), call.me.userId)
            }
        }
        match(p, "api/staff/orgs/{org}/attendance-makeups")?.let { if (m == "GET") return listMakeups(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/attendance-makeups/{id}/{action}")?.let {
            if (m == "POST" && it["action"] in setOf("approve", "reject")) {
                val org = data.adminOrg(call, it["org"]!!)
                return decideMakeup(org, it["id"]!!, it["action"] == "approve", call.body.s("note"), call.me.userId)
            }
        }
        match(p, "api/staff/orgs/{org}/attendance-rules")?.let {
            if (m == "GET") return listRules(call, it["org"]!!)
            if (m == "POST") return saveRule(call, it["org"]!!, null)
        }
        match(p, "api/staff/orgs/{org}/attendance-rules/{id}")?.let {
            if (m == "PUT") return saveRule(call, it["org"]!!, it["id"]!!)
            if (m == "DELETE") {
                val org = data.adminOrg(call, it["org"]!!)
                if (!store.delete(data.rules(org.id), it["id"]!!)) throw HttpError(404, "规则不存在")
                return obj("ok" to true)
            }
        }
        match(p, "api/staff/orgs/{org}/staff/{staff}/identity")?.let { if (m == "PATCH") return setNickname(call, it["org"]!!, it["staff"]!!) }
        return null
    }

    // ─── Rules and a member's day ───────────────────────────────────────────────────────────────

    /** The enabled rule that applies to the member (all staff or listed, not exempt); the first such rule. */
    fun ruleOf(orgId: String, userId: String): JsonObject? = store.list(data.rules(orgId)).firstOrNull { r ->
        r.bool("enabled") && userId !in r.strs("exempt_ids") && (r.bool("apply_all") || userId in r.strs("member_ids"))
    }

    private fun isWorkDay(rule: JsonObject, day: LocalDate): Boolean {
        val date = day.toString()
        if (date in rule.strs("must_dates")) return true
        if (date in rule.strs("skip_dates")) return false
        if (rule.s("rule_type") == "shift") return false
        return day.dayOfWeek.value.toString() in rule.strs("work_days")
    }

    private fun recordsOn(orgId: String, userId: String, day: LocalDate): List<JsonObject> =
        store.list(data.records(orgId))
            .filter { it.s("staff_user_id") == userId && it.num("clock_in_at") > 0 && dayOf(it.num("clock_in_at"), clockZone) == day }
            .sortedBy { it.num("clock_in_at") }

    private fun onLeave(orgId: String, userId: String, day: LocalDate): Boolean {
        val start = dayStart(day, clockZone)
        val end = dayStart(day.plusDays(1), clockZone)
        return store.list(data.leaves(orgId)).any {
            it.s("staff_user_id") == userId && it.s("status") == "approved" && it.num("start_at") < end && it.num("end_at") > start
        }
    }

    /** The day's status of a member (normal, late, early, absent, on_leave, rest) and a line that says why. */
    fun dayStatus(orgId: String, userId: String, day: LocalDate): Pair<String, String> {
        val rule = ruleOf(orgId, userId)
        val punches = recordsOn(orgId, userId, day)
        if (onLeave(orgId, userId, day)) return "on_leave" to "请假"
        if (rule == null) return (if (punches.isEmpty()) "rest" to "未设置打卡规则" else "normal" to "")
        if (!isWorkDay(rule, day)) return (if (punches.isEmpty()) "rest" to "休息日" else "normal" to "")
        if (punches.isEmpty()) return "absent" to "未打卡"
        val periods = rule.objs("periods")
        if (rule.s("rule_type") == "fixed" && periods.isNotEmpty()) {
            val firstIn = punches.first().num("clock_in_at")
            val lastOut = punches.maxOf { it.num("clock_out_at") }
            val start = timeOn(day, periods.first().s("start"), clockZone) ?: return "normal" to ""
            val end = timeOn(day, periods.last().s("end"), clockZone) ?: return "normal" to ""
            val lateMin = (firstIn - start) / 60
            if (lateMin > rule.int("late_grace_min")) {
                val absentAfter = if (rule["absent_late_min"] != null) rule.int("absent_late_min") else 60
                return (if (absentAfter in 1 until lateMin.toInt()) "absent" else "late") to "迟到 ${lateMin.toInt()} 分钟"
            }
            if (lastOut > 0 && (end - lastOut) / 60 > rule.int("early_grace_min")) return "early" to "早退 ${((end - lastOut) / 60).toInt()} 分钟"
        }
        return "normal" to ""
    }

    private fun threshold(orgId: String): JsonObject {
        val rule = store.list(data.rules(orgId)).firstOrNull { it.bool("enabled") }
        return obj("late_min" to (rule?.int("late_grace_min") ?: 0), "early_min" to (rule?.int("early_grace_min") ?: 0))
    }

    // ─── Statistics ─────────────────────────────────────────────────────────────────────────────

    private fun daily(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val day = runCatching { LocalDate.parse(call.q("date")) }.getOrElse { LocalDate.now(clockZone) }
        return buildJsonObject {
            put("items", buildJsonArray {
                org.members.values.forEach { member ->
                    val (status, detail) = dayStatus(org.id, member.userId, day)
                    add(obj(
                        "user_id" to member.userId,
                        "name" to member.displayName,
                        "status" to status,
                        "detail" to detail,
                        "attendance" to recordsOn(org.id, member.userId, day),
                    ))
                }
            })
            put("threshold", threshold(org.id))
        }
    }

    private fun monthly(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val month = runCatching { YearMonth.parse(call.q("month")) }.getOrElse { YearMonth.now(clockZone) }
        val today = LocalDate.now(clockZone)
        // Days up to today count; a month still to come counts none.
        val days = (1..month.lengthOfMonth()).map { month.atDay(it) }.filter { !it.isAfter(today) }
        return buildJsonObject {
            put("items", buildJsonArray {
                org.members.values.forEach { member ->
                    val rule = ruleOf(org.id, member.userId)
                    val statuses = days.map { dayStatus(org.id, member.userId, it).first }
                    val worked = days.flatMap { recordsOn(org.id, member.userId, it) }
                    add(obj(
                        "user_id" to member.userId,
                        "name" to member.displayName,
                        "scheduled_days" to days.count { d -> rule != null && isWorkDay(rule, d) },
                        "actual_days" to days.count { recordsOn(org.id, member.userId, it).isNotEmpty() },
                        "leave_days" to statuses.count { it == "on_leave" }.toDouble(),
                        "late_count" to statuses.count { it == "late" },
                        "early_count" to statuses.count { it == "early" },
                        "absent_count" to statuses.count { it == "absent" },
                        "total_work_seconds" to worked.sumOf { r ->
                            val out = r.num("clock_out_at")
                            if (out > r.num("clock_in_at")) out - r.num("clock_in_at") else 0.0
                        },
                    ))
                }
            })
            put("threshold", threshold(org.id))
        }
    }

    // ─── Clock records ──────────────────────────────────────────────────────────────────────────

    private fun listRecords(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val staff = call.q("staff_user_id")
        val from = call.q("date_from").toDoubleOrNull()
        val to = call.q("date_to").toDoubleOrNull()
        val rows = store.list(data.records(org.id)).filter {
            (staff.isBlank() || it.s("staff_user_id") == staff) &&
                (from == null || it.num("clock_in_at") >= from) && (to == null || it.num("clock_in_at") < to)
        }.sortedByDescending { it.num("clock_in_at") }
        return page(rows, call)
    }

    private fun addRecord(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val b = call.body
        val staff = b.s("staff_user_id")
        if (staff !in org.members) throw HttpError(400, "请选择本企业的员工")
        val clockIn = b.num("clock_in_at")
        val clockOut = b.num("clock_out_at")
        if (clockIn <= 0) throw HttpError(400, "请填写上班时间")
        if (clockOut != 0.0 && clockOut < clockIn) throw HttpError(400, "下班时间不能早于上班时间")
        return data.add(data.records(org.id), "attendance_id", obj(
            "staff_user_id" to staff,
            "clock_in_at" to clockIn,
            "clock_out_at" to clockOut,
            "type" to b.s("type").ifBlank { "manual" },
            "status" to b.s("status").ifBlank { "normal" },
            "source_text" to "管理员录入",
            "note" to b.s("note"),
        ))
    }

    private fun clockOut(call: StubServer.Call, orgId: String, id: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val row = data.row(data.records(org.id), id)
        val out = call.body.num("clock_out_at")
        if (out <= row.num("clock_in_at")) throw HttpError(400, "下班时间必须晚于上班时间")
        return data.patch(data.records(org.id), id, "clock_out_at" to out)
    }

    // ─── Leaves ─────────────────────────────────────────────────────────────────────────────────

    private fun listLeaves(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val status = call.q("status")
        val rows = store.list(data.leaves(org.id))
            .filter { status.isBlank() || it.s("status") == status }
            .map { if (it.s("staff_name").isBlank()) it.with("staff_name" to data.memberName(org, it.s("staff_user_id"))) else it }
            .sortedByDescending { it.num("created_at") }
        return page(rows, call)
    }

    /** Approves or rejects a pending leave; the approver's note goes beside the applicant's reason. */
    fun decideLeave(org: OrgRoutes.Org, id: String, approved: Boolean, note: String, by: String): JsonObject {
        val leave = data.row(data.leaves(org.id), id, "请假记录不存在")
        if (leave.s("status") != "pending") throw HttpError(400, "该申请已处理")
        return data.patch(
            data.leaves(org.id), id,
            "status" to if (approved) "approved" else "rejected",
            "approval_note" to note.trim(),
            "approver_user_id" to by,
            "approved_at" to AdminData.nowSec(),
        )
    }

    // ─── Make-ups ───────────────────────────────────────────────────────────────────────────────

    private fun listMakeups(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val status = call.q("status")
        // scope=all is the admin's view of everyone's requests; otherwise a member sees their own.
        val all = call.q("scope") == "all"
        if (all && !data.isAdmin(org, call.me.userId)) throw HttpError(403, "需要管理员权限")
        val rows = store.list(data.makeups(org.id))
            .filter { (all || it.s("user_id") == call.me.userId) && (status.isBlank() || it.s("status") == status) }
            .sortedByDescending { it.num("created_at") }
        return page(rows, call)
    }

    /**
     * Approves or rejects a pending make-up. Approval writes the punch: the clock-in (kind in) or
     * clock-out (kind out) of the member's record of that day becomes target_at, or a record is
     * made for it; the record then counts as normal.
     */
    fun decideMakeup(org: OrgRoutes.Org, id: String, approved: Boolean, note: String, by: String): JsonObject {
        val coll = data.makeups(org.id)
        val makeup = data.row(coll, id, "补卡申请不存在")
        if (makeup.s("status") != "pending") throw HttpError(400, "该申请已处理")
        if (approved) writePunch(org, makeup)
        return data.patch(
            coll, id,
            "status" to if (approved) "approved" else "rejected",
            "review_note" to note.trim(),
            "reviewer_user_id" to by,
            "reviewed_at" to AdminData.nowSec(),
        )
    }

    private fun writePunch(org: OrgRoutes.Org, makeup: JsonObject) {
        val userId = makeup.s("user_id")
        val at = makeup.num("target_at")
        val day = runCatching { LocalDate.parse(makeup.s("work_date")) }.getOrElse { dayOf(at, clockZone) }
        val coll = data.records(org.id)
        val record = recordsOn(org.id, userId, day).firstOrNull()
        val isIn = makeup.s("kind") == "in"
        if (record == null) {
            data.add(coll, "attendance_id", obj(
                "staff_user_id" to userId,
                "clock_in_at" to at,
                "clock_out_at" to if (isIn) 0.0 else at,
                "type" to "makeup",
                "status" to "normal",
                (if (isIn) "in_status" else "out_status") to "normal",
                "source_text" to "补卡",
                "note" to makeup.s("reason"),
            ))
        } else {
            // The record's status as a punch sets it, from both sides after the make-up.
            val inStatus = if (isIn) "normal" else record.s("in_status").ifBlank { record.s("status") }
            val outStatus = if (isIn) record.s("out_status") else "normal"
            data.patch(coll, record.s("id"), (if (isIn) "clock_in_at" else "clock_out_at") to at, "status" to recordStatus(inStatus, outStatus),
                (if (isIn) "in_status" else "out_status") to "normal", "source_text" to "补卡")
        }
    }

    // ─── Clock rules ────────────────────────────────────────────────────────────────────────────

    private fun listRules(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val staff = org.members.keys
        return buildJsonObject {
            put("items", buildJsonArray {
                store.list(data.rules(org.id)).forEach { r ->
                    val covered = if (r.bool("apply_all")) staff.size - r.strs("exempt_ids").count { it in staff } else r.strs("member_ids").count { it in staff }
                    add(r.with("member_count" to covered))
                }
            })
            put("total_staff", staff.size)
        }
    }

    private fun saveRule(call: StubServer.Call, orgId: String, id: String?): JsonElement {
        val org = data.adminOrg(call, orgId)
        val body = JsonObject(call.body - setOf("rule_id", "org_id", "created_at", "updated_at", "member_count", "id"))
        if (body.s("name").isBlank()) throw HttpError(400, "请填写规则名称")
        if (body.s("rule_type") !in setOf("fixed", "shift", "free")) throw HttpError(400, "考勤类型无效")
        val coll = data.rules(org.id)
        if (id == null) return data.add(coll, "rule_id", body + ("org_id" to JsonPrimitive(org.id)))
        return store.update(coll, id, body) ?: throw HttpError(404, "规则不存在")
    }

    // ─── Staff ──────────────────────────────────────────────────────────────────────────────────

    private fun setNickname(call: StubServer.Call, orgId: String, staffId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val nickname = call.body.s("nickname").trim()
        val coll = data.entities(org.id, "staff")
        val row = data.patch(coll, staffId, "nickname" to nickname)
        org.members[row.s("user_id")]?.let { if (nickname.isNotEmpty()) it.displayName = nickname }
        return row
    }
}
