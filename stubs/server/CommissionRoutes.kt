package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import stub.AdminData.Companion.dayOf
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objOf
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.StubServer.HttpError
import java.time.YearMonth

/**
 * Part of the backend stand-in: a member's commission (`api/staff/orgs/{org}/my-commission?month=
 * yyyy-MM`, an admin may add `user_id=`), worked out from the cashier's orders the server holds
 * ([ordersOf]: `cashier-orders/{org}`). Each order's `commission.entries[]` name the member they
 * are for (`staff_user_id`), the rule (`rule_id`, `rule_name`, `source_kind` or else
 * `trigger_event`) and `amount_fen`; an entry counts in the month its order was settled
 * (`settled_at`), and entries of a cancelled or refunded order, or marked `void`, don't count.
 * The reply: the month's total and entries, every rule the member holds with the month's share,
 * six months of totals (base salary from the member's staff archive plus commission), every month
 * with commission, and this and last month against the team.
 */
class CommissionRoutes(private val server: StubServer) {
    private val data = AdminData(server)

    /** The org's cashier orders. */
    fun ordersOf(orgId: String) = data.cashierOrders(orgId)

    private class Entry(val userId: String, val month: String, val row: JsonObject)

    fun route(call: StubServer.Call): Any? {
        match(call.path, "api/staff/orgs/{org}/my-commission")?.let { if (call.method == "GET") return commission(call, it["org"]!!) }
        return null
    }

    private fun monthOf(sec: Double): String = dayOf(sec).let { String.format("%04d-%02d", it.year, it.monthValue) }

    /** Every counted commission entry of the org, with the member and month it is for. */
    private fun entries(orgId: String): List<Entry> = server.store.list(ordersOf(orgId))
        .filter { it.s("status") !in setOf("cancelled", "refunded") && it.num("settled_at") > 0 }
        .flatMap { order ->
            order.objOf("commission").objs("entries").filter { it.s("status") != "void" }.map { e ->
                val user = e.s("staff_user_id").ifBlank { e.s("user_id") }
                Entry(
                    user,
                    monthOf(order.num("settled_at")),
                    obj(
                        "order_no" to order.s("order_no"),
                        "customer_name" to order.s("customer_name"),
                        "rule_id" to e.s("rule_id").ifBlank { e.s("rule_name") },
                        "rule_name" to e.s("rule_name"),
                        "source_kind" to e.s("source_kind").ifBlank { e.s("trigger_event") },
                        "amount_fen" to e.num("amount_fen"),
                        "at" to order.num("settled_at"),
                    ),
                )
            }
        }

    /** This member's side of a month against the team: amount, entries, rank, the team's range. */
    private fun side(all: List<Entry>, userId: String, month: YearMonth): JsonObject {
        val key = month.toString()
        val byUser = all.filter { it.month == key }.groupBy { it.userId }.mapValues { (_, es) -> es.sumOf { it.row.num("amount_fen") } }
        val mine = byUser[userId] ?: 0.0
        val amounts = byUser.values.filter { it > 0 }
        fun day(d: java.time.LocalDate) = d.year * 10000 + d.monthValue * 100 + d.dayOfMonth
        return obj(
            "amount_fen" to mine,
            "entry_count" to all.count { it.month == key && it.userId == userId },
            "rank" to if (mine > 0) 1 + amounts.count { it > mine } else 0,
            "team_size" to amounts.size,
            "team_max_fen" to (amounts.maxOrNull() ?: 0.0),
            "team_min_fen" to (amounts.minOrNull() ?: 0.0),
            "start" to day(month.atDay(1)),
            "end" to day(month.atEndOfMonth()),
        )
    }

    private fun commission(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val userId = call.q("user_id").ifBlank { call.me.userId }
        if (userId != call.me.userId && !data.isAdmin(org, call.me.userId)) throw HttpError(403, "只能查看自己的提成")
        val month = runCatching { YearMonth.parse(call.q("month")) }.getOrElse { YearMonth.now(AdminData.zone) }
        val all = entries(org.id)
        val mine = all.filter { it.userId == userId }
        val inMonth = mine.filter { it.month == month.toString() }
        val total = inMonth.sumOf { it.row.num("amount_fen") }
        val rules = mine.map { it.row }.distinctBy { it.s("rule_id") }.map { rule ->
            val of = inMonth.filter { it.row.s("rule_id") == rule.s("rule_id") }
            val amount = of.sumOf { it.row.num("amount_fen") }
            obj(
                "rule_id" to rule.s("rule_id"),
                "rule_name" to rule.s("rule_name"),
                "source_kind" to rule.s("source_kind"),
                "count" to of.size,
                "amount_fen" to amount,
                "pct" to if (total > 0) Math.round(amount / total * 1000) / 10.0 else 0.0,
            )
        }.sortedByDescending { it.num("amount_fen") }
        val base = server.store.list(data.entities(org.id, "staff")).firstOrNull { it.s("user_id") == userId }?.num("base_salary_fen") ?: 0.0
        val trend = (5 downTo 0).map { back ->
            val m = month.minusMonths(back.toLong()).toString()
            val commission = mine.filter { it.month == m }.sumOf { it.row.num("amount_fen") }
            obj("month" to m, "commission_fen" to commission, "base_salary_fen" to base, "total_fen" to base + commission)
        }
        val months = mine.groupBy { it.month }.toSortedMap(reverseOrder()).map { (m, es) ->
            obj("month" to m, "entry_count" to es.size, "total_fen" to es.sumOf { it.row.num("amount_fen") })
        }
        return obj(
            "month" to month.toString(),
            "user_id" to userId,
            "total_fen" to total,
            "entry_count" to inMonth.size,
            "rules" to rules,
            "entries" to inMonth.map { it.row }.sortedByDescending { it.num("at") },
            "trend" to trend,
            "months" to months,
            "compare" to obj("current" to side(all, userId, month), "previous" to side(all, userId, month.minusMonths(1))),
        )
    }
}
