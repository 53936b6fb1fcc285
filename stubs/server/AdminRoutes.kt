package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import stub.AdminData.Companion.match
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.AdminData.Companion.strs
import stub.StubServer.HttpError

/**
 * Part of the backend stand-in: the company admin's member pages: each member's roles and
 * position (store, department), a staff member's archive, and the WeCom accounts' permissions by
 * member and by role. The roles and the structure (regions → stores → departments) are
 * [OrgStructureRoutes]'; a member's roles and position are kept on [OrgRoutes.Member].
 */
class AdminRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        val m = call.method
        match(p, "api/org/admin/orgs/{org}/members")?.let { if (m == "GET") return members(call, it["org"]!!) }
        match(p, "api/org/admin/orgs/{org}/members/{user}/roles")?.let { if (m == "PUT") return setRoles(call, it["org"]!!, it["user"]!!) }
        match(p, "api/company/{org}/members/{user}/position")?.let { if (m == "PUT") return setPosition(call, it["org"]!!, it["user"]!!) }
        match(p, "api/data/orgs/{org}/entities/staff/{id}")?.let {
            val org = if (m == "GET") data.org(call, it["org"]!!) else data.adminOrg(call, it["org"]!!)
            return store.crud(call, data.entities(org.id, "staff"))
        }
        match(p, "api/wecom/orgs/{org}/overview")?.let {
            if (m == "GET") return obj("accounts" to store.list(data.wecomAccounts(data.org(call, it["org"]!!).id)))
        }
        match(p, "api/wecom/permissions/{org}")?.let {
            if (m == "GET") {
                val org = data.adminOrg(call, it["org"]!!)
                return store.get(data.wecomPerms, org.id)?.let { row -> obj("users" to row.objs("users"), "roles" to row.objs("roles")) }
                    ?: obj("users" to emptyList<Any>(), "roles" to emptyList<Any>())
            }
            if (m == "PUT") return setWecomPerms(call, it["org"]!!)
        }
        return null
    }

    private fun members(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        return obj("members" to org.members.values.map { m ->
            obj(
                "user_id" to m.userId,
                "nickname" to m.displayName,
                "is_admin" to m.isAdmin,
                "role_ids" to m.roleIds.toList(),
                "store_id" to m.storeId,
                "dept_id" to m.deptId,
            )
        })
    }

    private fun setRoles(call: StubServer.Call, orgId: String, userId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val member = org.members[userId] ?: throw HttpError(404, "成员不存在")
        val known = store.list(data.roles(org.id)).map { it.s("role_id") }.toSet()
        val ids = call.body.strs("role_ids").distinct()
        ids.firstOrNull { it !in known }?.let { throw HttpError(400, "角色不存在：$it") }
        member.roleIds.clear()
        member.roleIds += ids
        return obj("user_id" to userId, "role_ids" to ids)
    }

    private fun setPosition(call: StubServer.Call, orgId: String, userId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val member = org.members[userId] ?: throw HttpError(404, "成员不存在")
        val storeId = call.body.s("store_id")
        val deptId = call.body.s("dept_id")
        if (storeId.isNotBlank()) data.row(data.entities(org.id, "store"), storeId, "门店不存在")
        if (deptId.isNotBlank()) {
            val dept = data.row(data.entities(org.id, "dept"), deptId, "部门不存在")
            if (dept.s("store_id") != storeId) throw HttpError(400, "该部门不属于所选门店")
        }
        member.storeId = storeId.ifBlank { null }
        member.deptId = deptId.ifBlank { null }
        return obj("user_id" to userId, "store_id" to member.storeId, "dept_id" to member.deptId)
    }

    private fun setWecomPerms(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val uids = store.list(data.wecomAccounts(org.id)).map { it.s("instance_uid") }.toSet()
        fun rows(key: String): List<JsonObject> = (call.body[key] as? JsonArray ?: JsonArray(emptyList())).map { row ->
            if (row !is JsonObject || row.s(key.removeSuffix("s") + "_id").isBlank()) throw HttpError(400, "$key 格式不正确")
            row.objs("grants").forEach { g ->
                if (g.s("uid") !in uids) throw HttpError(400, "企微账号不存在：${g.s("uid")}")
                if (g.s("level") !in setOf("read", "manage")) throw HttpError(400, "权限等级无效：${g.s("level")}")
            }
            row
        }
        val users = rows("users").filter { it.s("user_id") in org.members }
        val roles = rows("roles")
        val body = obj("users" to users, "roles" to roles)
        if (store.update(data.wecomPerms, org.id, body) == null) store.create(data.wecomPerms, JsonObject(body + ("id" to AdminData.json(org.id))))
        return body
    }
}
