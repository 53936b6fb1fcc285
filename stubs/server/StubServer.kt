package stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Stand-in for the app's backend (the real one can't be had here), run in-process on a loopback
 * port by the tests and the start command. It keeps accounts with salted password hashes, sends
 * SMS codes back in the reply (as the backend's test mode does), issues tokens and requires
 * `Authorization: Bearer` on every call but sending a code, registering and logging in.
 */
class StubServer {
    class Account(
        val userId: String,
        var phone: String,
        var salt: ByteArray,
        var passwordHash: String,
        var nickname: String,
        val role: String,
        var avatar: String? = null,
    )

    class HttpError(val status: Int, val detail: String) : Exception(detail)

    /** One request as the area routes see it: query parameters, the JSON body (empty when it isn't JSON) and the raw bytes. */
    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: JsonObject,
        val raw: ByteArray,
        val request: RecordedRequest,
        val user: Account?,
    ) {
        val me: Account get() = user!!
        fun q(key: String): String = query[key].orEmpty()
        fun str(key: String): String = body.str(key)
    }

    private val server = MockWebServer()
    private val random = SecureRandom()
    val accounts = ConcurrentHashMap<String, Account>()              // by phone
    private val tokens = ConcurrentHashMap<String, String>()         // token -> userId
    val smsCodes = ConcurrentHashMap<String, String>()               // phone -> last code sent
    val invites = ConcurrentHashMap<String, String>()                // invite code -> org id
    val pushTokens = ConcurrentHashMap<String, JsonObject>()         // device token -> registration
    private val pushTokenIds = ConcurrentHashMap<String, Long>()

    val baseUrl: String get() = server.url("/").toString()

    /** Plain list/create/update/delete data that many paths share. */
    val store = JsonStore()
    val orgs = OrgRoutes(this)
    val uploads = Uploads()
    val accountRoutes = AccountRoutes(this)
    val accountCenter = AccountCenterRoutes(this)
    /** Regions, stores, departments and roles of each org. */
    val orgStructure = OrgStructureRoutes(this)
    /** Tasks (the ones dispatch hands out are the members' own tasks) and dispatch templates. */
    val tasks = TaskRoutes(this)
    val customers = CustomerRoutes(this)
    val followRecords = FollowRecordRoutes(this)
    val lifecycle = LifecycleRoutes(this)
    val cashier = CashierRoutes(this)

    /**
     * The areas' paths, each in a file of its own beside this one: a route answers a call that is
     * its own (a JSON element, or a whole [MockResponse]) and null for any other.
     */
    private val areas: List<(Call) -> Any?> = listOf(
        orgs::route,
        uploads::route,
        accountRoutes::route,
        { chat.route(it) },
        accountCenter::route,
        AttendanceAdminRoutes(this)::route,
        ApprovalRoutes(this)::route,
        CustomerSettingsRoutes(this)::route,
        AdminRoutes(this)::route,
        orgStructure::route,
        tasks::route,
        ScheduleRoutes(this)::route,
        followRecords::route,
        customers::route,
        cashier::route,
        MyTaskRoutes(this)::route,
        MyApprovalRoutes(this)::route,
        CommissionRoutes(this)::route,
        CompanyRoutes(this)::route,
        AttendanceRoutes(this)::route,
    )

    fun start(): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    fun account(phone: String): Account? = accounts[phone]

    fun userIdForToken(token: String): String? = tokens[token]

    /** Ends a session, as when it expires: its token is no longer accepted. */
    fun expire(token: String) { tokens.remove(token) }

    fun accountById(userId: String): Account? = accounts.values.firstOrNull { it.userId == userId }

    /** Public paths: no token needed. */
    private val openPaths = mutableSetOf("sms/send", "api/auth/register", "api/auth/login")

    fun open(path: String) { openPaths += path }

    init { open(AccountRoutes.UPDATE_MANIFEST) }
    val chat = ChatRoutes(this)

    private fun handle(request: RecordedRequest): MockResponse = try {
        val url = request.requestUrl!!
        val path = url.encodedPath.trimStart('/')
        val raw = request.body.readByteArray()
        val body = runCatching { Json.parseToJsonElement(raw.decodeToString()).jsonObject }.getOrNull() ?: JsonObject(emptyMap())
        val user = if (path in openPaths || path.startsWith("files/")) null else authorize(request)
        val query = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        val call = Call(request.method!!, path, query, body, raw, request, user)
        when (val reply = areas.firstNotNullOfOrNull { it(call) } ?: route(call.method, path, body, user)) {
            is MockResponse -> reply
            else -> ok(reply as JsonElement)
        }
    } catch (e: HttpError) {
        MockResponse().setResponseCode(e.status).setBody(buildJsonObject { put("detail", e.detail) }.toString())
    }

    private fun authorize(request: RecordedRequest): Account {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val userId = token?.let { tokens[it] } ?: throw HttpError(401, "未登录或登录已过期")
        return accounts.values.first { it.userId == userId }
    }

    /** A token for [account], as logging in gives. */
    fun tokenFor(account: Account): String = session(account).jsonObject["token"]!!.jsonPrimitive.content

    private fun route(method: String, path: String, body: JsonObject, user: Account?): JsonElement = when {
        method == "POST" && path == "sms/send" -> sendSms(body)
        method == "POST" && path == "api/auth/register" -> register(body)
        method == "POST" && path == "api/auth/login" -> login(body)
        method == "GET" && path == "api/auth/me" -> buildJsonObject { put("user", userJson(user!!)) }
        method == "POST" && path == "api/devices/push-token" -> registerPushToken(body, user!!)
        method == "DELETE" && path == "api/devices/push-token" ->
            buildJsonObject { put("deleted", if (pushTokens.remove(body.str("token")) != null) 1 else 0) }
        else -> throw HttpError(404, "Not Found")
    }

    private fun sendSms(body: JsonObject): JsonElement {
        val phone = body.str("phone")
        if (!phone.matches(Regex("\\d{11}"))) throw HttpError(400, "请输入正确的手机号")
        val code = (100000 + random.nextInt(900000)).toString()
        smsCodes[phone] = code
        return buildJsonObject {
            put("message", "验证码已发送")
            put("code", code)
        }
    }

    private fun register(body: JsonObject): JsonElement {
        val phone = body.str("phone")
        val password = body.str("password")
        if (phone.isBlank()) throw HttpError(400, "请输入手机号")
        if (password.length < 6) throw HttpError(400, "密码至少 6 位")
        if (smsCodes[phone] == null || smsCodes[phone] != body.str("smsCode")) throw HttpError(400, "验证码错误")
        val inviteCode = body.str("inviteCode")
        if (inviteCode.isNotBlank() && !invites.containsKey(inviteCode) && !accountCenter.isInviteCode(inviteCode)) throw HttpError(400, "邀请码无效")
        val salt = ByteArray(16).also(random::nextBytes)
        val account = Account(
            userId = UUID.randomUUID().toString(),
            phone = phone,
            salt = salt,
            passwordHash = hash(password, salt),
            nickname = body.str("username").ifBlank { "用户" + phone.takeLast(4) },
            role = body.str("identity").ifBlank { "owner" },
        )
        if (accounts.putIfAbsent(phone, account) != null) throw HttpError(400, "该手机号已注册")
        smsCodes.remove(phone)
        // an org's invite code joins the org; an account's promotion invite code makes its owner the inviter
        if (invites.containsKey(inviteCode)) orgs.join(account, inviteCode) else accountCenter.registered(account, inviteCode)
        return session(account)
    }

    private fun login(body: JsonObject): JsonElement {
        val phone = body.str("phone")
        if (phone.isBlank()) throw HttpError(400, "请输入手机号")
        val account = accounts[phone] ?: throw HttpError(400, "该手机号未注册")
        if (hash(body.str("password"), account.salt) != account.passwordHash) throw HttpError(401, "密码错误")
        return session(account)
    }

    private fun registerPushToken(body: JsonObject, user: Account): JsonElement {
        val token = body.str("token")
        if (token.isBlank()) throw HttpError(400, "token 不能为空")
        val updated = pushTokens.put(token, JsonObject(body + ("user_id" to JsonPrimitive(user.userId)))) != null
        return buildJsonObject {
            put("token_id", pushTokenIds.computeIfAbsent(token) { pushTokenIds.size + 1L })
            put("updated", updated)
        }
    }

    private fun session(account: Account): JsonElement {
        val token = UUID.randomUUID().toString()
        tokens[token] = account.userId
        return buildJsonObject {
            put("token", token)
            put("user", userJson(account))
        }
    }

    fun userJson(a: Account) = buildJsonObject {
        put("user_id", a.userId)
        put("phone", a.phone)
        put("nickname", a.nickname)
        put("hasPassword", true)
        put("role", a.role)
        a.avatar?.let { put("avatar", it) }
    }

    fun hash(password: String, salt: ByteArray): String {
        val spec = PBEKeySpec(password.toCharArray(), salt, 10_000, 256)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return Base64.getEncoder().encodeToString(bytes)
    }

    companion object {
        fun ok(body: JsonElement): MockResponse =
            MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

        fun JsonObject.str(key: String): String =
            (this[key]?.takeIf { it !is JsonNull && it is JsonPrimitive })?.jsonPrimitive?.contentOrNull.orEmpty()
    }
}
