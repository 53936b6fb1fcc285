package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objOf
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.strs
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.util.Locale

/**
 * Part of the backend stand-in: the CRM's customers under `api/crm/orgs/{org}/`. The customers
 * are the rows of [AdminData.customers] (row id = customer_id), the same rows that the customer
 * settings grade and release to the pool; their follow-ups are [FollowRecordRoutes]' records.
 * Here: the list with its filters (what each member sees follows the settings' list_visibility:
 * their own customers, and the pool or all customers where granted; admins see all), create,
 * profile, field edits, tags, claim and abandon (admins, and the members the settings' claim_rules
 * name), the archive records, plans, photos and materials, and the org's customer tags (all kept
 * in the store collections AdminData names). The lifecycle paths are [LifecycleRoutes]', a
 * customer's orders [CashierRoutes]'. Times are epoch seconds, money fen. Customers come in through
 * the app's 新建客户 or from the shop's other systems, whose create may also carry the member data
 * kept elsewhere (balances, cards, coupons, WeCom links) and the time the customer was added.
 */
class CustomerRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store

    fun list(orgId: String): List<JsonObject> = store.list(data.customers(orgId))

    fun find(orgId: String, customerId: String): JsonObject? = store.get(data.customers(orgId), customerId)

    /** Writes [fields] onto the customer; the row as it now is. */
    fun update(orgId: String, customerId: String, fields: Map<String, JsonElement>): JsonObject =
        store.update(data.customers(orgId), customerId, JsonObject(fields)) ?: throw HttpError(404, "客户不存在")

    private fun need(orgId: String, id: String) = find(orgId, id) ?: throw HttpError(404, "客户不存在")

    fun route(call: StubServer.Call): Any? {
        val parts = call.path.split('/')
        if (parts.size < 5 || parts[0] != "api" || parts[1] != "crm" || parts[2] != "orgs") return null
        if (parts[4] !in setOf("customers", "customer-tags", "lifecycle")) return null
        val org = server.orgs.memberOrg(call.me, parts[3])
        val rest = parts.drop(5)
        return when (parts[4]) {
            "customers" -> customersRoute(call, org, rest)
            "customer-tags" -> when {
                rest.isNotEmpty() -> null
                call.method == "GET" -> JsonStore.page(store.list(data.customerTags(org.id)), call)
                call.method == "POST" -> data.add(data.customerTags(org.id), "tag_id", obj("name" to call.str("name").trim()))
                else -> null
            }
            else -> server.lifecycle.configRoute(call, org, rest)
        }
    }

    private fun customersRoute(call: StubServer.Call, org: OrgRoutes.Org, rest: List<String>): Any? {
        val orgId = org.id
        if (rest.isEmpty()) return when (call.method) {
            "GET" -> listCustomers(call, org)
            "POST" -> create(call, orgId)
            else -> null
        }
        if (rest == listOf("lifecycle", "summary")) return if (call.method == "GET") server.lifecycle.summary(orgId) else null
        val id = rest[0]
        val c = find(orgId, id) ?: return if (rest.size > 1 && rest[1] !in parts) null else throw HttpError(404, "客户不存在")
        val me = call.me.userId
        return when (rest.getOrNull(1)) {
            null -> when (call.method) {
                "PATCH", "PUT" -> edit(orgId, c, call.body)
                "GET" -> c
                else -> null
            }
            "profile" -> profile(orgId, c)
            "tags" -> update(orgId, id, obj("tag_ids" to (call.body["tag_ids"] as? JsonArray ?: JsonArray(emptyList()))))
            "claim", "abandon" -> {
                if (!data.isAdmin(org, me) && me !in data.customerSettings(orgId).objOf("claim_rules").strs("users")) {
                    throw HttpError(403, "没有领取/放弃客户的权限")
                }
                val owner = c.str("owner_user_id")
                if (rest[1] == "claim") {
                    if (owner.isNotBlank() && owner != me) throw HttpError(400, "该客户已有归属员工")
                    update(orgId, id, obj("owner_user_id" to me))
                } else {
                    if (owner != me) throw HttpError(403, "只能放弃自己名下的客户")
                    update(orgId, id, obj("owner_user_id" to ""))
                }
            }
            "activities" -> when (call.method) {
                "GET" -> items(
                    (server.followRecords.ofCustomer(orgId, id).map { JsonObject(it + obj("type" to "follow", "is_system" to 0)) } + records(orgId, id))
                        .filter { call.q("type_filter").isBlank() || it.str("type") == call.q("type_filter") }
                        .sortedByDescending { it.num("created_at") },
                )
                "POST" -> addActivity(call, org, c)
                else -> null
            }
            "plans" -> plansRoute(call, orgId, id, rest.getOrNull(2))
            "photos" -> when (call.method) {
                "GET" -> items(ofCustomer(data.customerPhotos(orgId), id).sortedByDescending { it.num("taken_at") })
                "POST" -> data.add(data.customerPhotos(orgId), "photo_id", JsonObject(call.body + obj("customer_id" to id, "taken_at" to (call.body.num("taken_at").takeIf { it > 0 }?.toLong() ?: now()))))
                else -> null
            }
            "materials" -> when (call.method) {
                "GET" -> items(ofCustomer(data.customerMaterials(orgId), id))
                "POST" -> data.add(data.customerMaterials(orgId), "material_id", JsonObject(call.body + obj("customer_id" to id, "used_at" to (call.body.num("used_at").takeIf { it > 0 }?.toLong() ?: now()))))
                else -> null
            }
            "archive" -> obj("records" to records(orgId, id), "materials" to ofCustomer(data.customerMaterials(orgId), id))
            "orders" -> items(server.cashier.ordersOf(orgId, id))
            "lifecycle" -> server.lifecycle.customerRoute(call, org, c, rest.drop(2))
            else -> null
        }
    }

    /** The second segments of `customers/{id}/...` that are this file's. */
    private val parts = setOf("profile", "tags", "claim", "abandon", "activities", "plans", "photos", "materials", "archive", "orders", "lifecycle")

    private fun ofCustomer(coll: String, customerId: String) = store.list(coll).filter { it.str("customer_id") == customerId }

    // ─── Customers ──────────────────────────────────────────────────────────────────────────────

    private val editable = setOf("name", "phone", "code", "id_card", "source", "level", "service_status", "gender", "birthday", "note")

    private fun create(call: StubServer.Call, orgId: String): JsonObject {
        val b = call.body
        val name = b.str("name").trim()
        val phone = b.str("phone").trim()
        if (name.isBlank()) throw HttpError(400, "请填写姓名")
        if (phone.isBlank()) throw HttpError(400, "请填写手机号")
        val all = list(orgId)
        if (all.any { it.str("phone") == phone }) throw HttpError(400, "该手机号已是客户")
        val c = data.add(
            data.customers(orgId),
            "customer_id",
            JsonObject(
                b.filterKeys { it != "customer_id" && it != "id" } + obj(
                    "name" to name,
                    "phone" to phone,
                    "code" to b.str("code").ifBlank { String.format(Locale.US, "C%06d", all.size + 1) },
                    "source" to b.str("source").ifBlank { "手动添加" },
                    "service_status" to b.str("service_status").ifBlank { "normal" },
                    "lifecycle_state" to b.str("lifecycle_state").ifBlank { "new" },
                    "owner_user_id" to if (b.containsKey("owner_user_id")) b.str("owner_user_id") else call.me.userId,
                    "created_at" to (b.num("created_at").takeIf { it > 0 }?.toLong() ?: now()),
                    "card_balance_fen" to b.objs("balances").filter { it.str("balance_type") in setOf("pay", "gift") }.sumOf { it.num("amount_fen") }.toLong(),
                ),
            ),
        )
        return server.lifecycle.customerAdded(orgId, c)
    }

    private fun edit(orgId: String, c: JsonObject, body: JsonObject): JsonObject {
        val changes = LinkedHashMap<String, JsonElement>()
        body.forEach { (k, v) ->
            when {
                k == "custom_values" && v is JsonObject -> changes[k] = JsonObject(c.objOf("custom_values") + v)
                k in editable -> changes[k] = JsonPrimitive((v as? JsonPrimitive)?.contentOrNull.orEmpty().trim())
            }
        }
        return update(orgId, c.str("customer_id"), changes)
    }

    /** Whether [userId] sees a customer: admins all; others their own, plus the pool or all as list_visibility grants them. */
    private fun visibleTo(org: OrgRoutes.Org, userId: String): (JsonObject) -> Boolean {
        if (data.isAdmin(org, userId)) return { true }
        val grant = data.customerSettings(org.id).objOf("list_visibility").objOf("overrides").str(userId)
        return { c ->
            val owner = c.str("owner_user_id")
            grant == "all" || owner == userId || (owner.isBlank() && grant == "pool")
        }
    }

    private fun listCustomers(call: StubServer.Call, org: OrgRoutes.Org): JsonObject {
        val me = call.me.userId
        val search = call.q("search").trim()
        val now = now()
        fun matches(want: String, have: String) = want.isBlank() || want == have
        val all = list(org.id).filter(visibleTo(org, me))
        val filtered = all.filter { c ->
            val balance = c.num("card_balance_fen")
            (search.isBlank() || listOf("name", "phone", "code", "address").any { c.str(it).contains(search, ignoreCase = true) }) &&
                when (call.q("scope").ifBlank { call.q("ownership") }) {
                    "self", "mine" -> c.str("owner_user_id") == me
                    "pool" -> c.str("owner_user_id").isBlank()
                    else -> true
                } &&
                matches(call.q("lifecycle_state"), c.str("lifecycle_state")) && matches(call.q("state"), c.str("lifecycle_state")) &&
                matches(call.q("source"), c.str("source")) && matches(call.q("level"), c.str("level")) &&
                matches(call.q("stage"), c.str("lc_stage")) && matches(call.q("service"), c.str("service_status")) &&
                (call.q("tag_id").isBlank() || c.strs("tag_ids").contains(call.q("tag_id"))) &&
                (call.q("visit").isBlank() || c.num("last_visit_at") >= now - call.q("visit").toLong() * 86400) &&
                (call.q("date").isBlank() || c.num("created_at") >= now - call.q("date").toLong() * 86400) &&
                (call.q("bal_min").isBlank() || balance >= call.q("bal_min").toDouble()) &&
                (call.q("bal_max").isBlank() || balance <= call.q("bal_max").toDouble())
        }.sortedByDescending { it.num("created_at") }
        return JsonObject(JsonStore.page(filtered, call) + obj("source_options" to all.map { it.str("source") }.filter { it.isNotBlank() }.distinct()))
    }

    private fun profile(orgId: String, c: JsonObject): JsonObject {
        val orgTags = store.list(data.customerTags(orgId))
        return buildJsonObject {
            put("customer", c)
            put("tags", JsonArray(c.strs("tag_ids").mapNotNull { id -> orgTags.firstOrNull { it.str("tag_id") == id } }))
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

    private fun records(orgId: String, customerId: String) = ofCustomer(data.customerRecords(orgId), customerId).sortedByDescending { it.num("created_at") }

    /** A follow-up (type follow: one of the org's follow records) or an archive record of another type. */
    private fun addActivity(call: StubServer.Call, org: OrgRoutes.Org, c: JsonObject): JsonObject {
        val type = call.str("type").ifBlank { "follow" }
        if (call.str("content").isBlank()) throw HttpError(400, "请填写内容")
        val body = call.body
        if (type == "follow") {
            return server.followRecords.add(
                org,
                obj(
                    "customer_id" to c.str("customer_id"),
                    "method" to body.str("method"),
                    "result" to body.str("result"),
                    "content" to body.str("content").trim(),
                    "next_visit_at" to body.num("next_visit_at").toLong(),
                ),
                call.me.userId,
            )
        }
        val now = now()
        return data.add(
            data.customerRecords(org.id),
            "log_id",
            obj(
                "customer_id" to c.str("customer_id"),
                "customer_name" to c.str("name"),
                "type" to type,
                "method" to body.str("method"),
                "result" to body.str("result"),
                "title" to body.str("title").ifBlank { type },
                "content" to body.str("content").trim(),
                "full_content" to body.str("content").trim(),
                "is_system" to 0,
                "created_by" to call.me.userId,
                "created_at" to now,
                "record_at" to now,
            ),
        )
    }

    // ─── Plans ──────────────────────────────────────────────────────────────────────────────────

    private fun plansRoute(call: StubServer.Call, orgId: String, customerId: String, planId: String?): Any? {
        val coll = data.customerPlans(orgId)
        if (planId == null) return when (call.method) {
            "GET" -> items(ofCustomer(coll, customerId).sortedByDescending { it.num("created_at") })
            "POST" -> {
                if (call.str("title").isBlank()) throw HttpError(400, "请填写标题")
                data.add(
                    coll,
                    "plan_id",
                    obj(
                        "customer_id" to customerId,
                        "type" to call.str("type").ifBlank { "ops" },
                        "title" to call.str("title").trim(),
                        "content" to call.str("content"),
                        "status" to "pending",
                        "created_by" to call.me.userId,
                        "created_at" to now(),
                    ),
                )
            }
            else -> null
        }
        val plan = store.get(coll, planId)?.takeIf { it.str("customer_id") == customerId } ?: throw HttpError(404, "计划不存在")
        if (call.method != "PATCH") return null
        val status = call.str("status")
        if (status !in setOf("pending", "done", "cancelled")) throw HttpError(400, "状态无效")
        return store.update(coll, plan.str("plan_id"), obj("status" to status))
    }

    companion object {
        fun now(): Long = System.currentTimeMillis() / 1000

        fun items(list: List<JsonObject>) = buildJsonObject { put("items", JsonArray(list)); put("total", list.size) }
    }
}
