package app.schedule

import kotlinx.serialization.json.JsonObject

/** 企微托管: members and roles (id, name), the WeCom accounts (uid, name) and the stored permissions. */
data class Data(
    val members: List<Pair<String, String>>,
    val roles: List<Pair<String, String>>,
    val accounts: List<Pair<String, String>>,
    val perms: JsonObject,
)
