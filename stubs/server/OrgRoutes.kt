package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.StubServer.Account
import stub.StubServer.HttpError
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the backend stand-in: orgs, their members and each account's current org
 * (`api/org/my-orgs`, create, switch, join by invite code, my permissions, member names).
 */
class OrgRoutes(private val server: StubServer) {
    class Member(val userId: String, var displayName: String, var isAdmin: Boolean, val permissions: MutableSet<String> = mutableSetOf()) {
        /** The org's roles the member holds (OrgStructureRoutes keeps the roles); their permissions are the member's too. */
        val roleIds: MutableSet<String> = mutableSetOf()
        /** The member's position: a store and a department of the org's structure, or none. */
        var storeId: String? = null
        var deptId: String? = null
    }

    class Org(val id: String, var name: String, val ownerId: String) {
        val members = LinkedHashMap<String, Member>()
        var info = mutableMapOf<String, String>()  // industry, company_size, address, contact_phone, intro
    }

    val orgs = ConcurrentHashMap<String, Org>()
    private val current = ConcurrentHashMap<String, String>()  // userId -> orgId

    fun org(id: String): Org = orgs[id] ?: throw HttpError(404, "企业不存在")

    fun myOrgs(user: Account): List<Org> = orgs.values.filter { user.userId in it.members }.sortedBy { it.name }

    fun currentOrg(user: Account): Org? =
        current[user.userId]?.let { orgs[it] }?.takeIf { user.userId in it.members } ?: myOrgs(user).firstOrNull()

    /** The org in the path, which the caller must belong to. */
    fun memberOrg(user: Account, orgId: String): Org =
        org(orgId).also { if (user.userId !in it.members) throw HttpError(403, "无权访问该企业") }

    fun create(user: Account, name: String): Org {
        if (name.isBlank()) throw HttpError(400, "企业名不能为空")
        val org = Org(UUID.randomUUID().toString(), name.trim(), user.userId)
        org.members[user.userId] = Member(user.userId, user.nickname, isAdmin = true)
        orgs[org.id] = org
        current.putIfAbsent(user.userId, org.id)
        return org
    }

    /** Joins the org of an invite code; `already` when a member, `switched` when it became current. */
    fun join(user: Account, code: String): JsonElement {
        val org = server.invites[code.trim().uppercase()]?.let { orgs[it] } ?: throw HttpError(400, "邀请码无效或已过期")
        val already = user.userId in org.members
        if (!already) CompanyRoutes(server).claim(code.trim().uppercase())
        if (!already) org.members[user.userId] = Member(user.userId, user.nickname, isAdmin = false)
        val switched = current.putIfAbsent(user.userId, org.id) == null
        return buildJsonObject {
            put("org_id", org.id)
            put("org_name", org.name)
            put("already", already)
            put("switched", switched)
        }
    }

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        return when {
            p == "api/org/my-orgs" && call.method == "GET" -> {
                val cur = currentOrg(call.me)
                buildJsonObject {
                    put("orgs", buildJsonArray {
                        myOrgs(call.me).forEach { o ->
                            add(buildJsonObject {
                                put("org_id", o.id)
                                put("name", o.name)
                                put("is_admin", o.members[call.me.userId]!!.isAdmin)
                                put("is_current", o.id == cur?.id)
                                put("member_count", o.members.size)
                                o.info.forEach { (k, v) -> put(k, v) }
                            })
                        }
                    })
                }
            }
            // The creator becomes its owner and is switched to it (as the app's create dialog says).
            p == "api/org/my-orgs" && call.method == "POST" -> {
                val org = create(call.me, call.str("name"))
                current[call.me.userId] = org.id
                buildJsonObject { put("org_id", org.id) }
            }
            p.startsWith("api/org/my-orgs/") && p.endsWith("/current") && call.method == "PUT" -> {
                val org = memberOrg(call.me, p.split('/')[3])
                current[call.me.userId] = org.id
                buildJsonObject { put("ok", true) }
            }
            p == "api/org/join" && call.method == "POST" -> join(call.me, call.str("code"))
            p == "api/org/my-permissions" && call.method == "GET" -> {
                val org = currentOrg(call.me)
                val m = org?.members?.get(call.me.userId)
                buildJsonObject {
                    put("orgId", org?.id.orEmpty())
                    put("orgName", org?.name.orEmpty())
                    put("isAdmin", m?.isAdmin == true)
                    put("memberType", if (org?.ownerId == call.me.userId) "owner" else if (m?.isAdmin == true) "admin" else "staff")
                    val granted = m?.let { it.permissions + server.orgStructure.rolePermissions(org.id, it.roleIds) }.orEmpty()
                    put("permissions", buildJsonArray { granted.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } })
                }
            }
            p.startsWith("api/org/orgs/") && p.endsWith("/member-names") && call.method == "GET" -> {
                val org = memberOrg(call.me, p.split('/')[3])
                buildJsonObject {
                    put("items", buildJsonArray {
                        org.members.values.forEach { m ->
                            add(buildJsonObject {
                                put("user_id", m.userId)
                                put("nickname", m.displayName)
                            })
                        }
                    })
                }
            }
            else -> null
        }
    }
}
