package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import stub.StubServer.HttpError
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the backend stand-in: the CRM's customers under `api/crm/orgs/{org}/`. THE place where
 * customers are kept is [customers] (org id -> rows, each row a mutable map of the customer's
 * fields, `customer_id` first); other areas read them through [list] and [find].
 *
 * Here too: the customers' follow-up and archive records (one list of activities per org: type
 * "follow" rows are the follow records), plans, photos, materials used, the org's customer tags,
 * and the customer profile that joins them. Times are epoch seconds, money fen. Customers come in
 * through the app's 新建客户 (POST customers) or from the shop's other systems, whose create may
 * also carry the member data kept elsewhere (balances, cards, coupons, WeCom links) and the time
 * the customer was first added (`created_at`).
 */
class CustomerRoutes(private val server: StubServer) {
    val customers = ConcurrentHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    private val activities = ConcurrentHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    private val plans = ConcurrentHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    private val photos = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val materials = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val tags = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val ids = AtomicLong(5000)

    fun list(orgId: String): List<JsonObject> = synchronized(this) { rows(orgId).map { JsonObject(it) } }

    fun find(orgId: String, customerId: String): JsonObject? = synchronized(this) { row(orgId, customerId)?.let { JsonObject(it) } }

    private fun rows(orgId: String) = customers.getOrPut(orgId) { mutableListOf() }

    private fun row(orgId: String, id: String) = rows(orgId).firstOrNull { it.s("customer_id") == id }

    private fun need(orgId: String, id: String) = row(orgId, id) ?: throw HttpError(404, "客户不存在")

    fun nextId(prefix: String) = prefix + ids.incrementAndGet()

    fun route(call: StubServer.Call): Any? {
        val parts = call.path.split('/')
        if (parts.size < 5 || parts[0] != "api" || parts[1] != "crm" || parts[2] != "orgs") return null
        val org = server.orgs.memberOrg(call.me, parts[3])
        val rest = parts.drop(4)
        return synchronized(this) {
            when (rest[0]) {
                "customers" -> customersRoute(call, org, rest.drop(1))
                "follow-records" -> followRoute(call, org.id, rest.getOrNull(1))
                "customer-tags" -> when (call.method) {
                    "GET" -> items(tags[org.id].orEmpty())
                    "POST" -> JsonObject(mapOf("tag_id" to JsonPrimitive(nextId("t")), "name" to JsonPrimitive(call.str("name"))))
                        .also { tags.getOrPut(org.id) { mutableListOf() }.add(it) }
                    else -> null
                }
                "lifecycle" -> server.lifecycle.configRoute(call, org, rest.drop(1))
                else -> null
            }
        }
    }

    private fun customersRoute(call: StubServer.Call, org: OrgRoutes.Org, rest: List<String>): Any? {
        val orgId = org.id
        if (rest.isEmpty()) return when (call.method) {
            "GET" -> listCustomers(call, orgId)
            "POST" -> JsonObject(create(call, orgId))
            else -> null
        }
        if (rest[0] == "lifecycle" && rest.getOrNull(1) == "summary") return server.lifecycle.summary(orgId)
        val id = rest[0]
        val c = need(orgId, id)
        return when (rest.getOrNull(1)) {
            null -> if (call.method == "PATCH" || call.method == "PUT") JsonObject(edit(c, call.body)) else JsonObject(c)
            "profile" -> profile(orgId, c)
            "tags" -> {
                c["tag_ids"] = call.body["tag_ids"] as? JsonArray ?: JsonArray(emptyList())
                JsonObject(c)
            }
            "claim" -> {
                if (c.s("owner_user_id").isNotBlank() && c.s("owner_user_id") != call.me.userId) throw HttpError(400, "该客户已有归属员工")
                c["owner_user_id"] = JsonPrimitive(call.me.userId)
                JsonObject(c)
            }
            "abandon" -> {
                if (c.s("owner_user_id") != call.me.userId) throw HttpError(403, "只能放弃自己名下的客户")
                c["owner_user_id"] = JsonPrimitive("")
                JsonObject(c)
            }
            "activities" -> when (call.method) {
                "GET" -> items(acts(orgId).filter { it.s("customer_id") == id && (call.q("type_filter").isBlank() || it.s("type") == call.q("type_filter")) }
                    .sortedByDescending { it.n("created_at") }.map { JsonObject(it) })
                "POST" -> JsonObject(addActivity(call, orgId, c))
                else -> null
            }
            "plans" -> plansRoute(call, orgId, id, rest.getOrNull(2))
            "photos" -> when (call.method) {
                "GET" -> items(photos[id].orEmpty().sortedByDescending { it.n("taken_at") })
                "POST" -> obj(call.body + mapOf("photo_id" to JsonPrimitive(nextId("p")), "taken_at" to JsonPrimitive(call.body.n("taken_at").takeIf { it > 0 }?.toLong() ?: now())))
                    .also { photos.getOrPut(id) { mutableListOf() }.add(it) }
                else -> null
            }
            "materials" -> when (call.method) {
                "GET" -> items(materials[id].orEmpty())
                "POST" -> obj(call.body + mapOf("used_at" to JsonPrimitive(call.body.n("used_at").takeIf { it > 0 }?.toLong() ?: now())))
                    .also { materials.getOrPut(id) { mutableListOf() }.add(it) }
                else -> null
            }
            "archive" -> buildJsonObject {
                put("records", JsonArray(acts(orgId).filter { it.s("customer_id") == id && it.s("type") != "follow" }
                    .sortedByDescending { it.n("created_at") }.map { JsonObject(it) }))
                put("materials", JsonArray(materials[id].orEmpty()))
            }
            "orders" -> items(server.cashier.ordersOf(orgId, id))
            "lifecycle" -> server.lifecycle.customerRoute(call, org, c, rest.drop(2))
            else -> null
        }
    }

    // ─── Customers ──────────────────────────────────────────────────────────────────────────────

    private val editable = setOf("name", "phone", "code", "id_card", "source", "level", "service_status", "gender", "birthday", "note")

    private fun create(call: StubServer.Call, orgId: String): MutableMap<String, JsonElement> {
        val b = call.body
        val name = b.s("name").trim()
        val phone = b.s("phone").trim()
        if (name.isBlank()) throw HttpError(400, "请填写姓名")
        if (phone.isBlank()) throw HttpError(400, "请填写手机号")
        if (rows(orgId).any { it.s("phone") == phone }) throw HttpError(400, "该手机号已是客户")
        val id = nextId("c")
        val c = LinkedHashMap<String, JsonElement>()
        c["customer_id"] = JsonPrimitive(id)
        b.forEach { (k, v) -> if (k != "customer_id") c[k] = v }
        c["name"] = JsonPrimitive(name)
        c["phone"] = JsonPrimitive(phone)
        c["code"] = JsonPrimitive(b.s("code").ifBlank { "C" + id.drop(1).padStart(6, '0') })
        c["source"] = JsonPrimitive(b.s("source").ifBlank { "手动添加" })
        c["service_status"] = JsonPrimitive(b.s("service_status").ifBlank { "normal" })
        c["lifecycle_state"] = JsonPrimitive(b.s("lifecycle_state").ifBlank { "new" })
        c["owner_user_id"] = JsonPrimitive(if (b.containsKey("owner_user_id")) b.s("owner_user_id") else call.me.userId)
        c["created_at"] = JsonPrimitive(b.n("created_at").takeIf { it > 0 }?.toLong() ?: now())
        c["card_balance_fen"] = JsonPrimitive(listOfObjects(b["balances"]).filter { it.s("balance_type") in setOf("pay", "gift") }.sumOf { it.n("amount_fen") }.toLong())
        rows(orgId).add(c)
        server.lifecycle.customerAdded(orgId, c)
        return c
    }

    private fun edit(c: MutableMap<String, JsonElement>, body: JsonObject): MutableMap<String, JsonElement> {
        body.forEach { (k, v) ->
            when {
                k == "custom_values" && v is JsonObject -> c["custom_values"] = JsonObject(((c["custom_values"] as? JsonObject).orEmpty()) + v)
                k in editable -> c[k] = JsonPrimitive((v as? JsonPrimitive)?.contentOrNull.orEmpty().trim())
            }
        }
        return c
    }

    private fun listCustomers(call: StubServer.Call, orgId: String): JsonObject {
        val me = call.me.userId
        val search = call.q("search").trim()
        val now = now()
        val filtered = rows(orgId).filter { c ->
            val balance = c.n("card_balance_fen")
            (search.isBlank() || listOf("name", "phone", "code", "address").any { c.s(it).contains(search, ignoreCase = true) }) &&
                when (call.q("scope").ifBlank { call.q("ownership") }) {
                    "self", "mine" -> c.s("owner_user_id") == me
                    "pool" -> c.s("owner_user_id").isBlank()
                    else -> true
                } &&
                matches(call.q("lifecycle_state"), c.s("lifecycle_state")) && matches(call.q("state"), c.s("lifecycle_state")) &&
                matches(call.q("source"), c.s("source")) && matches(call.q("level"), c.s("level")) &&
                matches(call.q("stage"), c.s("lc_stage")) && matches(call.q("service"), c.s("service_status")) &&
                (call.q("tag_id").isBlank() || c.strings("tag_ids").contains(call.q("tag_id"))) &&
                (call.q("visit").isBlank() || c.n("last_visit_at") >= now - call.q("visit").toLong() * 86400) &&
                (call.q("date").isBlank() || c.n("created_at") >= now - call.q("date").toLong() * 86400) &&
                (call.q("bal_min").isBlank() || balance >= call.q("bal_min").toDouble()) &&
                (call.q("bal_max").isBlank() || balance <= call.q("bal_max").toDouble())
        }.sortedByDescending { it.n("created_at") }.map { JsonObject(it) }
        val page = JsonStore.page(filtered, call)
        return JsonObject(page + ("source_options" to JsonArray(rows(orgId).map { it.s("source") }.filter { it.isNotBlank() }.distinct().map(::JsonPrimitive))))
    }

    private fun matches(want: String, have: String) = want.isBlank() || want == have

    private fun profile(orgId: String, c: MutableMap<String, JsonElement>): JsonObject {
        val orgTags = tags[orgId].orEmpty()
        val tagIds = c.strings("tag_ids")
        return buildJsonObject {
            put("customer", JsonObject(c))
            put("tags", JsonArray(tagIds.mapNotNull { id -> orgTags.firstOrNull { it.s("tag_id") == id } }))
            for (key in listOf("balances", "cards", "coupons", "wecom_links", "wecom_tags", "recent_balance_logs", "roles")) put(key, c[key] ?: JsonArray(emptyList()))
            put("member_level", c["member_level"] ?: JsonNull)
            put("custom_values", c["custom_values"] ?: JsonObject(emptyMap()))
            put("template", buildJsonObject {
                put("custom_fields", buildJsonArray {
                    listOf("constellation" to "星座", "education" to "学历", "occupation" to "职业", "marriage" to "婚姻", "taboo" to "禁忌点").forEach { (name, label) ->
                        add(buildJsonObject { put("name", name); put("label", label) })
                    }
                })
            })
            put("store_names", JsonObject(emptyMap()))
        }
    }

    // ─── Follow-up and archive records ──────────────────────────────────────────────────────────

    private fun acts(orgId: String) = activities.getOrPut(orgId) { mutableListOf() }

    private fun addActivity(call: StubServer.Call, orgId: String, c: MutableMap<String, JsonElement>): MutableMap<String, JsonElement> {
        val type = call.str("type").ifBlank { "follow" }
        if (call.str("content").isBlank()) throw HttpError(400, "请填写内容")
        return newActivity(orgId, c, type, call.body, call.me.userId)
    }

    private fun newActivity(orgId: String, c: Map<String, JsonElement>, type: String, body: JsonObject, by: String): MutableMap<String, JsonElement> {
        val a = LinkedHashMap<String, JsonElement>()
        a["log_id"] = JsonPrimitive(nextId("l"))
        a["customer_id"] = JsonPrimitive(c.s("customer_id"))
        a["customer_name"] = JsonPrimitive(c.s("name"))
        a["type"] = JsonPrimitive(type)
        a["method"] = JsonPrimitive(body.s("method"))
        a["result"] = JsonPrimitive(body.s("result"))
        a["content"] = JsonPrimitive(body.s("content").trim())
        a["next_visit_at"] = JsonPrimitive(body.n("next_visit_at").toLong())
        a["done_at"] = JsonPrimitive(0)
        a["is_system"] = JsonPrimitive(0)
        a["created_by"] = JsonPrimitive(by)
        a["created_at"] = JsonPrimitive(now())
        if (type != "follow") {
            a["title"] = JsonPrimitive(body.s("title").ifBlank { type })
            a["full_content"] = a["content"]!!
            a["record_at"] = a["created_at"]!!
        }
        acts(orgId).add(a)
        if (type == "follow" && c.s("lifecycle_state") == "new") row(orgId, c.s("customer_id"))?.set("lifecycle_state", JsonPrimitive("following"))
        return a
    }

    /** Today's bounds in epoch seconds, in this machine's zone. */
    private fun today(): Pair<Long, Long> {
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
        val start = cal.timeInMillis / 1000
        return start to start + 86400
    }

    private fun followRoute(call: StubServer.Call, orgId: String, logId: String?): Any? {
        if (logId == null) return when (call.method) {
            "GET" -> listFollow(call, orgId)
            "POST" -> {
                val c = need(orgId, call.str("customer_id"))
                if (call.str("content").isBlank()) throw HttpError(400, "请填写跟进内容")
                JsonObject(newActivity(orgId, c, "follow", call.body, call.me.userId))
            }
            else -> null
        }
        val a = acts(orgId).firstOrNull { it.s("log_id") == logId && it.s("type") == "follow" } ?: throw HttpError(404, "跟进记录不存在")
        return when (call.method) {
            "PATCH", "PUT" -> {
                val b = call.body
                if (b.containsKey("done")) a["done_at"] = JsonPrimitive(if (b.s("done") == "true") now() else 0)
                for (k in listOf("method", "result", "content")) if (b.containsKey(k)) a[k] = JsonPrimitive(b.s(k).trim())
                if (b.containsKey("next_visit_at")) a["next_visit_at"] = JsonPrimitive(b.n("next_visit_at").toLong())
                JsonObject(a)
            }
            "DELETE" -> {
                acts(orgId).remove(a)
                buildJsonObject { put("ok", true) }
            }
            else -> null
        }
    }

    private fun listFollow(call: StubServer.Call, orgId: String): JsonObject {
        val (start, end) = today()
        val now = now()
        val base = acts(orgId).filter { it.s("type") == "follow" && (call.q("mine") != "true" || it.s("created_by") == call.me.userId) }
        fun due(a: Map<String, JsonElement>) = a.n("done_at") <= 0 && a.n("next_visit_at") >= start && a.n("next_visit_at") < end
        fun overdue(a: Map<String, JsonElement>) = a.n("done_at") <= 0 && a.n("next_visit_at") > 0 && a.n("next_visit_at") < start
        val q = call.q("q").trim()
        val shown = base.filter { a ->
            when (call.q("tab")) {
                "due" -> due(a)
                "overdue" -> overdue(a)
                else -> true
            } && matches(call.q("staff"), a.s("created_by")) && matches(call.q("method"), a.s("method")) &&
                matches(call.q("result"), a.s("result")) &&
                (call.q("date_from").isBlank() || a.n("created_at") >= call.q("date_from").toDouble()) &&
                (q.isBlank() || listOf(a.s("customer_name"), a.s("content"), find(orgId, a.s("customer_id"))?.s("phone").orEmpty()).any { it.contains(q) })
        }.sortedByDescending { it.n("created_at") }.map { JsonObject(it) }
        val names = server.orgs.org(orgId).members
        return JsonObject(
            JsonStore.page(shown, call) + mapOf(
                "stats" to buildJsonObject {
                    put("due_today", base.count(::due))
                    put("overdue", base.count(::overdue))
                    put("week", base.count { it.n("created_at") >= now - 7 * 86400 })
                    put("total", base.size)
                },
                "staffs" to JsonArray(base.map { it.s("created_by") }.distinct().map { uid ->
                    buildJsonObject { put("user_id", uid); put("name", names[uid]?.displayName ?: uid) }
                }),
                "today_start" to JsonPrimitive(start),
                "today_end" to JsonPrimitive(end),
            ),
        )
    }

    // ─── Plans ──────────────────────────────────────────────────────────────────────────────────

    private fun plansRoute(call: StubServer.Call, orgId: String, customerId: String, planId: String?): Any? {
        val list = plans.getOrPut("$orgId/$customerId") { mutableListOf() }
        if (planId == null) return when (call.method) {
            "GET" -> items(list.sortedByDescending { it.n("created_at") }.map { JsonObject(it) })
            "POST" -> {
                if (call.str("title").isBlank()) throw HttpError(400, "请填写标题")
                val p = linkedMapOf<String, JsonElement>(
                    "plan_id" to JsonPrimitive(nextId("pl")),
                    "type" to JsonPrimitive(call.str("type").ifBlank { "ops" }),
                    "title" to JsonPrimitive(call.str("title").trim()),
                    "content" to JsonPrimitive(call.str("content")),
                    "status" to JsonPrimitive("pending"),
                    "created_by" to JsonPrimitive(call.me.userId),
                    "created_at" to JsonPrimitive(now()),
                )
                list.add(p)
                JsonObject(p)
            }
            else -> null
        }
        val p = list.firstOrNull { it.s("plan_id") == planId } ?: throw HttpError(404, "计划不存在")
        if (call.method != "PATCH") return null
        val status = call.str("status")
        if (status !in setOf("pending", "done", "cancelled")) throw HttpError(400, "状态无效")
        p["status"] = JsonPrimitive(status)
        return JsonObject(p)
    }

    companion object {
        fun now(): Long = System.currentTimeMillis() / 1000

        fun items(list: List<JsonObject>) = buildJsonObject { put("items", JsonArray(list)); put("total", list.size) }

        fun obj(map: Map<String, JsonElement>) = JsonObject(map)

        fun listOfObjects(e: JsonElement?): List<JsonObject> = (e as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

        fun Map<String, JsonElement>.s(key: String): String = (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.contentOrNull.orEmpty()

        fun Map<String, JsonElement>.n(key: String): Double = (this[key] as? JsonPrimitive)?.let { it.doubleOrNull ?: it.contentOrNull?.toDoubleOrNull() } ?: 0.0

        fun Map<String, JsonElement>.strings(key: String): List<String> =
            (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
    }
}
