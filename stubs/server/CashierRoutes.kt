package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objs
import stub.CustomerRoutes.Companion.now
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Part of the backend stand-in: the shop's orders at `api/cashier/orgs/{org}/orders`, kept in the
 * store collection [AdminData.cashierOrders] (row id = order_id; AdminData lists the fields). The
 * shop's other clients (the counter terminal, the mini program) open them by POST with their
 * items, payments and participants; the stub works out the subtotals, the amounts due, paid from
 * balance and owed, and the status (待签单 once anything is paid). The app lists and shows them,
 * and settles a paid one by the customer's signature (the PNG is kept as a file served at
 * `files/{id}/signature.png`) or by skipping it with a reason. Settling makes the order's
 * commission entries from the participants' staff archives. Each step is written to the logs.
 */
class CashierRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store

    fun ordersOf(orgId: String, customerId: String): List<JsonObject> =
        store.list(data.cashierOrders(orgId)).filter { it.str("customer_id") == customerId }.sortedByDescending { it.num("created_at") }

    fun route(call: StubServer.Call): Any? {
        val p = call.path.split('/')
        if (p.size < 5 || p[0] != "api" || p[1] != "cashier" || p[2] != "orgs" || p[4] != "orders") return null
        val org = server.orgs.memberOrg(call.me, p[3])
        val coll = data.cashierOrders(org.id)
        return synchronized(this) {
            if (p.size == 5) {
                when (call.method) {
                    "GET" -> list(call, coll)
                    "POST" -> create(call, org)
                    else -> null
                }
            } else {
                val o = store.get(coll, p[5]) ?: throw HttpError(404, "订单不存在")
                when {
                    p.size == 6 && call.method == "GET" -> o
                    p.size == 7 && call.method == "POST" && p[6] == "sign" -> sign(call, org, o)
                    p.size == 7 && call.method == "POST" && p[6] == "skip" -> skip(call, org, o)
                    else -> null
                }
            }
        }
    }

    private fun list(call: StubServer.Call, coll: String): JsonObject {
        val q = call.q("q").trim()
        val shown = store.list(coll).filter { o ->
            (q.isBlank() || listOf("order_no", "customer_name", "customer_phone").any { o.str(it).contains(q) }) &&
                (call.q("status").isBlank() || o.str("status") == call.q("status"))
        }.sortedByDescending { it.num("created_at") }
        return JsonStore.page(shown, call)
    }

    private fun withLog(logs: JsonElement?, type: String, content: String): JsonArray =
        JsonArray((logs as? JsonArray).orEmpty() + obj("type" to type, "content" to content, "created_at" to now()))

    private fun yuan(fen: Double) = String.format(Locale.US, "%.2f", fen / 100)

    private fun create(call: StubServer.Call, org: OrgRoutes.Org): JsonObject {
        val b = call.body
        val customer = b.str("customer_id").takeIf { it.isNotBlank() }?.let { server.customers.find(org.id, it) ?: throw HttpError(404, "客户不存在") }
        val items = b.objs("items").map { item ->
            val unit = item.num("unit_price_fen")
            val qty = item.num("qty").takeIf { it > 0 } ?: throw HttpError(400, "数量无效")
            JsonObject(item + ("subtotal_fen" to JsonPrimitive((unit * qty - item.num("discount_fen")).toLong())))
        }
        if (items.isEmpty()) throw HttpError(400, "请添加项目")
        val payments = b.objs("payments")
        val total = items.sumOf { it.num("subtotal_fen") } + b.num("price_adjust_fen") - b.num("coupon_discount_fen")
        val balancePaid = payments.filter { it.str("method") == "balance" }.sumOf { it.num("amount_fen") }
        val paid = payments.filter { it.str("method") != "balance" }.sumOf { it.num("amount_fen") }
        val coll = data.cashierOrders(org.id)
        val id = UUID.randomUUID().toString()
        var logs = withLog(null, "create", "开单 · ${items.size} 项 · 应收 ¥${yuan(total)}")
        if (payments.isNotEmpty()) logs = withLog(logs, "pay", "收款 ¥${yuan(paid + balancePaid)}")
        return store.create(
            coll,
            JsonObject(
                b + obj(
                    "id" to id,
                    "order_id" to id,
                    "order_no" to "SO" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) + String.format(Locale.US, "%04d", store.list(coll).size + 1),
                    "items" to items,
                    "discount_fen" to items.sumOf { it.num("discount_fen") }.toLong(),
                    "total_fen" to total.toLong(),
                    "paid_fen" to paid.toLong(),
                    "balance_paid_fen" to balancePaid.toLong(),
                    "debt_fen" to (total - paid - balancePaid).coerceAtLeast(0.0).toLong(),
                    "status" to if (payments.isEmpty()) "unpaid" else "pending_sign",
                    "source" to b.str("source").ifBlank { "cashier" },
                    "created_by" to call.me.userId,
                    "created_at" to now(),
                    "settled_at" to 0,
                    "logs" to logs,
                ) + (customer?.let { obj("customer_name" to it.str("name"), "customer_phone" to it.str("phone")) } ?: emptyMap()),
            ),
        )
    }

    /**
     * The settled order's commission: for each participant with a user id whose staff archive has
     * a commission rate, the rate on the participant's share (split_pct, else an even share) of
     * the order's total.
     */
    private fun commission(org: OrgRoutes.Org, o: JsonObject): JsonObject {
        val participants = o.objs("order_participants")
        val entries = participants.mapNotNull { p ->
            val userId = p.str("user_id").ifBlank { return@mapNotNull null }
            val rate = store.list(data.entities(org.id, "staff")).firstOrNull { it.str("user_id") == userId }
                ?.num("commission_rate_pct")?.takeIf { it > 0 } ?: return@mapNotNull null
            val share = Math.round(o.num("total_fen") * (p.num("split_pct").takeIf { it > 0 } ?: (100.0 / participants.size)) / 100)
            obj(
                "entry_id" to AdminData.newId(),
                "staff_user_id" to userId,
                "staff_name" to p.str("name").ifBlank { data.memberName(org, userId) },
                "role_key" to p.str("role_key"),
                "rule_name" to "员工提成比例",
                "source_kind" to "order",
                "trigger_event" to "settle",
                "base_revenue_fen" to share,
                "ratio_pct" to rate,
                "amount_fen" to Math.round(share * rate / 100),
                "order_id" to o.str("order_id"),
                "order_no" to o.str("order_no"),
                "created_at" to now(),
            )
        }
        return obj("status" to if (entries.isEmpty()) "none" else "ok", "total_fen" to entries.sumOf { it.num("amount_fen") }.toLong(), "entries" to entries)
    }

    private fun settle(org: OrgRoutes.Org, o: JsonObject, signature: JsonObject, logType: String, log: String): JsonObject {
        if (o.str("status") != "pending_sign") throw HttpError(400, "该订单不在待签单状态")
        return store.update(
            data.cashierOrders(org.id),
            o.str("order_id"),
            obj(
                "signature" to signature,
                "status" to "settled",
                "settled_at" to now(),
                "commission" to commission(org, o),
                "logs" to withLog(o["logs"], logType, log),
            ),
        )!!
    }

    private fun sign(call: StubServer.Call, org: OrgRoutes.Org, o: JsonObject): JsonObject {
        val png = runCatching { Base64.getDecoder().decode(call.str("signature_image")) }.getOrNull()
        val magic = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        if (png == null || png.size < 8 || !png.copyOfRange(0, 4).contentEquals(magic)) throw HttpError(400, "签名图片无效")
        if (o.str("status") != "pending_sign") throw HttpError(400, "该订单不在待签单状态")
        val file = Uploads.File(UUID.randomUUID().toString(), "signature.png", "image/png", png)
        server.uploads.files[file.id] = file
        val signer = call.str("signer_name")
        return settle(
            org, o,
            obj("mode" to "handwritten", "signer_name" to signer, "signed_at" to now(), "image_url" to file.path),
            "sign", "顾客签单确认" + signer.takeIf { it.isNotBlank() }?.let { "：$it" }.orEmpty(),
        )
    }

    private fun skip(call: StubServer.Call, org: OrgRoutes.Org, o: JsonObject): JsonObject {
        val reason = call.str("reason").trim()
        if (reason.isBlank()) throw HttpError(400, "请填写跳过原因")
        return settle(org, o, obj("mode" to "skipped", "reason" to reason, "signed_at" to now()), "skip_sign", "跳过签单：$reason")
    }
}
