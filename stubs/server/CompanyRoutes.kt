package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import stub.AdminData.Companion.int
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.s
import stub.StubServer.HttpError
import java.security.SecureRandom

/**
 * Part of the backend stand-in: the company management pages of an org ([OrgRoutes] keeps the
 * orgs and members): the company's info, invite codes (the codes themselves are [StubServer.invites],
 * which joining reads; each code's limits and use count are a row of `org-invites/{org}`), adding a
 * registered account by phone, making and unmaking admins, removing a member, and the staff roster
 * (`api/staff/orgs/{org}/staff-list`): every member with their staff row (`api/data/orgs/{org}/entities/staff`,
 * made for a member who has none), position and roles.
 */
class CompanyRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val store get() = server.store
    private val random = SecureRandom()

    fun invitesOf(org: String) = "org-invites/$org"

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        val m = call.method
        match(p, "api/org/my-orgs/{org}")?.let { if (m == "PUT") return updateInfo(call, it["org"]!!) }
        match(p, "api/org/my-orgs/{org}/invites")?.let {
            if (m == "GET") return listInvites(call, it["org"]!!)
            if (m == "POST") return createInvite(call, it["org"]!!)
        }
        match(p, "api/org/my-orgs/{org}/invites/{id}")?.let { if (m == "DELETE") return revokeInvite(call, it["org"]!!, it["id"]!!) }
        match(p, "api/org/admin/orgs/{org}/members")?.let { if (m == "POST") return addByPhone(call, it["org"]!!) }
        match(p, "api/org/admin/orgs/{org}/members/{user}/{action}")?.let {
            if (m == "POST" && it["action"] in setOf("promote", "demote")) return setAdmin(call, it["org"]!!, it["user"]!!, it["action"] == "promote")
        }
        match(p, "api/org/admin/orgs/{org}/members/{user}")?.let { if (m == "DELETE") return removeMember(call, it["org"]!!, it["user"]!!) }
        match(p, "api/staff/orgs/{org}/staff-list")?.let { if (m == "GET") return staffList(call, it["org"]!!) }
        return null
    }

    // ─── Company info ───────────────────────────────────────────────────────────────────────────

    private fun updateInfo(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val name = call.body.s("name").trim()
        if (name.isEmpty()) throw HttpError(400, "企业名称不能为空")
        org.name = name
        listOf("industry", "company_size", "address", "contact_phone", "intro").forEach { key ->
            call.body[key]?.let { org.info[key] = call.body.s(key).trim() }
        }
        return obj("ok" to true)
    }

    // ─── Invite codes ───────────────────────────────────────────────────────────────────────────

    private fun usable(row: JsonObject): Boolean =
        row.int("used_count") < row.int("max_uses") && row.num("expires_at") > AdminData.nowSec()

    private fun listInvites(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val rows = store.list(invitesOf(org.id))
            .filter { server.invites[it.s("code")] == org.id }
            .sortedByDescending { it.num("created_at") }
        return obj("invites" to rows.map { AdminData.obj(*it.entries.map { e -> e.key to e.value }.toTypedArray(), "usable" to usable(it)) })
    }

    private fun createInvite(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val days = call.body.int("expires_days").takeIf { it > 0 } ?: 7
        val maxUses = call.body.int("max_uses").takeIf { it > 0 } ?: 20
        var code: String
        do {
            code = (1..8).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        } while (server.invites.containsKey(code))
        val row = data.add(invitesOf(org.id), "invite_id", obj(
            "code" to code,
            "max_uses" to maxUses,
            "used_count" to 0,
            "expires_at" to AdminData.nowSec() + days * 86400L,
            "created_by" to call.me.userId,
        ))
        server.invites[code] = org.id
        return obj("invite" to AdminData.obj(*row.entries.map { e -> e.key to e.value }.toTypedArray(), "usable" to true))
    }

    private fun revokeInvite(call: StubServer.Call, orgId: String, id: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val row = data.row(invitesOf(org.id), id, "邀请码不存在")
        server.invites.remove(row.s("code"), org.id)
        store.delete(invitesOf(org.id), id)
        return obj("ok" to true)
    }

    /**
     * Counts one use of an invite code as an account joins with it; a code used up or expired
     * can't be joined with. A code without a row (one handed out otherwise) has no limits.
     */
    fun claim(code: String) {
        val orgId = server.invites[code] ?: return
        val row = store.list(invitesOf(orgId)).firstOrNull { it.s("code") == code } ?: return
        if (!usable(row)) throw HttpError(400, "邀请码已失效")
        data.patch(invitesOf(orgId), row.s("id"), "used_count" to row.int("used_count") + 1)
    }

    // ─── Members ────────────────────────────────────────────────────────────────────────────────

    private fun addByPhone(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        val phone = call.body.s("phone").trim()
        val account = server.account(phone) ?: throw HttpError(404, "该手机号未注册，请先让对方注册")
        if (account.userId in org.members) throw HttpError(400, "该用户已是企业成员")
        org.members[account.userId] = OrgRoutes.Member(account.userId, call.body.s("display_name").ifBlank { account.nickname }, isAdmin = false)
        return obj("ok" to true, "user_id" to account.userId)
    }

    private fun target(org: OrgRoutes.Org, userId: String, call: StubServer.Call): OrgRoutes.Member {
        val member = org.members[userId] ?: throw HttpError(404, "成员不存在")
        if (userId == org.ownerId) throw HttpError(400, "不能对企业创建者执行此操作")
        if (userId == call.me.userId) throw HttpError(400, "不能对自己执行此操作")
        return member
    }

    private fun setAdmin(call: StubServer.Call, orgId: String, userId: String, admin: Boolean): JsonElement {
        val org = data.adminOrg(call, orgId)
        target(org, userId, call).isAdmin = admin
        return obj("ok" to true)
    }

    private fun removeMember(call: StubServer.Call, orgId: String, userId: String): JsonElement {
        val org = data.adminOrg(call, orgId)
        target(org, userId, call)
        org.members.remove(userId)
        return obj("ok" to true)
    }

    // ─── Staff roster ───────────────────────────────────────────────────────────────────────────

    /** The member's staff row, made from the member when there is none. */
    fun staffRow(org: OrgRoutes.Org, member: OrgRoutes.Member): JsonObject {
        val coll = data.entities(org.id, "staff")
        return store.list(coll).firstOrNull { it.s("user_id") == member.userId } ?: data.add(coll, "staff_id", obj(
            "user_id" to member.userId,
            "name" to member.displayName,
            "nickname" to "",
            "phone" to server.accountById(member.userId)?.phone.orEmpty(),
            "status" to "active",
        ))
    }

    private fun staffList(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val search = call.q("search").trim()
        val status = call.q("status")
        val roles = store.list(data.roles(org.id))
        fun entityName(type: String, id: String?) = id?.let { store.get(data.entities(org.id, type), it)?.s("name") }.orEmpty()
        val rows = org.members.values.map { member ->
            val staff = staffRow(org, member)
            val account = server.accountById(member.userId)
            obj(
                "staff_id" to staff.s("id"),
                "user_id" to member.userId,
                "name" to staff.s("name").ifBlank { member.displayName },
                "nickname" to staff.s("nickname"),
                "phone" to staff.s("phone").ifBlank { account?.phone.orEmpty() },
                "avatar_url" to account?.avatar.orEmpty(),
                "status" to staff.s("status").ifBlank { "active" },
                "store_name" to entityName("store", member.storeId),
                "dept_name" to entityName("dept", member.deptId),
                "roles_display" to roles.filter { it.s("role_id") in member.roleIds }.joinToString("、") { it.s("name") },
                "is_admin" to member.isAdmin,
            )
        }.filter {
            (search.isEmpty() || it.s("name").contains(search) || it.s("nickname").contains(search) || it.s("phone").contains(search)) &&
                (status.isBlank() || it.s("status") == status)
        }
        return AdminData.page(rows, call)
    }

    companion object {
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}
