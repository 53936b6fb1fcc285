package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import stub.OrgStructureRoutes.Companion.strings
import stub.StubServer.Call
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the backend stand-in: the schedule (customer appointments and open-ended tasks of a day,
 * created, started, completed, postponed and cancelled; the org's schedule settings) and the staff
 * shifts (the week's shifts and staff, shift templates, scheduling rules). Times are epoch seconds;
 * a day is a day of this machine's zone.
 */
class ScheduleRoutes(private val server: StubServer) {
    /** Schedule items by id: `{schedule_id, org_id, title, status, is_open_ended, date, start_at, end_at, participants, ...}`. */
    private val items = ConcurrentHashMap<String, JsonObject>()

    /** Each org's settings as last saved. */
    private val settings = ConcurrentHashMap<String, JsonObject>()

    /** Each org's shifts: `{shift_id, staff_user_id, start_at, end_at, name, note, status}`. */
    private val shifts = ConcurrentHashMap<String, MutableList<JsonObject>>()

    private val ids = AtomicLong(1)

    private val zone: ZoneId get() = ZoneId.systemDefault()

    fun route(call: Call): Any? {
        val p = call.path.split('/')
        return when {
            p.size == 5 && call.path.startsWith("api/schedule/orgs/") && p[4] == "items" -> {
                val org = server.orgs.memberOrg(call.me, p[3])
                when (call.method) {
                    "GET" -> dayItems(call, org)
                    "POST" -> create(call, org)
                    else -> null
                }
            }
            p.size == 5 && call.path.startsWith("api/schedule/orgs/") && p[4] == "settings" -> {
                val org = server.orgs.memberOrg(call.me, p[3])
                when (call.method) {
                    "GET" -> settingsOf(org.id)
                    "PUT" -> saveSettings(call, org)
                    else -> null
                }
            }
            p.size == 5 && call.path.startsWith("api/schedule/items/") && call.method == "POST" -> change(call, p[3], p[4])
            p.size in 5..6 && call.path.startsWith("api/staff/orgs/") && p[4] == "shifts" ->
                shift(call, server.orgs.memberOrg(call.me, p[3]), p.getOrNull(5))
            p.size in 5..6 && call.path.startsWith("api/staff/orgs/") && (p[4] == "shift-templates" || p[4] == "schedule-rules") -> {
                server.orgs.memberOrg(call.me, p[3])
                server.store.crud(call, p.take(5).joinToString("/"))
            }
            else -> null
        }
    }

    // ─── Schedule items ───

    private fun JsonObject.num(key: String): Double = (this[key] as? JsonPrimitive)?.doubleOrNull ?: 0.0

    private fun JsonObject.flag(key: String): Boolean = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

    private fun dayOf(seconds: Double): String = Instant.ofEpochSecond(seconds.toLong()).atZone(zone).toLocalDate().toString()

    private fun involved(item: JsonObject, userId: String): String? = when {
        item.str("created_by") == userId -> "creator"
        (item["participants"] as? JsonArray).orEmpty().any { (it as JsonObject).str("user_id") == userId } -> "participant"
        else -> null
    }

    /** A member who may only see or change their own schedules (the setting's "self") sees and changes only those. */
    private fun limited(org: OrgRoutes.Org, userId: String, scopeKey: String): Boolean =
        org.members[userId]?.isAdmin != true && settingsOf(org.id).str(scopeKey) == "self"

    private fun dayItems(call: Call, org: OrgRoutes.Org): JsonElement {
        val date = LocalDate.parse(call.q("date").ifBlank { LocalDate.now(zone).toString() })
        val from = date.atStartOfDay(zone).toEpochSecond().toDouble()
        val to = date.plusDays(1).atStartOfDay(zone).toEpochSecond().toDouble()
        val me = call.me.userId
        val list = items.values
            .filter { it.str("org_id") == org.id }
            .filter { if (it.flag("is_open_ended")) it.str("date") == date.toString() else it.num("start_at") < to && it.num("end_at") > from }
            .filter { !limited(org, me, "view_scope") || involved(it, me) != null }
            .sortedBy { it.num("start_at") }
            .map { item -> involved(item, me)?.let { JsonObject(item + ("my_role" to JsonPrimitive(it))) } ?: item }
        return buildJsonObject {
            put("items", JsonArray(list))
            put("total", list.size)
        }
    }

    private fun create(call: Call, org: OrgRoutes.Org): JsonElement {
        val body = call.body
        val title = body.str("title").trim()
        if (title.isEmpty()) throw HttpError(400, "请填写日程主题")
        val openEnded = body.flag("is_open_ended")
        val start = body.num("start_at")
        val end = body.num("end_at")
        if (start <= 0) throw HttpError(400, "请选择时间")
        if (!openEnded && end <= start) throw HttpError(400, "结束时间须晚于开始时间")
        val participants = body.strings("participant_user_ids").distinct().map { id ->
            val member = org.members[id] ?: throw HttpError(400, "参与人不是本企业成员")
            buildJsonObject {
                put("user_id", id)
                put("staff_name", member.displayName)
            }
        }
        val id = "s" + ids.incrementAndGet()
        val item = JsonObject(
            body.filterKeys { it in setOf("customer_id", "customer_name", "new_customer_snapshot", "reminders", "remind_enabled", "customer_remind_text") } +
                mapOf(
                    "schedule_id" to JsonPrimitive(id),
                    "org_id" to JsonPrimitive(org.id),
                    "title" to JsonPrimitive(title),
                    "status" to JsonPrimitive("confirmed"),
                    "is_open_ended" to JsonPrimitive(openEnded),
                    "date" to JsonPrimitive(dayOf(start)),
                    "start_at" to JsonPrimitive(start),
                    "end_at" to if (openEnded) JsonNull else JsonPrimitive(end),
                    "participants" to JsonArray(participants),
                    "created_by" to JsonPrimitive(call.me.userId),
                    "created_at" to JsonPrimitive(Instant.now().epochSecond),
                ),
        )
        items[id] = item
        return item
    }

    /** start / complete (status), cancel, postpone of one item. */
    private fun change(call: Call, id: String, action: String): JsonElement? = synchronized(this) {
        val item = items[id] ?: throw HttpError(404, "日程不存在")
        val org = server.orgs.memberOrg(call.me, item.str("org_id"))
        if (limited(org, call.me.userId, "operate_scope") && involved(item, call.me.userId) == null) throw HttpError(403, "只能操作自己的日程")
        val status = item.str("status")
        val closed = status == "completed" || status == "cancelled"
        val changed = when (action) {
            "status" -> {
                val next = call.body.str("status")
                val allowed = when (next) {
                    "in_progress" -> status == "draft" || status == "confirmed"
                    "completed" -> status == "in_progress"
                    else -> false
                }
                if (!allowed) throw HttpError(400, "当前状态不能改为该状态")
                mapOf("status" to JsonPrimitive(next))
            }
            "cancel" -> {
                if (closed) throw HttpError(400, "日程已结束，不能取消")
                mapOf("status" to JsonPrimitive("cancelled"))
            }
            "postpone" -> {
                if (closed) throw HttpError(400, "日程已结束，不能延期")
                val start = call.body.num("new_start_at")
                if (start <= 0) throw HttpError(400, "请选择新的时间")
                val openEnded = item.flag("is_open_ended")
                val end = call.body.num("new_end_at")
                if (!openEnded && end <= start) throw HttpError(400, "结束时间须晚于开始时间")
                mapOf(
                    "start_at" to JsonPrimitive(start),
                    "end_at" to if (openEnded) JsonNull else JsonPrimitive(end),
                    "date" to JsonPrimitive(dayOf(start)),
                    "postpone_reason" to JsonPrimitive(call.body.str("reason")),
                )
            }
            else -> return null
        }
        items[id] = JsonObject(item + changed)
        items[id]
    }

    private fun settingsOf(orgId: String): JsonObject = settings[orgId] ?: buildJsonObject {
        put("default_duration_min", 60)
        put("remind_offsets", JsonArray(listOf(JsonPrimitive(30))))
        put("staff_remind_template", "")
        put("customer_remind_template", "")
        put("breaks", JsonArray(emptyList()))
        put("view_scope", "all")
        put("operate_scope", "all")
    }.let { JsonObject(it + ("customer_remind_template_default" to JsonPrimitive(DEFAULT_TEMPLATE))) }

    private fun saveSettings(call: Call, org: OrgRoutes.Org): JsonElement {
        if (org.members[call.me.userId]?.isAdmin != true) throw HttpError(403, "仅管理员可修改日程设置")
        val body = call.body
        val duration = body.num("default_duration_min").toInt()
        if (duration !in 5..240) throw HttpError(400, "默认时长须在 5-240 分钟之间")
        val offsets = body.strings("remind_offsets").mapNotNull { it.toDoubleOrNull()?.toInt() }
        if (offsets.any { it !in 0..43_200 }) throw HttpError(400, "提醒时间最多提前 30 天")
        listOf("view_scope", "operate_scope").forEach { if (body.str(it) !in setOf("all", "self")) throw HttpError(400, "权限设置无效") }
        (body["breaks"] as? JsonArray).orEmpty().forEach { period ->
            val times = listOf((period as JsonObject).str("start"), period.str("end"))
            if (times.any { !it.matches(Regex("\\d{2}:\\d{2}")) } || times[1] <= times[0]) throw HttpError(400, "休息时段的时间无效")
        }
        val saved = JsonObject(
            settingsOf(org.id) + body.filterKeys { it in setOf("staff_remind_template", "customer_remind_template", "breaks", "view_scope", "operate_scope") } +
                mapOf(
                    "default_duration_min" to JsonPrimitive(duration),
                    "remind_offsets" to JsonArray(offsets.distinct().sorted().map(::JsonPrimitive)),
                ),
        )
        settings[org.id] = saved
        return saved
    }

    // ─── Shifts ───

    private fun shift(call: Call, org: OrgRoutes.Org, id: String?): JsonElement? = synchronized(this) {
        val list = shifts.getOrPut(org.id) { mutableListOf() }
        if (id == null) {
            return when (call.method) {
                "GET" -> week(call, org, list)
                "POST" -> {
                    val staff = call.body.str("staff_user_id")
                    if (staff !in org.members) throw HttpError(400, "员工不是本企业成员")
                    val shift = JsonObject(
                        mapOf(
                            "shift_id" to JsonPrimitive("sh" + ids.incrementAndGet()),
                            "staff_user_id" to JsonPrimitive(staff),
                            "name" to JsonPrimitive(call.body.str("name").ifBlank { "班次" }),
                            "note" to JsonPrimitive(call.body.str("note")),
                            "status" to JsonPrimitive("scheduled"),
                        ) + span(call.body, list, staff, null),
                    )
                    list += shift
                    shift
                }
                else -> null
            }
        }
        val index = list.indexOfFirst { it.str("shift_id") == id }
        if (index < 0) throw HttpError(404, "排班不存在")
        when (call.method) {
            "PATCH" -> {
                val shift = list[index]
                list[index] = JsonObject(shift + span(call.body, list, shift.str("staff_user_id"), id) + ("note" to JsonPrimitive(call.body.str("note"))))
                list[index]
            }
            "DELETE" -> {
                list.removeAt(index)
                buildJsonObject { put("ok", true) }
            }
            else -> null
        }
    }

    /** The body's start and end, which must be in order and must not overlap the staff member's other shifts. */
    private fun span(body: JsonObject, list: List<JsonObject>, staff: String, self: String?): Map<String, JsonElement> {
        val start = body.num("start_at")
        val end = body.num("end_at")
        if (start <= 0 || end <= start) throw HttpError(400, "结束时间须晚于开始时间")
        val clash = list.any {
            it.str("shift_id") != self && it.str("staff_user_id") == staff && it.str("status") != "cancelled" &&
                it.num("start_at") < end && it.num("end_at") > start
        }
        if (clash) throw HttpError(400, "与该员工已有的排班时间重叠")
        return mapOf("start_at" to JsonPrimitive(start.toLong()), "end_at" to JsonPrimitive(end.toLong()))
    }

    /** The org's staff (with their roles' names) and the shifts touching the days date_from … date_to. */
    private fun week(call: Call, org: OrgRoutes.Org, list: List<JsonObject>): JsonElement {
        val from = LocalDate.parse(call.q("date_from")).atStartOfDay(zone).toEpochSecond().toDouble()
        val to = LocalDate.parse(call.q("date_to")).plusDays(1).atStartOfDay(zone).toEpochSecond().toDouble()
        val roles = server.store.list(AdminData(server).roles(org.id))
        return buildJsonObject {
            put("staff", JsonArray(org.members.values.map { m ->
                buildJsonObject {
                    put("user_id", m.userId)
                    put("name", m.displayName)
                    put("roles_display", roles.filter { it.str("role_id") in m.roleIds }.joinToString("、") { it.str("name") })
                }
            }))
            put("items", JsonArray(list.filter { it.num("start_at") < to && it.num("end_at") > from }.sortedBy { it.num("start_at") }))
        }
    }

    companion object {
        /** The reminder text the org uses until it writes its own. */
        const val DEFAULT_TEMPLATE = "{顾客姓名}您好，您预约的{日程主题}将于{日期}（{星期}）{开始时间}开始，{距开始}，期待您的光临。"
    }
}
