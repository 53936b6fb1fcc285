package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.StubServer.Call
import stub.StubServer.Companion.str
import stub.StubServer.HttpError

/**
 * Part of the backend stand-in: each org's structure and roles.
 *  - regions, stores and departments as entities with their field definitions
 *    (`api/data/orgs/{org}/entities/{region|store|dept}`); a store refers to its region, a
 *    department to its store;
 *  - the structure with member counts (`api/company/{org}/structure`), from those entities and the
 *    members' positions (OrgRoutes.Member.storeId / deptId);
 *  - the org's roles (`api/org/admin/orgs/{org}/roles`): name, visible apps, permission codes. The
 *    roles a member holds are OrgRoutes.Member.roleIds; [rolePermissions] is what they grant, which
 *    my-permissions adds to the member's own.
 */
class OrgStructureRoutes(private val server: StubServer) {
    /** Entities and roles are kept in the store's collections that [AdminData] names (the admin's member pages read them too). */
    private val data = AdminData(server)
    private val store get() = server.store

    private fun field(name: String, label: String, type: String = "text", ref: String? = null, required: Boolean = false) =
        buildJsonObject {
            put("name", name)
            put("label", label)
            put("type", type)
            ref?.let { put("ref", it) }
            put("required", required)
        }

    private val fieldDefs: Map<String, List<JsonObject>> = mapOf(
        "region" to listOf(field("name", "名称", required = true), field("code", "编号"), field("remark", "备注", "textarea")),
        "store" to listOf(
            field("name", "名称", required = true), field("code", "编号"), field("region_id", "所属区域", "ref", "region"),
            field("address", "地址"), field("phone", "电话"), field("remark", "备注", "textarea"),
        ),
        "dept" to listOf(
            field("name", "名称", required = true), field("code", "编号"), field("store_id", "所属门店", "ref", "store"),
            field("remark", "备注", "textarea"),
        ),
    )

    /** The permission codes the roles among [roleIds] grant in the org. */
    fun rolePermissions(orgId: String, roleIds: Set<String>): Set<String> = synchronized(this) {
        store.list(data.roles(orgId)).filter { it.str("role_id") in roleIds }.flatMap { it.strings("permission_codes") }.toSet()
    }

    fun entitiesOf(orgId: String, type: String): List<JsonObject> = store.list(data.entities(orgId, type))

    fun route(call: Call): Any? {
        val p = call.path.split('/')
        return when {
            p.size in 6..7 && p[0] == "api" && p[1] == "data" && p[2] == "orgs" && p[4] == "entities" && p[5] in fieldDefs ->
                entity(call, server.orgs.memberOrg(call.me, p[3]), p[5], p.getOrNull(6))
            p.size == 4 && p[0] == "api" && p[1] == "company" && p[3] == "structure" && call.method == "GET" ->
                structure(server.orgs.memberOrg(call.me, p[2]))
            p.size in 6..7 && call.path.startsWith("api/org/admin/orgs/") && p[5] == "roles" ->
                role(call, server.orgs.memberOrg(call.me, p[4]), p.getOrNull(6))
            else -> null
        }
    }

    private fun requireAdmin(call: Call, org: OrgRoutes.Org) {
        if (org.members[call.me.userId]?.isAdmin != true) throw HttpError(403, "仅管理员可操作")
    }

    // ─── Entities ───

    private fun entity(call: Call, org: OrgRoutes.Org, type: String, id: String?): JsonElement = synchronized(this) {
        val coll = data.entities(org.id, type)
        val rows = store.list(coll)
        val defs = fieldDefs.getValue(type)
        if (id == null) {
            return when (call.method) {
                "GET" -> buildJsonObject {
                    put("items", JsonArray(rows.toList()))
                    put("total", rows.size)
                    put("fields", JsonArray(defs))
                }
                "POST" -> {
                    requireAdmin(call, org)
                    store.create(coll, checked(org, defs, JsonObject(emptyMap()), call.body))
                }
                else -> throw HttpError(405, "Method Not Allowed")
            }
        }
        val index = rows.indexOfFirst { it.str("id") == id }
        if (index < 0) throw HttpError(404, "记录不存在")
        when (call.method) {
            "GET" -> rows[index]
            "PATCH", "PUT" -> {
                requireAdmin(call, org)
                store.update(coll, id, checked(org, defs, rows[index], call.body))!!
            }
            "DELETE" -> {
                requireAdmin(call, org)
                store.delete(coll, id)
                forget(org, type, id)
                buildJsonObject { put("ok", true) }
            }
            else -> throw HttpError(405, "Method Not Allowed")
        }
    }

    /** The row with the defined fields the body gives; a name must be left and a ref must name an entity. */
    private fun checked(org: OrgRoutes.Org, defs: List<JsonObject>, row: JsonObject, body: JsonObject): JsonObject {
        val merged = row.toMutableMap()
        defs.forEach { def ->
            val key = def.str("name")
            if (body[key] != null && body[key] !is JsonNull) merged[key] = JsonPrimitive(body.str(key).trim())
        }
        val result = JsonObject(merged)
        defs.forEach { def ->
            val key = def.str("name")
            val value = result.str(key)
            if ((def["required"] as? JsonPrimitive)?.booleanOrNull == true && value.isBlank()) throw HttpError(400, "请填写${def.str("label")}")
            if (def.str("type") == "ref" && value.isNotBlank() && entitiesOf(org.id, def.str("ref")).none { it.str("id") == value }) {
                throw HttpError(400, "${def.str("label")}不存在")
            }
        }
        return result
    }

    /** A deleted region or store is no longer referred to; members lose a deleted store or department. */
    private fun forget(org: OrgRoutes.Org, type: String, id: String) {
        val (childType, key) = when (type) {
            "region" -> "store" to "region_id"
            "store" -> "dept" to "store_id"
            else -> null to ""
        }
        if (childType != null) {
            entitiesOf(org.id, childType).filter { it.str(key) == id }
                .forEach { store.update(data.entities(org.id, childType), it.str("id"), JsonObject(mapOf(key to JsonPrimitive("")))) }
        }
        org.members.values.forEach { m ->
            if (type == "store" && m.storeId == id) m.storeId = null
            if (type == "dept" && m.deptId == id) m.deptId = null
        }
    }

    // ─── Structure ───

    private fun structure(org: OrgRoutes.Org): JsonElement = synchronized(this) {
        val regions = entitiesOf(org.id, "region")
        val stores = entitiesOf(org.id, "store")
        val depts = entitiesOf(org.id, "dept")
        val members = org.members.values
        fun deptJson(dept: JsonObject) = buildJsonObject {
            put("dept_id", dept.str("id"))
            put("name", dept.str("name"))
            put("member_count", members.count { it.deptId == dept.str("id") })
        }
        fun storeJson(id: String, name: String, storeDepts: List<JsonObject>) = buildJsonObject {
            put("store_id", id)
            put("name", name)
            put("member_count", if (id.isBlank()) 0 else members.count { it.storeId == id })
            put("depts", JsonArray(storeDepts.map(::deptJson)))
        }
        fun storeJson(store: JsonObject) = storeJson(store.str("id"), store.str("name"), depts.filter { it.str("store_id") == store.str("id") })
        val regionIds = regions.map { it.str("id") }.toSet()
        val storeIds = stores.map { it.str("id") }.toSet()
        // Stores without a region, and departments without a store, stand in a group of their own.
        val looseStores = stores.filter { it.str("region_id") !in regionIds }.map(::storeJson) +
            listOfNotNull(depts.filter { it.str("store_id") !in storeIds }.takeIf { it.isNotEmpty() }?.let { storeJson("", "未分配门店", it) })
        buildJsonObject {
            put("regions", buildJsonArray {
                regions.forEach { region ->
                    add(buildJsonObject {
                        put("region_id", region.str("id"))
                        put("name", region.str("name"))
                        put("stores", JsonArray(stores.filter { it.str("region_id") == region.str("id") }.map(::storeJson)))
                    })
                }
                if (looseStores.isNotEmpty()) {
                    add(buildJsonObject {
                        put("region_id", "")
                        put("name", "未分配区域")
                        put("stores", JsonArray(looseStores))
                    })
                }
            })
            put("total_members", members.size)
            put("unassigned_member_count", members.count { it.storeId !in storeIds && it.deptId !in depts.map { d -> d.str("id") } })
        }
    }

    // ─── Roles ───

    private fun role(call: Call, org: OrgRoutes.Org, id: String?): JsonElement = synchronized(this) {
        val coll = data.roles(org.id)
        val list = store.list(coll)
        if (id == null) {
            return when (call.method) {
                "GET" -> buildJsonObject { put("roles", JsonArray(list.toList())) }
                "POST" -> {
                    requireAdmin(call, org)
                    data.add(coll, "role_id", roleOf(list, null, call.body, JsonObject(mapOf("is_system" to JsonPrimitive(false)))))
                }
                else -> throw HttpError(405, "Method Not Allowed")
            }
        }
        val index = list.indexOfFirst { it.str("role_id") == id }
        if (index < 0) throw HttpError(404, "角色不存在")
        if ((list[index]["is_system"] as? JsonPrimitive)?.booleanOrNull == true) throw HttpError(400, "系统角色不能修改")
        requireAdmin(call, org)
        when (call.method) {
            "PUT" -> {
                store.update(coll, id, roleOf(list, id, call.body, list[index]))!!
            }
            "DELETE" -> {
                store.delete(coll, id)
                org.members.values.forEach { it.roleIds.remove(id) }
                buildJsonObject { put("ok", true) }
            }
            else -> throw HttpError(405, "Method Not Allowed")
        }
    }

    private fun roleOf(list: List<JsonObject>, id: String?, body: JsonObject, base: JsonObject): JsonObject {
        val name = body.str("name").trim()
        if (name.isEmpty()) throw HttpError(400, "请填写角色名称")
        if (list.any { it.str("name") == name && it.str("role_id") != id }) throw HttpError(400, "已有同名角色")
        return JsonObject(
            base + mapOf(
                "name" to JsonPrimitive(name),
                "app_ids" to JsonArray(body.strings("app_ids").distinct().map(::JsonPrimitive)),
                "permission_codes" to JsonArray(body.strings("permission_codes").distinct().map(::JsonPrimitive)),
            ),
        )
    }

    companion object {
        fun JsonObject.strings(key: String): List<String> =
            (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.content }.orEmpty()
    }
}
