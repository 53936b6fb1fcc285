/*
 * Answers the account center's GET and POST paths from in-memory state: route matches path and
 * method and returns JSON, or null for a path it does not serve, and handlers reject bad input by
 * throwing HttpError. The invite-code maps, the order, commission and withdrawal lists and the
 * usage map are shared across calls, so they use concurrent collections. Issuing a new code and
 * the balance check on withdrawal both run under the instance lock. Balances are never stored:
 * each read sums the user's commissions less the withdrawals not rejected. Commissions appear only
 * when markPaid walks inviterOf one and two levels up from the order's user.
 */
package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stub.StubServer.Account
import stub.StubServer.HttpError
import stub.StubServer.Companion.str
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the backend stand-in: the account center. Promotion (each account's invite code, the
 * accounts registered with it and theirs, commissions on their paid orders, withdraw requests that
 * hold back the balance), payment accounts, the customer-service contact, recharge packages and
 * orders, and the model gateway's balance and usage.
 *
 * Payment is a billing stand-in: every order it creates stays unpaid; only test code may mark one
 * paid ([markPaid]). Usage and payment accounts are what the server holds for a user (the gateway
 * and the desktop client fill them; tests seed them through [addUsage] and [paymentAccounts]).
 */
class AccountCenterRoutes(private val server: StubServer) {
    class Package(val id: String, val name: String, val payFen: Long, val grantFen: Long, val description: String = "")

    class Order(val orderNo: String, val userId: String, val orderType: String, val amountFen: Long, val pkg: Package?, val createdAt: Double) {
        @Volatile var status = "pending"
        val grantFen: Long get() = pkg?.grantFen ?: amountFen
    }

    class Commission(val id: Long, val userId: String, val sourceId: String, val order: Order, val ratePercent: Int, val amountFen: Long, val level: Int, val createdAt: Double)

    class Withdrawal(val id: String, val userId: String, val amountFen: Long, val accountType: String, val createdAt: Double) {
        @Volatile var status = "pending"
    }

    /** One call through the model gateway: when (seconds), which model, its cost in yuan. */
    class Usage(val at: Long, val model: String, val cost: Double, val tokens: Long, val requests: Long)

    private val random = SecureRandom()
    private val ids = AtomicLong(0)
    private val codes = ConcurrentHashMap<String, String>()         // invite code -> user id
    private val codeOfUser = ConcurrentHashMap<String, String>()    // user id -> invite code
    private val inviterOf = ConcurrentHashMap<String, String>()     // user id -> inviter's user id
    private val invitedAt = ConcurrentHashMap<String, Double>()
    val orders = CopyOnWriteArrayList<Order>()
    val commissions = CopyOnWriteArrayList<Commission>()
    val withdrawals = CopyOnWriteArrayList<Withdrawal>()
    private val usage = ConcurrentHashMap<String, CopyOnWriteArrayList<Usage>>()

    /** user id -> `{alipay, alipayName, wechatpay, wechatpayName}`, as the desktop client sets them. */
    val paymentAccounts = ConcurrentHashMap<String, JsonObject>()

    var customService: JsonObject = buildJsonObject {
        put("title", "专属客服")
        put("description", "升级推广等级请联系客服")
        put("contact", "ysd-service")
        put("imageUrl", "")
    }

    val packages = listOf(
        Package("pkg-10", "10 元", 1000, 1000),
        Package("pkg-50", "50 元", 5000, 5500, "赠送 5 元"),
        Package("pkg-200", "200 元", 20000, 23000, "赠送 30 元"),
    )
    val minRechargeFen = 100L

    // The promotion level every account starts at: commission rates on the orders of the accounts it
    // invited (first level) and of the accounts those invited (second level).
    private val levelName = "普通推广员"
    private val packageRate = 20
    private val packageRateL2 = 5
    private val modelRate = 10
    private val modelRateL2 = 3

    private fun now() = System.currentTimeMillis() / 1000.0

    /** The account's own invite code, given on first use. */
    fun codeOf(userId: String): String = codeOfUser[userId] ?: synchronized(this) {
        codeOfUser.getOrPut(userId) {
            val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
            var code: String
            do code = (1..6).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("") while (codes.containsKey(code))
            codes[code] = userId
            code
        }
    }

    fun isInviteCode(code: String): Boolean = codes.containsKey(code.trim().uppercase())

    /** [account] registered with [code]: a promotion invite code makes its owner the inviter. */
    fun registered(account: Account, code: String) {
        val inviter = codes[code.trim().uppercase()] ?: return
        inviterOf[account.userId] = inviter
        invitedAt[account.userId] = now()
    }

    /** Test code only: the billing service reports [orderNo] paid (credits the balance, pays the commissions). */
    fun markPaid(orderNo: String) {
        val order = orders.first { it.orderNo == orderNo }
        if (order.status == "paid") return
        order.status = "paid"
        val model = order.orderType == "model_balance"
        val l1 = inviterOf[order.userId] ?: return
        commission(l1, order, if (model) modelRate else packageRate, 1)
        val l2 = inviterOf[l1] ?: return
        commission(l2, order, if (model) modelRateL2 else packageRateL2, 2)
    }

    private fun commission(userId: String, order: Order, rate: Int, level: Int) {
        commissions += Commission(ids.incrementAndGet(), userId, order.userId, order, rate, order.amountFen * rate / 100, level, now())
    }

    /** A call the model gateway served for [userId] (seeded by the tests). */
    fun addUsage(userId: String, at: Long, model: String, cost: Double, tokens: Long, requests: Long = 1) {
        usage.getOrPut(userId) { CopyOnWriteArrayList() } += Usage(at, model, cost, tokens, requests)
    }

    private fun invitees(userId: String) = inviterOf.filterValues { it == userId }.keys

    private fun balanceFen(userId: String): Long =
        commissions.filter { it.userId == userId }.sumOf { it.amountFen } -
            withdrawals.filter { it.userId == userId && it.status != "rejected" }.sumOf { it.amountFen }

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        val get = call.method == "GET"
        val post = call.method == "POST"
        return when {
            p == "api/promo/overview" && get -> overview(call.me)
            p == "api/promo/invites" && get -> page(call, invites(call.me))
            p == "api/promo/commissions" && get -> page(call, commissions.filter { it.userId == call.me.userId }.reversed().map { commissionJson(it) })
            p == "api/promo/withdrawals" && get -> page(call, withdrawals.filter { it.userId == call.me.userId }.reversed().map { withdrawalJson(it) })
            p == "api/promo/withdrawals" && post -> withdraw(call)
            p == "api/auth/payment-accounts" && get -> buildJsonObject { put("accounts", paymentAccounts[call.me.userId] ?: JsonObject(emptyMap())) }
            p == "api/custom-service-info" && get -> customService
            p == "api/recharge/packages" && get -> buildJsonObject {
                put("packages", buildJsonArray {
                    packages.forEach { k ->
                        add(buildJsonObject {
                            put("rechargePackageId", k.id)
                            put("name", k.name)
                            put("payAmountFen", k.payFen)
                            put("grantAmountFen", k.grantFen)
                            put("description", k.description)
                        })
                    }
                })
                put("minRechargeFen", minRechargeFen)
            }
            p == "api/pay/create" && post -> createOrder(call)
            p == "api/pay/check" && post -> {
                val order = orders.firstOrNull { it.orderNo == call.str("order_no") && it.userId == call.me.userId }
                    ?: throw HttpError(404, "订单不存在")
                buildJsonObject {
                    put("orderNo", order.orderNo)
                    put("status", order.status)
                }
            }
            p == "api/pay/orders" && get -> buildJsonObject {
                put("orders", buildJsonArray { orders.filter { it.userId == call.me.userId }.reversed().forEach { add(orderJson(it)) } })
            }
            p == "api/newapi/user-info" && get -> userInfo(call.me)
            p == "api/newapi/usage" && get -> usage(call)
            else -> null
        }
    }

    private fun overview(me: Account): JsonElement {
        val l1 = invitees(me.userId)
        val mine = commissions.filter { it.userId == me.userId }
        return buildJsonObject {
            put("inviteCode", codeOf(me.userId))
            put("inviteCount", l1.size)
            put("inviteCountL2", l1.sumOf { invitees(it).size })
            put("totalCommissionFen", mine.sumOf { it.amountFen })
            put("balanceFen", balanceFen(me.userId))
            put("totalWithdrawnFen", withdrawals.filter { it.userId == me.userId && it.status == "paid" }.sumOf { it.amountFen })
            put("levelName", levelName)
            put("promoLevel", 0)
            put("commissionRatePercent", packageRate)
            put("commissionRatePercentL2", packageRateL2)
            put("modelCommissionRatePercent", modelRate)
            put("modelCommissionRatePercentL2", modelRateL2)
        }
    }

    /** The accounts registered with the user's code (level 1) and with theirs (level 2), newest first. */
    private fun invites(me: Account): List<JsonObject> {
        val l1 = invitees(me.userId).map { it to 1 }
        val l2 = l1.flatMap { (id, _) -> invitees(id).map { it to 2 } }
        return (l1 + l2).sortedByDescending { invitedAt[it.first] }.map { (id, level) ->
            val a = server.accountById(id)!!
            buildJsonObject {
                put("userId", id)
                put("nickname", a.nickname)
                put("phone", a.phone.take(3) + "****" + a.phone.takeLast(4))
                put("createdAt", invitedAt[id] ?: 0.0)
                put("totalPaidFen", orders.filter { it.userId == id && it.status == "paid" }.sumOf { it.amountFen })
                put("commissionFen", commissions.filter { it.userId == me.userId && it.sourceId == id }.sumOf { it.amountFen })
                put("level", level)
            }
        }
    }

    private fun commissionJson(c: Commission) = buildJsonObject {
        put("logId", c.id)
        put("sourceNickname", server.accountById(c.sourceId)?.nickname.orEmpty())
        put("orderAmountFen", c.order.amountFen)
        put("ratePercent", c.ratePercent.toDouble())
        put("amountFen", c.amountFen)
        put("orderType", c.order.orderType)
        put("level", c.level)
        put("createdAt", c.createdAt)
    }

    private fun withdrawalJson(w: Withdrawal) = buildJsonObject {
        put("wdId", w.id)
        put("amountFen", w.amountFen)
        put("accountType", w.accountType)
        put("status", w.status)
        put("remark", "")
        put("reviewedAt", 0.0)
        put("createdAt", w.createdAt)
    }

    private fun withdraw(call: StubServer.Call): JsonElement {
        val me = call.me
        val type = call.str("accountType")
        val accounts = paymentAccounts[me.userId]
        val account = when (type) {
            "alipay" -> accounts?.str("alipay")
            "wechat" -> accounts?.str("wechatpay")
            else -> throw HttpError(400, "不支持的收款方式")
        }
        if (account.isNullOrBlank()) throw HttpError(400, "请先设置收款账号")
        val yuan = call.body["amountYuan"]?.jsonPrimitive?.doubleOrNull ?: throw HttpError(400, "请输入提现金额")
        val fen = Math.round(yuan * 100)
        if (fen < 1000) throw HttpError(400, "单次提现最少 10 元")
        synchronized(this) {
            if (fen > balanceFen(me.userId)) throw HttpError(400, "可提现余额不足")
            val w = Withdrawal("WD" + ids.incrementAndGet(), me.userId, fen, type, now())
            withdrawals += w
            return withdrawalJson(w)
        }
    }

    private fun createOrder(call: StubServer.Call): JsonElement {
        val orderType = call.str("order_type").ifBlank { throw HttpError(400, "缺少订单类型") }
        val pkgId = call.str("recharge_package_id")
        val pkg = if (pkgId.isBlank()) null else packages.firstOrNull { it.id == pkgId } ?: throw HttpError(400, "充值档位不存在")
        val fen = pkg?.payFen ?: Math.round((call.body["amount"]?.jsonPrimitive?.doubleOrNull ?: 0.0) * 100)
        if (fen < minRechargeFen) throw HttpError(400, "充值金额最低 %.2f 元".format(Locale.CHINA, minRechargeFen / 100.0))
        val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        val order = Order("PAY$stamp${ids.incrementAndGet()}", call.me.userId, orderType, fen, pkg, now())
        orders += order
        return buildJsonObject {
            put("orderNo", order.orderNo)
            put("codeUrl", "weixin://wxpay/bizpayurl?pr=${order.orderNo}")
            put("status", order.status)
            put("devMode", false)
        }
    }

    private fun orderJson(o: Order) = buildJsonObject {
        put("order_no", o.orderNo)
        put("order_type", o.orderType)
        put("amount", o.amountFen)
        put("grant_amount_fen", o.grantFen)
        put("package_name", o.pkg?.name ?: "自定义充值")
        put("status", o.status)
        put("created_at", o.createdAt)
    }

    private fun userInfo(me: Account): JsonElement {
        val used = usage[me.userId].orEmpty()
        val grantedFen = orders.filter { it.userId == me.userId && it.orderType == "model_balance" && it.status == "paid" }.sumOf { it.grantFen }
        val spent = used.sumOf { it.cost }
        return buildJsonObject {
            put("synced", true)
            put("message", "")
            put("balance", grantedFen / 100.0 - spent)
            put("used_balance", spent)
            put("request_count", used.sumOf { it.requests })
            put("group", "default")
        }
    }

    /** The user's usage between `start` and `end` (seconds), in Shanghai hours or days as the gateway buckets it. */
    private fun usage(call: StubServer.Call): JsonElement {
        val start = call.q("start").toLongOrNull() ?: throw HttpError(400, "缺少 start")
        val end = call.q("end").toLongOrNull() ?: throw HttpError(400, "缺少 end")
        val granularity = call.q("granularity").ifBlank { "day" }
        val format = SimpleDateFormat(if (granularity == "hour") "yyyy-MM-dd HH:00" else "yyyy-MM-dd", Locale.CHINA)
            .apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }
        val calls = usage[call.me.userId].orEmpty().filter { it.at in start..end }
        return buildJsonObject {
            put("buckets", buildJsonArray {
                calls.groupBy { format.format(Date(it.at * 1000)) }.toSortedMap().forEach { (key, list) ->
                    add(buildJsonObject {
                        put("bucket", key)
                        put("cost", list.sumOf { it.cost })
                        put("requests", list.sumOf { it.requests })
                        put("tokens", list.sumOf { it.tokens })
                    })
                }
            })
            put("models", buildJsonArray {
                calls.groupBy { it.model }.entries.sortedByDescending { e -> e.value.sumOf { it.cost } }.forEach { (model, list) ->
                    add(buildJsonObject {
                        put("model", model)
                        put("requests", list.sumOf { it.requests })
                        put("cost", list.sumOf { it.cost })
                        put("tokens", list.sumOf { it.tokens })
                    })
                }
            })
            put("granularity", granularity)
            put("degraded", false)
        }
    }

    private fun page(call: StubServer.Call, items: List<JsonObject>) = buildJsonObject {
        val size = call.q("page_size").toIntOrNull() ?: 30
        val page = call.q("page").toIntOrNull() ?: 1
        put("list", buildJsonArray { items.drop((page - 1) * size).take(size).forEach { add(it) } })
        put("total", items.size)
    }
}
