package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import stub.StubServer.Companion.str
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/**
 * Part of the backend stand-in: where the company-admin data lives in [StubServer.store], and the
 * small helpers the admin routes share (the org of a path and its admin check, ids, times, field
 * readers). Every collection is per org; the names below are the ones other areas read and write:
 *
 *  - [records]      `attendance/{org}`          clock records {attendance_id, staff_user_id, clock_in_at, clock_out_at (0 = none), status, type, source_text, env_flag, note}
 *  - [leaves]       `leaves/{org}`              leave requests {leave_id, staff_user_id, staff_name, type, start_at, end_at, hours, reason, status, approval_note, approver_user_id, approved_at, created_at}
 *  - [makeups]      `attendance-makeups/{org}`  make-up requests {makeup_id, user_id, work_date, kind (in|out), makeup_type, target_at, reason, status, review_note, created_at}
 *  - [rules]        `attendance-rules/{org}`    clock rules as the rule editor saves them, with rule_id
 *  - [templates]    `approval-templates/{org}`  approval templates {template_id, name, icon, group_name, description, status, require_comment, visible_user_ids, fields, flow}
 *  - [applications] `approval-applications/{org}` applications made from a template {application_id, template_id, applicant_user_id, title, values, status, flow{nodes[{type, mode, user_ids, status, approved_by[]}], cc_user_ids}, comments[], created_at}
 *  - [roles]        `org-roles/{org}`           roles {role_id, name, is_system, app_ids, permission_codes} (the roles screen keeps them)
 *  - [entities]     `api/data/orgs/{org}/entities/{type}` regions / stores {region_id} / depts {store_id} / staff rows (row id = the entity id)
 *  - [customers]    `api/crm/orgs/{org}/customers` the org's customers (level, lifecycle_state, owner_user_id, total_consume_fen, visit_count, last_visit_at, last_deal_at, last_follow_at, created_at)
 *  - [settings]     `customer-settings`         one row per org (row id = org id) {settings{level_rules, level_auto, lifecycle_rules, assign_rules, owner_roles, list_visibility, claim_rules}}
 *  - [wecomAccounts] `wecom-accounts/{org}`     hosted WeCom accounts {instance_uid, nickname}; [wecomPerms] `wecom-permissions` one row per org {users, roles}
 *
 * The customer screens' data (CustomerRoutes, FollowRecordRoutes, LifecycleRoutes, CashierRoutes):
 *  - [customers] rows (row id = customer_id) also carry {name, phone, code, gender, birthday, source, service_status,
 *                   note, lc_stage, tag_ids[], custom_values{}, card_balance_fen, and what the shop's other systems send:
 *                   balances[], cards[], coupons[], wecom_links[], wecom_tags[], roles[]}; a follow-up sets last_follow_at
 *  - [followRecords] `api/crm/orgs/{org}/follow-records` (row id = log_id) {log_id, customer_id, customer_name, method, result,
 *                   content, next_visit_at, done_at (0 = not done), created_by, created_by_name, created_at}: the customers' follow-ups
 *  - [customerTags] `api/crm/orgs/{org}/customer-tags` {tag_id, name}; [customerRecords] `customer-records/{org}` archive records
 *                   {log_id, customer_id, type, title, content, full_content, record_at, created_by, created_at};
 *                   [customerPlans] `customer-plans/{org}` {plan_id, customer_id, type, title, content, status, created_by, created_at};
 *                   [customerPhotos] `customer-photos/{org}` {photo_id, customer_id, url, note, taken_at};
 *                   [customerMaterials] `customer-materials/{org}` {customer_id, item_name, qty, unit, certs_ok, used_at, note}
 *  - [cashierOrders] `cashier-orders/{org}`     the shop's orders (row id = order_id) {order_id, order_no, customer_id, customer_name,
 *                   customer_phone, room_no, items[{name_snapshot, unit_price_fen, qty, discount_fen, subtotal_fen}],
 *                   payments[{method, amount_fen, balance_type}], total_fen, paid_fen, balance_paid_fen, debt_fen, discount_fen,
 *                   status (unpaid | pending_sign | settled), order_participants[{user_id, name, role_key, role_label, split_pct}],
 *                   signature{mode (handwritten | skipped), signer_name, image_url, reason, signed_at}, logs[{type, content, created_at}],
 *                   created_by, created_at, settled_at (0 = not settled), commission}. A member's commission is in the settled
 *                   orders' `commission.entries[]`: `staff_user_id` (the member), `amount_fen` (the commission, fen),
 *                   `rule_name` and `source_kind` (the rule), with staff_name, role_key, trigger_event, base_revenue_fen,
 *                   ratio_pct; `commission` also holds {status (ok | none), total_fen}. Entries are made when the order is
 *                   settled (signed or its signature skipped): one for each participant with a user_id whose staff archive
 *                   (the [entities] `staff` row with that user_id) has commission_rate_pct, on the order's total times the
 *                   participant's split_pct (an even share when none is given).
 */
class AdminData(val server: StubServer) {
    val store get() = server.store

    fun records(org: String) = "attendance/$org"
    fun leaves(org: String) = "leaves/$org"
    fun makeups(org: String) = "attendance-makeups/$org"
    fun rules(org: String) = "attendance-rules/$org"
    fun templates(org: String) = "approval-templates/$org"
    fun applications(org: String) = "approval-applications/$org"
    fun roles(org: String) = "org-roles/$org"
    fun entities(org: String, type: String) = "api/data/orgs/$org/entities/$type"
    fun customers(org: String) = "api/crm/orgs/$org/customers"
    val settings = "customer-settings"
    fun wecomAccounts(org: String) = "wecom-accounts/$org"
    val wecomPerms = "wecom-permissions"
    fun followRecords(org: String) = "api/crm/orgs/$org/follow-records"
    fun customerTags(org: String) = "api/crm/orgs/$org/customer-tags"
    fun customerRecords(org: String) = "customer-records/$org"
    fun customerPlans(org: String) = "customer-plans/$org"
    fun customerPhotos(org: String) = "customer-photos/$org"
    fun customerMaterials(org: String) = "customer-materials/$org"
    fun cashierOrders(org: String) = "cashier-orders/$org"

    /** The org's customer settings (what `customer-settings` keeps; empty before any save). */
    fun customerSettings(org: String): JsonObject = store.get(settings, org)?.objOf("settings") ?: JsonObject(emptyMap())

    /** Replaces the customer-settings blocks in [blocks], keeping the others. */
    fun saveCustomerSettings(org: String, blocks: Map<String, JsonElement>) {
        val merged = JsonObject(customerSettings(org) + blocks)
        if (store.update(settings, org, obj("settings" to merged)) == null) store.create(settings, obj("id" to org, "settings" to merged))
    }

    /** The org named in the path; the caller must belong to it. */
    fun org(call: StubServer.Call, orgId: String): OrgRoutes.Org = server.orgs.memberOrg(call.me, orgId)

    /** The org named in the path, which the caller must administer. */
    fun adminOrg(call: StubServer.Call, orgId: String): OrgRoutes.Org =
        org(call, orgId).also { if (it.members[call.me.userId]?.isAdmin != true) throw StubServer.HttpError(403, "需要管理员权限") }

    fun isAdmin(org: OrgRoutes.Org, userId: String) = org.members[userId]?.isAdmin == true

    fun memberName(org: OrgRoutes.Org, userId: String): String = org.members[userId]?.displayName ?: userId

    /** A row in [coll] whose `<key>` (and row id) is a fresh id; created_at is now unless given. */
    fun add(coll: String, key: String, fields: Map<String, JsonElement>): JsonObject {
        val id = newId()
        return store.create(coll, JsonObject(mapOf("created_at" to JsonPrimitive(nowSec())) + fields + mapOf("id" to JsonPrimitive(id), key to JsonPrimitive(id))))
    }

    /** The row whose id is [id], or 404 with [what]. */
    fun row(coll: String, id: String, what: String = "记录不存在"): JsonObject = store.get(coll, id) ?: throw StubServer.HttpError(404, what)

    fun patch(coll: String, id: String, vararg fields: Pair<String, Any?>): JsonObject =
        store.update(coll, id, JsonObject(fields.associate { it.first to json(it.second) })) ?: throw StubServer.HttpError(404, "记录不存在")

    companion object {
        fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(12)

        fun nowSec(): Double = System.currentTimeMillis() / 1000.0

        val zone: ZoneId get() = ZoneId.systemDefault()

        /** The zone of an employee's clock rule times and punches: the app reads and shows them in Asia/Shanghai (AttendanceKt). */
        val clockZone: ZoneId = ZoneId.of("Asia/Shanghai")

        /** The day of epoch seconds, in the server's zone (the app shows days in the device's) unless [zone] is given. */
        fun dayOf(sec: Double, zone: ZoneId = this.zone): LocalDate = Instant.ofEpochMilli((sec * 1000).toLong()).atZone(zone).toLocalDate()

        fun dayStart(day: LocalDate, zone: ZoneId = this.zone): Double = day.atStartOfDay(zone).toEpochSecond().toDouble()

        /** Seconds of "HH:mm" on [day]; null when the time can't be read. */
        fun timeOn(day: LocalDate, hm: String, zone: ZoneId = this.zone): Double? {
            val parts = hm.split(":")
            val h = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: return null
            val m = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
            return dayStart(day, zone) + h * 3600 + m * 60
        }

        /** A punch record's status: the in side's when late or absent, else the out side's (the in side's while it has none). */
        fun recordStatus(inStatus: String, outStatus: String): String =
            if (inStatus == "late" || inStatus == "absent") inStatus else outStatus.ifBlank { inStatus }

        fun json(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
            is Iterable<*> -> JsonArray(value.map(::json))
            else -> JsonPrimitive(value.toString())
        }

        fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to json(it.second) })

        fun JsonObject.num(key: String): Double = (this[key] as? JsonPrimitive)?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() } ?: 0.0

        fun JsonObject.int(key: String): Int = num(key).toInt()

        fun JsonObject.bool(key: String): Boolean = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

        fun JsonObject.objs(key: String): List<JsonObject> = (this[key] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

        fun JsonObject.strs(key: String): List<String> =
            (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.takeUnless { p -> p is JsonNull }?.content }.orEmpty()

        fun JsonObject.objOf(key: String): JsonObject = this[key] as? JsonObject ?: JsonObject(emptyMap())

        fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(this + pairs.associate { it.first to json(it.second) })

        fun JsonObject.s(key: String): String = str(key)

        /** `{items, total}` of the page the call asks for. */
        fun page(items: List<JsonObject>, call: StubServer.Call) = JsonStore.page(items, call)

        /** The path's segments when it matches [pattern] (`{x}` matches one segment), else null. */
        fun match(path: String, pattern: String): Map<String, String>? {
            val p = path.split('/')
            val q = pattern.split('/')
            if (p.size != q.size) return null
            val out = mutableMapOf<String, String>()
            for (i in p.indices) {
                val seg = q[i]
                if (seg.startsWith("{") && seg.endsWith("}")) out[seg.trim('{', '}')] = java.net.URLDecoder.decode(p[i], "UTF-8")
                else if (seg != p[i]) return null
            }
            return out
        }
    }
}
