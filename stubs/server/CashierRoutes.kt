package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.CustomerRoutes.Companion.listOfObjects
import stub.CustomerRoutes.Companion.n
import stub.CustomerRoutes.Companion.now
import stub.CustomerRoutes.Companion.s
import stub.StubServer.HttpError
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the backend stand-in: the shop's orders at `api/cashier/orgs/{org}/orders`. The shop's
 * other clients (the counter terminal, the mini program) open them by POST with their items and
 * payments; the stub works out the subtotals, the amounts due, paid from balance and owed, and
 * the status (待签单 once anything is paid). The app lists and shows them, and settles a paid one
 * by the customer's signature (the PNG is kept as a file served at `files/{id}/signature.png`) or
 * by skipping it with a reason. Each step is written to the order's logs.
 */
class CashierRoutes(private val server: StubServer) {
    private val orders = ConcurrentHashMap<String, MutableList<MutableMap<String, JsonElement>>>()  // org id -> orders
    private var seq = 0

    private fun of(orgId: String) = orders.getOrPut(orgId) { mutableListOf() }

    fun ordersOf(orgId: String, customerId: String): List<JsonObject> = synchronized(this) {
        of(orgId).filter { it.s("customer_id") == customerId }.sortedByDescending { it.n("created_at") }.map { JsonObject(it) }
    }

    fun route(call: StubServer.Call): Any? {
        val p = call.path.split('/')
        if (p.size < 5 || p[0] != "api" || p[1] != "cashier" || p[2] != "orgs" || p[4] != "orders") return null
        val org = server.orgs.memberOrg(call.me, p[3])
        // The customer is looked up before this area's lock is taken, so the two areas never wait on each other.
        val customer = call.body.s("customer_id").takeIf { it.isNotBlank() && call.method == "POST" && p.size == 5 }
            ?.let { server.customers.find(org.id, it) ?: throw HttpError(404, "客户不存在") }
        return synchronized(this) {
            if (p.size == 5) {
                when (call.method) {
                    "GET" -> list(call, org.id)
                    "POST" -> JsonObject(create(call, org.id, customer))
                    else -> null
                }
            } else {
                val o = of(org.id).firstOrNull { it.s("order_id") == p[5] } ?: throw HttpError(404, "订单不存在")
                when {
                    p.size == 6 && call.method == "GET" -> JsonObject(o)
                    p.size == 7 && call.method == "POST" && p[6] == "sign" -> JsonObject(sign(call, o))
                    p.size == 7 && call.method == "POST" && p[6] == "skip" -> JsonObject(skip(call, o))
                    else -> null
                }
            }
        }
    }

    private fun list(call: StubServer.Call, orgId: String): JsonObject {
        val q = call.q("q").trim()
        val shown = of(orgId).filter { o ->
            (q.isBlank() || listOf("order_no", "customer_name", "customer_phone").any { o.s(it).contains(q) }) &&
                (call.q("status").isBlank() || o.s("status") == call.q("status"))
        }.sortedByDescending { it.n("created_at") }.map { JsonObject(it) }
        return JsonStore.page(shown, call)
    }

    private fun log(o: MutableMap<String, JsonElement>, type: String, content: String) {
        val logs = (o["logs"] as? JsonArray).orEmpty() + buildJsonObject { put("type", type); put("content", content); put("created_at", now()) }
        o["logs"] = JsonArray(logs)
    }

    private fun yuan(fen: Double) = String.format(Locale.US, "%.2f", fen / 100)

    private fun create(call: StubServer.Call, orgId: String, customer: JsonObject?): MutableMap<String, JsonElement> {
        val b = call.body
        val items = listOfObjects(b["items"]).map { item ->
            val unit = item.n("unit_price_fen")
            val qty = item.n("qty").takeIf { it > 0 } ?: throw HttpError(400, "数量无效")
            JsonObject(item + ("subtotal_fen" to JsonPrimitive((unit * qty - item.n("discount_fen")).toLong())))
        }
        if (items.isEmpty()) throw HttpError(400, "请添加项目")
        val payments = listOfObjects(b["payments"])
        val total = items.sumOf { it.n("subtotal_fen") } + b.n("price_adjust_fen") - b.n("coupon_discount_fen")
        val balancePaid = payments.filter { it.s("method") == "balance" }.sumOf { it.n("amount_fen") }
        val paid = payments.filter { it.s("method") != "balance" }.sumOf { it.n("amount_fen") }
        val o = LinkedHashMap<String, JsonElement>()
        b.forEach { (k, v) -> o[k] = v }
        o["order_id"] = JsonPrimitive(UUID.randomUUID().toString())
        o["order_no"] = JsonPrimitive("SO" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) + String.format(Locale.US, "%04d", ++seq))
        if (customer != null) {
            o["customer_name"] = JsonPrimitive(customer.s("name"))
            o["customer_phone"] = JsonPrimitive(customer.s("phone"))
        }
        o["items"] = JsonArray(items)
        o["discount_fen"] = JsonPrimitive(items.sumOf { it.n("discount_fen") }.toLong())
        o["total_fen"] = JsonPrimitive(total.toLong())
        o["paid_fen"] = JsonPrimitive(paid.toLong())
        o["balance_paid_fen"] = JsonPrimitive(balancePaid.toLong())
        o["debt_fen"] = JsonPrimitive((total - paid - balancePaid).coerceAtLeast(0.0).toLong())
        o["status"] = JsonPrimitive(if (payments.isEmpty()) "unpaid" else "pending_sign")
        o["source"] = JsonPrimitive(b.s("source").ifBlank { "cashier" })
        o["created_by"] = JsonPrimitive(call.me.userId)
        o["created_at"] = JsonPrimitive(now())
        o["settled_at"] = JsonPrimitive(0)
        o["logs"] = JsonArray(emptyList())
        log(o, "create", "开单 · ${items.size} 项 · 应收 ¥${yuan(total)}")
        if (payments.isNotEmpty()) log(o, "pay", "收款 ¥${yuan(paid + balancePaid)}")
        of(orgId).add(o)
        return o
    }

    private fun settle(o: MutableMap<String, JsonElement>, signature: JsonObject) {
        if (o.s("status") != "pending_sign") throw HttpError(400, "该订单不在待签单状态")
        o["signature"] = signature
        o["status"] = JsonPrimitive("settled")
        o["settled_at"] = JsonPrimitive(now())
    }

    private fun sign(call: StubServer.Call, o: MutableMap<String, JsonElement>): MutableMap<String, JsonElement> {
        val png = runCatching { Base64.getDecoder().decode(call.str("signature_image")) }.getOrNull()
        val magic = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        if (png == null || png.size < 8 || !png.copyOfRange(0, 4).contentEquals(magic)) throw HttpError(400, "签名图片无效")
        val file = Uploads.File(UUID.randomUUID().toString(), "signature.png", "image/png", png)
        server.uploads.files[file.id] = file
        settle(o, buildJsonObject {
            put("mode", "handwritten"); put("signer_name", call.str("signer_name")); put("signed_at", now()); put("image_url", file.path)
        })
        log(o, "sign", "顾客签单确认" + call.str("signer_name").takeIf { it.isNotBlank() }?.let { "：$it" }.orEmpty())
        return o
    }

    private fun skip(call: StubServer.Call, o: MutableMap<String, JsonElement>): MutableMap<String, JsonElement> {
        val reason = call.str("reason").trim()
        if (reason.isBlank()) throw HttpError(400, "请填写跳过原因")
        settle(o, buildJsonObject { put("mode", "skipped"); put("reason", reason); put("signed_at", now()) })
        log(o, "skip_sign", "跳过签单：$reason")
        return o
    }
}
