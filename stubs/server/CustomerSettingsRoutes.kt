package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import stub.AdminData.Companion.bool
import stub.AdminData.Companion.int
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objOf
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.StubServer.HttpError
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Part of the backend stand-in: the org's customer settings (`api/crm/orgs/{org}/customer-settings`):
 * one object of blocks (levels, automatic grading, lifecycle, release to the pool, owner roles,
 * visibility, claiming), each PUT replacing the blocks it carries. Automatic grading scores the
 * customers the server holds (consumption, or recency/frequency/consumption), puts them in the
 * configured tiers, and on 立即执行 writes their level; the lifecycle counts and the pool's trial
 * run read the same customers.
 */
class CustomerSettingsRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store
    private val blocks = setOf("level_rules", "level_auto", "lifecycle_rules", "assign_rules", "owner_roles", "list_visibility", "claim_rules")
    private val lastResult = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        if (!p.startsWith("api/crm/orgs/") || !p.contains("/customer-settings")) return null
        val m = call.method
        match(p, "api/crm/orgs/{org}/customer-settings")?.let {
            if (m == "GET") return obj("settings" to settings(data.org(call, it["org"]!!).id))
            if (m == "PUT") return save(call, it["org"]!!)
        }
        match(p, "api/crm/orgs/{org}/customer-settings/level-auto/{action}")?.let {
            val org = data.adminOrg(call, it["org"]!!)
            when {
                m == "POST" && it["action"] == "preview" -> return obj("message" to grade(org.id, apply = false))
                m == "POST" && it["action"] == "run" -> {
                    if (!settings(org.id).objOf("level_auto").bool("enabled")) throw HttpError(400, "自动分级未启用，请先启用并保存")
                    return obj("message" to grade(org.id, apply = true))
                }
                m == "GET" && it["action"] == "result" -> return obj("message" to (lastResult[org.id] ?: "还没有试算或执行记录"))
            }
        }
        match(p, "api/crm/orgs/{org}/customer-settings/lifecycle-stats")?.let {
            if (m == "GET") {
                val org = data.org(call, it["org"]!!)
                val counts = store.list(data.customers(org.id)).groupingBy { c -> c.s("lifecycle_state") }.eachCount()
                return obj("counts" to listOf("new", "following", "deal", "revisit", "dormant", "churned").associateWith { k -> counts[k] ?: 0 })
            }
        }
        match(p, "api/crm/orgs/{org}/customer-settings/auto-pool/preview")?.let {
            if (m == "POST") return obj("message" to poolPreview(data.adminOrg(call, it["org"]!!).id))
        }
        return null
    }

    /** The org's settings object (empty before any save). */
    fun settings(orgId: String): JsonObject = store.get(data.settings, orgId)?.objOf("settings") ?: JsonObject(emptyMap())

    private fun save(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val given = call.body.filterKeys { it in blocks }
        if (given.isEmpty()) throw HttpError(400, "没有可保存的设置")
        (given["level_rules"] as? JsonObject)?.let { rules ->
            val codes = rules.objs("levels").map { it.s("code").trim() }
            if (codes.any { it.isEmpty() }) throw HttpError(400, "等级码不能为空")
            if (codes.toSet().size != codes.size) throw HttpError(400, "等级码不能重复")
        }
        (given["owner_roles"] as? JsonObject)?.let { owner ->
            val roles = owner["roles"] as? kotlinx.serialization.json.JsonArray ?: throw HttpError(400, "owner_roles.roles 缺失")
            if (roles.any { it !is JsonObject || it.s("role_id").isBlank() }) throw HttpError(400, "owner_roles.roles 应为 {role_id, label, primary} 对象")
        }
        val merged = JsonObject(settings(org.id) + given)
        if (store.update(data.settings, org.id, obj("settings" to merged)) == null) {
            store.create(data.settings, obj("id" to org.id, "settings" to merged))
        }
        return obj("settings" to merged)
    }

    // ─── Automatic grading ──────────────────────────────────────────────────────────────────────

    private fun time(c: JsonObject, key: String): Double {
        c.num(key).takeIf { it > 0 }?.let { return it }
        // Rows made by the generic store carry their times as ISO text.
        return runCatching { LocalDateTime.parse(c.s(key)).atZone(ZoneId.systemDefault()).toEpochSecond().toDouble() }.getOrDefault(0.0)
    }

    /** Rank of each value among [values] as 0..100 (higher value, higher rank; ties share). */
    private fun percentile(values: List<Double>): List<Double> = values.map { v ->
        if (values.size <= 1) 100.0 else values.count { it < v } * 100.0 / (values.size - 1)
    }

    /**
     * Grades the customers: those with consumption (within the window when their last deal is
     * known) take part; their score is the consumption in fen (model amount) or the mean rank of
     * recency, visit count and consumption, 0..100 (model rfm). Tiers `[{code, value}]` in order:
     * with threshold_mode pct, value is the cumulative top percent of the ranked customers; else a
     * customer takes the first tier whose value the score reaches. With [apply] the levels are
     * written to the customers. The message says how many are in each tier.
     */
    fun grade(orgId: String, apply: Boolean): String {
        val s = settings(orgId)
        val auto = s.objOf("level_auto")
        val labels = s.objOf("level_rules").objs("levels").associate { it.s("code") to it.s("label").ifBlank { it.s("code") } }
        val windowDays = auto.int("window_days").takeIf { it > 0 } ?: 365
        val since = AdminData.nowSec() - windowDays * 86_400.0
        val all = store.list(data.customers(orgId))
        val eligible = all.filter { c ->
            c.num("total_consume_fen") > 0 && time(c, "last_deal_at").let { it == 0.0 || it >= since }
        }
        val tiers = auto.objs("tiers").filter { it.s("code").isNotBlank() }
        if (tiers.isEmpty()) return "参与分级客户 ${eligible.size} / ${all.size}：尚未配置档位阈值，请先在桌面端用「系统建议」生成".also { lastResult[orgId] = it }
        val scores = if (auto.s("model") == "rfm") {
            val r = percentile(eligible.map { time(it, "last_visit_at") })
            val f = percentile(eligible.map { it.num("visit_count") })
            val mo = percentile(eligible.map { it.num("total_consume_fen") })
            eligible.indices.map { (r[it] + f[it] + mo[it]) / 3 }
        } else {
            eligible.map { it.num("total_consume_fen") }
        }
        val ranked = eligible.indices.sortedByDescending { scores[it] }
        val assigned = mutableMapOf<Int, String>()
        if (auto.s("threshold_mode").ifBlank { "pct" } == "pct") {
            var from = 0
            for (tier in tiers) {
                val upto = Math.round(ranked.size * tier.num("value").coerceIn(0.0, 100.0) / 100.0).toInt().coerceAtLeast(from)
                ranked.subList(from, upto).forEach { assigned[it] = tier.s("code") }
                from = upto
            }
        } else {
            eligible.indices.forEach { i -> tiers.firstOrNull { scores[i] >= it.num("value") }?.let { assigned[i] = it.s("code") } }
        }
        val changed = assigned.count { (i, code) -> eligible[i].s("level") != code }
        if (apply) {
            assigned.forEach { (i, code) ->
                store.update(data.customers(orgId), eligible[i].s("id"), obj("level" to code, "level_label" to (labels[code] ?: code)))
            }
        }
        val perTier = tiers.joinToString("，") { t -> "${labels[t.s("code")] ?: t.s("code")} ${assigned.values.count { it == t.s("code") }} 人" }
        val message = (if (apply) "已执行：" else "试算：") + "参与分级客户 ${eligible.size} / ${all.size}：$perTier；" +
            (if (apply) "$changed 位客户等级已更新" else "$changed 位客户等级会变化")
        lastResult[orgId] = message
        return message
    }

    // ─── Release to the pool ────────────────────────────────────────────────────────────────────

    private fun poolPreview(orgId: String): String {
        val rules = settings(orgId).objOf("assign_rules")
        if (!rules.bool("auto_release_enabled")) return "规则没有启用：请先打开开关并保存"
        val now = AdminData.nowSec()
        fun older(c: JsonObject, key: String, days: Int) = days > 0 && now - time(c, key) > days * 86_400.0
        val released = store.list(data.customers(orgId)).count { c ->
            c.s("owner_user_id").isNotBlank() &&
                now - time(c, "created_at") > rules.int("new_protect_days") * 86_400.0 &&
                (older(c, "last_visit_at", rules.int("no_visit_days")) ||
                    older(c, "last_deal_at", rules.int("no_deal_days")) ||
                    older(c, "last_follow_at", rules.int("no_follow_days")))
        }
        return "试运行：按当前规则有 $released 位客户会被放回公共池"
    }
}
