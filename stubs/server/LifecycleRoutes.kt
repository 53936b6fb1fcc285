package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.AdminData.Companion.int
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.num
import stub.AdminData.Companion.strs
import stub.CustomerRoutes.Companion.now
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the backend stand-in: the customer lifecycle of the CRM (reached through
 * [CustomerRoutes]). Per org: the system switch (off until an admin turns it on), each action's
 * configuration (who does it, time limit) over its defaults, the parameters, and each customer's
 * actions with their due times. A customer in a stage gets that stage's action, due its time
 * limit after it arrived there; confirming it moves the customer on to the next stage. Turning
 * the system on puts every customer in the stage of its status. The customers' stage is on the
 * customers' own rows (lc_stage, and lifecycle_state, which the customer settings count); the
 * dormant and churn days are the customer settings' lifecycle_rules (dormant_days, churn_days).
 */
class LifecycleRoutes(private val server: StubServer) {
    class Action(
        val key: String, val label: String, val track: String, val doneBy: String, val dispatchesTask: Boolean,
        val trigger: String, val defaultRoles: List<String>, val slaMin: Int, val next: String?,
    )

    class OrgLifecycle {
        var enabled = false
        val cfg = mutableMapOf<String, JsonObject>()
        val params = mutableMapOf<String, String>()
        val actions = mutableListOf<MutableMap<String, JsonElement>>()
        val records = mutableListOf<JsonObject>()
    }

    val stages = listOf("new" to "新客", "following" to "跟进中", "deal" to "已成交", "revisit" to "复诊", "dormant" to "沉睡", "churned" to "流失")

    val defaults = listOf(
        Action("first_follow", "首次跟进", "new", "manual", true, "event", listOf("顾问"), 1440, "following"),
        Action("deal_visit", "成交回访", "deal", "manual", true, "event", listOf("顾问"), 4320, "revisit"),
        Action("revisit_remind", "复诊提醒", "revisit", "task", true, "scheduled", listOf("前台"), 1440, null),
        Action("dormant_recall", "沉睡召回", "dormant", "manual", false, "scheduled", listOf("店长"), 10080, "following"),
    )

    private val paramDefaults = listOf(
        Triple("dormant_days", "沉睡判定", "多少天未到店算沉睡") to ("90" to "天"),
        Triple("churn_days", "流失判定", "多少天未到店算流失") to ("180" to "天"),
        Triple("recall_interval", "召回间隔", "两次召回之间至少隔多少天") to ("30" to "天"),
    )

    private val orgs = ConcurrentHashMap<String, OrgLifecycle>()
    private val data = AdminData(server)

    /** The parameters kept in the customer settings' lifecycle_rules; without that block, its defaults as the settings screen has them. */
    private val sharedParams = setOf("dormant_days", "churn_days")

    private fun lifecycleRules(orgId: String): JsonObject = data.customerSettings(orgId)["lifecycle_rules"] as? JsonObject
        ?: obj("enabled" to true, "dormant_days" to 90, "churn_days" to 180, "activity_bases" to listOf("visit", "consume"))

    private fun paramValue(orgId: String, key: String, default: String): String =
        if (key in sharedParams) lifecycleRules(orgId).int(key).takeIf { it > 0 }?.toString() ?: default else of(orgId).params[key] ?: default

    fun of(orgId: String): OrgLifecycle = orgs.getOrPut(orgId) { OrgLifecycle() }

    private fun stageLabel(key: String) = stages.firstOrNull { it.first == key }?.second ?: key

    private fun cfgOf(lc: OrgLifecycle, a: Action): JsonObject = lc.cfg[a.key] ?: buildJsonObject {
        put("enabled", true); put("sla_min", a.slaMin); put("role_ids", JsonArray(emptyList())); put("user_ids", JsonArray(emptyList())); put("custom", false)
    }

    /** A customer entered [stage]: its pending actions end and the stage's action, if on, is due its time limit later. The customer as it now is. */
    private fun enterStage(orgId: String, customer: JsonObject, stage: String, since: Long): JsonObject {
        val lc = of(orgId)
        val c = server.customers.update(orgId, customer.s("customer_id"), obj("lc_stage" to stage, "lifecycle_state" to stage))
        lc.actions.removeAll { it.s("customer_id") == c.s("customer_id") && it.s("status") == "pending" }
        val a = defaults.firstOrNull { it.track == stage } ?: return c
        val cfg = cfgOf(lc, a)
        if (cfg["enabled"]?.toString() != "true") return c
        val users = cfg.strs("user_ids")
        val assignee = users.firstOrNull() ?: c.s("owner_user_id")
        lc.actions.add(linkedMapOf(
            "action_id" to JsonPrimitive(AdminData.newId()),
            "customer_id" to JsonPrimitive(c.s("customer_id")),
            "key" to JsonPrimitive(a.key),
            "label" to JsonPrimitive(a.label),
            "stage" to JsonPrimitive(stage),
            "stage_label" to JsonPrimitive(stageLabel(stage)),
            "status" to JsonPrimitive("pending"),
            "due_at" to JsonPrimitive(since + cfg.n("sla_min").toLong() * 60),
            "assignee_user_id" to JsonPrimitive(assignee),
            "created_at" to JsonPrimitive(since),
        ))
        return c
    }

    /** A new customer starts in its status' stage while the system runs; the customer as it now is. */
    fun customerAdded(orgId: String, c: JsonObject): JsonObject = synchronized(this) {
        if (of(orgId).enabled) enterStage(orgId, c, c.s("lifecycle_state").ifBlank { "new" }, c.n("created_at").toLong()) else c
    }

    private fun Map<String, JsonElement>.s(key: String): String = JsonObject(this).str(key)

    private fun Map<String, JsonElement>.n(key: String): Double = JsonObject(this).num(key)

    private fun name(orgId: String, userId: String) = server.orgs.org(orgId).members[userId]?.displayName.orEmpty()

    fun summary(orgId: String): JsonObject = synchronized(this) {
        val lc = of(orgId)
        val now = now()
        val customers = server.customers.list(orgId)
        buildJsonObject {
            put("enabled", lc.enabled)
            put("stages", buildJsonArray {
                if (lc.enabled) stages.forEach { (key, label) ->
                    add(buildJsonObject { put("key", key); put("label", label); put("count", customers.count { it.s("lc_stage") == key }) })
                }
            })
            put("overdue", JsonArray(lc.actions.filter { lc.enabled && it.s("status") == "pending" && it.n("due_at") < now }
                .sortedBy { it.n("due_at") }
                .map { a ->
                    JsonObject(a + mapOf(
                        "customer_name" to JsonPrimitive(customers.firstOrNull { it.s("customer_id") == a.s("customer_id") }?.s("name").orEmpty()),
                        "assignee_name" to JsonPrimitive(name(orgId, a.s("assignee_user_id"))),
                        "overdue_min" to JsonPrimitive((now - a.n("due_at").toLong()) / 60),
                    ))
                }))
        }
    }

    private fun customerLifecycle(orgId: String, c: Map<String, JsonElement>): JsonObject {
        val lc = of(orgId)
        val id = c.s("customer_id")
        return buildJsonObject {
            put("enabled", lc.enabled)
            put("stage", c.s("lc_stage"))
            put("stage_label", stageLabel(c.s("lc_stage")))
            put("stages", JsonArray(stages.map { (k, l) -> buildJsonObject { put("key", k); put("label", l) } }))
            put("actions", JsonArray(lc.actions.filter { it.s("customer_id") == id }.map { a ->
                JsonObject(a + ("assignee_name" to JsonPrimitive(name(orgId, a.s("assignee_user_id")))))
            }))
            put("records", JsonArray(lc.records.filter { it.s("customer_id") == id }.reversed()))
        }
    }

    private fun record(orgId: String, c: Map<String, JsonElement>, content: String, by: String) {
        of(orgId).records.add(buildJsonObject {
            put("customer_id", c.s("customer_id")); put("content", content); put("created_by", by); put("created_at", now())
        })
    }

    fun customerRoute(call: StubServer.Call, org: OrgRoutes.Org, customer: JsonObject, rest: List<String>): Any? = synchronized(this) {
        val lc = of(org.id)
        var c = customer
        when {
            rest.isEmpty() && call.method == "GET" -> Unit
            rest.size == 3 && rest[0] == "actions" && rest[2] == "confirm" && call.method == "POST" -> {
                val a = lc.actions.firstOrNull { it.s("action_id") == rest[1] && it.s("customer_id") == c.s("customer_id") }
                    ?: throw HttpError(404, "动作不存在")
                if (a.s("status") != "pending") throw HttpError(400, "该动作已完成")
                a["status"] = JsonPrimitive("done")
                a["done_at"] = JsonPrimitive(now())
                a["done_by"] = JsonPrimitive(call.me.userId)
                record(org.id, c, "确认完成：" + a.s("label"), call.me.userId)
                defaults.firstOrNull { it.key == a.s("key") }?.next?.let { c = enterStage(org.id, c, it, now()) }
            }
            rest == listOf("stage") && call.method == "POST" -> {
                val to = call.str("stage_id")
                if (stages.none { it.first == to }) throw HttpError(400, "阶段无效")
                val from = c.s("lc_stage")
                c = enterStage(org.id, c, to, now())
                record(org.id, c, "修正阶段：${stageLabel(from)} → ${stageLabel(to)}" + call.str("content").takeIf { it.isNotBlank() }?.let { "（$it）" }.orEmpty(), call.me.userId)
            }
            else -> return null
        }
        return customerLifecycle(org.id, c)
    }

    fun configRoute(call: StubServer.Call, org: OrgRoutes.Org, rest: List<String>): Any? = synchronized(this) {
        val lc = of(org.id)
        if (call.method != "GET" && org.members[call.me.userId]?.isAdmin != true) throw HttpError(403, "没有权限")
        when {
            rest == listOf("config") && call.method == "GET" -> Unit
            rest == listOf("system") && call.method == "PUT" -> {
                val on = call.str("enabled") == "true"
                if (on && !lc.enabled) {
                    lc.enabled = true
                    server.customers.list(org.id).forEach { enterStage(org.id, it, it.s("lifecycle_state").ifBlank { "new" }, it.n("created_at").toLong()) }
                }
                lc.enabled = on
            }
            rest.size == 2 && rest[0] == "actions" && call.method == "PUT" -> {
                val a = defaults.firstOrNull { it.key == rest[1] } ?: throw HttpError(404, "动作不存在")
                val old = cfgOf(lc, a)
                val body = call.body
                if (body.n("sla_min") < 0) throw HttpError(400, "完成时限无效")
                lc.cfg[a.key] = JsonObject(old + body.filterKeys { it in setOf("enabled", "sla_min", "role_ids", "user_ids") } +
                    ("custom" to JsonPrimitive(old.s("custom") == "true" || body.keys.any { it != "enabled" })))
            }
            rest == listOf("params") && call.method == "PUT" -> {
                val values = call.body["values"] as? JsonObject ?: throw HttpError(400, "参数无效")
                val shared = LinkedHashMap<String, JsonElement>()
                values.forEach { (k, v) ->
                    if (paramDefaults.none { it.first.first == k }) throw HttpError(400, "未知参数：$k")
                    val text = (v as? JsonPrimitive)?.content.orEmpty()
                    val days = text.toIntOrNull()?.takeIf { it > 0 } ?: throw HttpError(400, "请填写正整数")
                    if (k in sharedParams) shared[k] = JsonPrimitive(days) else lc.params[k] = text
                }
                if (shared.isNotEmpty()) data.saveCustomerSettings(org.id, mapOf("lifecycle_rules" to JsonObject(lifecycleRules(org.id) + shared)))
            }
            rest == listOf("reset") && call.method == "POST" -> when (val scope = call.str("scope")) {
                "all" -> {
                    lc.cfg.clear()
                    lc.params.clear()
                    val shared = paramDefaults.filter { it.first.first in sharedParams }.associate { it.first.first to JsonPrimitive(it.second.first.toInt()) }
                    data.customerSettings(org.id)["lifecycle_rules"]?.let { data.saveCustomerSettings(org.id, mapOf("lifecycle_rules" to JsonObject(lifecycleRules(org.id) + shared))) }
                }
                else -> lc.cfg.remove(scope)
            }
            else -> return null
        }
        return config(org)
    }

    private fun config(org: OrgRoutes.Org): JsonObject {
        val lc = of(org.id)
        return buildJsonObject {
            put("enabled", lc.enabled)
            put("actions", buildJsonArray {
                defaults.forEach { a ->
                    val cfg = cfgOf(lc, a)
                    add(buildJsonObject {
                        put("key", a.key); put("label", a.label); put("track", a.track); put("done_by", a.doneBy)
                        put("dispatches_task", a.dispatchesTask); put("trigger", a.trigger)
                        put("default_roles", JsonArray(a.defaultRoles.map(::JsonPrimitive)))
                        put("cfg", cfg)
                        put("effective", buildJsonObject { put("role_ids", cfg["role_ids"] ?: JsonArray(emptyList())); put("user_ids", cfg["user_ids"] ?: JsonArray(emptyList())) })
                    })
                }
            })
            put("tracks", buildJsonArray {
                listOf("new" to "新客入库", "deal" to "成交服务", "revisit" to "复诊服务", "dormant" to "沉睡召回").forEach { (track, label) ->
                    add(buildJsonObject { put("track", track); put("label", label) })
                }
            })
            put("params", buildJsonArray {
                paramDefaults.forEach { (names, def) ->
                    add(buildJsonObject {
                        put("key", names.first); put("label", names.second); put("desc", names.third)
                        put("value", paramValue(org.id, names.first, def.first)); put("unit", def.second)
                    })
                }
            })
            put("roles", JsonArray(emptyList()))
            put("members", JsonArray(org.members.values.map { m -> buildJsonObject { put("user_id", m.userId); put("name", m.displayName) } }))
        }
    }
}
