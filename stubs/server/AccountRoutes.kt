package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.StubServer.Companion.str
import java.security.MessageDigest
import java.util.UUID

/**
 * Part of the backend stand-in: the signed-in account's own profile (avatar upload, nickname,
 * phone change with the SMS code sent to the new phone, password change) and the app's update
 * manifest with its package, as a release published to the backend's file host would be.
 */
class AccountRoutes(private val server: StubServer) {

    /** The latest published release, in the shape of the app's update manifest; null before any. */
    @Volatile
    var release: JsonObject? = null
        private set

    fun route(call: StubServer.Call): Any? = when {
        call.method == "POST" && call.path == "api/auth/avatar" -> uploadAvatar(call)
        call.method == "PATCH" && call.path == "api/auth/me" -> updateProfile(call)
        call.method == "POST" && call.path == "api/auth/change-password" -> changePassword(call)
        call.method == "GET" && call.path == UPDATE_MANIFEST ->
            release ?: throw StubServer.HttpError(404, "暂无发布版本")
        else -> null
    }

    private fun uploadAvatar(call: StubServer.Call): JsonElement {
        val file = server.uploads.save(call)
        if (!file.mime.startsWith("image/")) throw StubServer.HttpError(400, "请上传图片")
        return buildJsonObject { put("url", server.baseUrl + file.path) }
    }

    /** Every field is checked before any is applied, so a refused change leaves the profile as it was. */
    private fun updateProfile(call: StubServer.Call): JsonElement = synchronized(server) {
        val me = call.me
        val body = call.body
        fun given(key: String) = body[key] != null && body[key] !is JsonNull
        val nickname = if (given("nickname")) body.str("nickname").trim() else null
        if (nickname != null && nickname.isEmpty()) throw StubServer.HttpError(400, "昵称不能为空")
        if (nickname != null && nickname.length > 32) throw StubServer.HttpError(400, "昵称最多 32 字")
        val phone = if (given("phone")) body.str("phone").trim().takeIf { it != me.phone } else null
        if (phone != null) {
            if (!phone.matches(Regex("\\d{11}"))) throw StubServer.HttpError(400, "手机号格式不正确")
            val code = server.smsCodes[phone]
            if (code == null || code != body.str("phoneSmsCode")) throw StubServer.HttpError(400, "验证码无效或已过期")
            if (server.accounts.containsKey(phone)) throw StubServer.HttpError(409, "该手机号已被其他账号占用")
        }
        nickname?.let { me.nickname = it }
        if (given("avatar")) me.avatar = body.str("avatar").ifBlank { null }
        if (phone != null) {
            server.smsCodes.remove(phone)
            server.accounts.remove(me.phone)
            me.phone = phone
            server.accounts[phone] = me
        }
        buildJsonObject { put("user", server.userJson(me)) }
    }

    private fun changePassword(call: StubServer.Call): JsonElement = synchronized(server) {
        val me = call.me
        val newPassword = call.str("newPassword")
        if (newPassword.length < 6) throw StubServer.HttpError(400, "新密码至少 6 位")
        if (server.hash(call.str("oldPassword"), me.salt) != me.passwordHash) throw StubServer.HttpError(401, "旧密码错误")
        val salt = ByteArray(16).also(java.security.SecureRandom()::nextBytes)
        me.passwordHash = server.hash(newPassword, salt)
        me.salt = salt
        buildJsonObject { put("ok", true) }
    }

    /**
     * Publishes a release: the package goes to the file host and the manifest names it with its
     * size and real sha256 ([sha256] stands in for a manifest that names another digest).
     */
    fun publish(
        versionCode: Int,
        versionName: String,
        apk: ByteArray,
        notes: String = "",
        minVersionCode: Int = 0,
        sha256: String = sha256Of(apk),
    ): JsonObject {
        val file = Uploads.File(UUID.randomUUID().toString(), "app-$versionName.apk", "application/vnd.android.package-archive", apk)
        server.uploads.files[file.id] = file
        return buildJsonObject {
            put("versionCode", versionCode)
            put("versionName", versionName)
            put("apkUrl", server.baseUrl + file.path)
            put("sha256", sha256)
            put("size", apk.size)
            put("notes", notes)
            put("minVersionCode", minVersionCode)
        }.also { release = it }
    }

    companion object {
        /** Where the app reads the update manifest (no token needed: it checks before login too). */
        const val UPDATE_MANIFEST = "api/app/update"

        fun sha256Of(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
