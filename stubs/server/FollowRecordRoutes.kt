package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.StubServer.Call
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.time.Instant
import java.time.LocalDate

/**
 * Part of the backend stand-in: the org's customer follow-up records
 * (`api/crm/orgs/{org}/follow-records`, kept in [AdminData.followRecords]): listed newest first
 * (by customer_id, mine, tab due/overdue, staff, method, result, date_from, and by q in the
 * customer's name or phone or the content), with the counts of today's, overdue, this week's and
 * all records, the staff who wrote them and today's bounds; written, changed, marked done (`done`
 * sets or clears done_at) and deleted. A record is `{log_id, customer_id, customer_name, method,
 * result, content, next_visit_at, done_at, created_by, created_by_name, created_at}`, times in
 * epoch seconds. A follow-up of a customer the CRM holds ([CustomerRoutes]) takes its name, sets
 * its last_follow_at and moves a new customer on to following. The customer's own activities
 * path (`customers/{id}/activities`, type follow) writes and reads these same records.
 */
class FollowRecordRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store

    private val editable = setOf("customer_id", "customer_name", "method", "result", "content", "next_visit_at")

    fun route(call: Call): Any? {
        val p = call.path.split('/')
        if (p.size !in 5..6 || !call.path.startsWith("api/crm/orgs/") || p[4] != "follow-records") return null
        val org = server.orgs.memberOrg(call.me, p[3])
        val coll = data.followRecords(org.id)
        val id = p.getOrNull(5)
        return when {
            id == null && call.method == "GET" -> list(call, org)
            id == null && call.method == "POST" -> add(org, call.body, call.me.userId)
            id != null -> {
                val record = store.get(coll, id) ?: throw HttpError(404, "记录不存在")
                when (call.method) {
                    "PATCH" -> {
                        val done = (call.body["done"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.booleanOrNull
                        val changes = call.body.filterKeys { it in editable } +
                            (done?.let { mapOf("done_at" to JsonPrimitive(if (it) Instant.now().epochSecond else 0)) } ?: emptyMap())
                        store.update(coll, record.str("log_id"), JsonObject(changes))
                    }
                    "DELETE" -> {
                        store.delete(coll, id)
                        buildJsonObject { put("ok", true) }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /** The follow-ups of one customer, newest first. */
    fun ofCustomer(orgId: String, customerId: String): List<JsonObject> =
        store.list(data.followRecords(orgId)).filter { it.str("customer_id") == customerId }.sortedByDescending { it.num("created_at") }

    /** A new follow-up written by [by]: the given fields, the customer's name when the CRM holds it. */
    fun add(org: OrgRoutes.Org, body: JsonObject, by: String): JsonObject {
        if (body.str("content").isBlank()) throw HttpError(400, "请填写跟进内容")
        val customer = body.str("customer_id").takeIf { it.isNotBlank() }?.let { server.customers.find(org.id, it) }
        val now = Instant.now().epochSecond
        val record = data.add(
            data.followRecords(org.id),
            "log_id",
            JsonObject(
                body.filterKeys { it in editable } + (customer?.let { mapOf("customer_name" to JsonPrimitive(it.str("name"))) } ?: emptyMap()) + mapOf(
                    "done_at" to JsonPrimitive(0),
                    "created_by" to JsonPrimitive(by),
                    "created_by_name" to JsonPrimitive(org.members[by]?.displayName ?: by),
                    "created_at" to JsonPrimitive(now),
                ),
            ),
        )
        if (customer != null) {
            server.customers.update(
                org.id, customer.str("customer_id"),
                obj("last_follow_at" to now) + (if (customer.str("lifecycle_state") == "new") obj("lifecycle_state" to "following") else emptyMap()),
            )
        }
        return record
    }

    private fun list(call: Call, org: OrgRoutes.Org): JsonObject {
        val start = AdminData.dayStart(LocalDate.now(AdminData.zone))
        val end = start + 86_400
        val now = Instant.now().epochSecond
        fun matches(want: String, have: String) = want.isBlank() || want == have
        val base = store.list(data.followRecords(org.id))
            .filter { call.q("mine") != "true" || it.str("created_by") == call.me.userId }
        fun due(r: JsonObject) = r.num("done_at") <= 0 && r.num("next_visit_at") >= start && r.num("next_visit_at") < end
        fun overdue(r: JsonObject) = r.num("done_at") <= 0 && r.num("next_visit_at") > 0 && r.num("next_visit_at") < start
        val q = call.q("q").trim()
        val shown = base.filter { r ->
            when (call.q("tab")) {
                "due" -> due(r)
                "overdue" -> overdue(r)
                else -> true
            } && matches(call.q("customer_id"), r.str("customer_id")) && matches(call.q("staff"), r.str("created_by")) &&
                matches(call.q("method"), r.str("method")) && matches(call.q("result"), r.str("result")) &&
                (call.q("date_from").isBlank() || r.num("created_at") >= call.q("date_from").toDouble()) &&
                (q.isEmpty() || listOf(r.str("customer_name"), r.str("content"), server.customers.find(org.id, r.str("customer_id"))?.str("phone").orEmpty())
                    .any { it.contains(q) })
        }.sortedByDescending { it.num("created_at") }
        return JsonObject(
            JsonStore.page(shown, call) + mapOf(
                "stats" to obj(
                    "due_today" to base.count(::due),
                    "overdue" to base.count(::overdue),
                    "week" to base.count { it.num("created_at") >= now - 7 * 86_400 },
                    "total" to base.size,
                ),
                "staffs" to JsonArray(base.map { it.str("created_by") }.distinct().map { uid -> obj("user_id" to uid, "name" to data.memberName(org, uid)) }),
                "today_start" to JsonPrimitive(start.toLong()),
                "today_end" to JsonPrimitive(end.toLong()),
            ),
        )
    }
}
