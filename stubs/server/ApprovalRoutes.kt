package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stub.AdminData.Companion.bool
import stub.AdminData.Companion.dayOf
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objOf
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.AdminData.Companion.strs
import stub.AdminData.Companion.with
import stub.StubServer.HttpError

/**
 * Part of the backend stand-in: the approval center (`api/approval-center/orgs/{org}`). The
 * approval templates (list, create, update, enable/disable, delete) and the approval items: every
 * leave and make-up request and every application made from a template, in one list, with the
 * decision on each (which changes the leave, the make-up and its punch, or the application's flow)
 * and the count of what is pending.
 */
class ApprovalRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val attendance = AttendanceAdminRoutes(server)
    private val store get() = server.store

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        if (!p.startsWith("api/approval-center/orgs/")) return null
        val m = call.method
        match(p, "api/approval-center/orgs/{org}/templates")?.let {
            if (m == "GET") return listTemplates(call, it["org"]!!)
            if (m == "POST") return saveTemplate(call, it["org"]!!, null)
        }
        match(p, "api/approval-center/orgs/{org}/templates/{id}")?.let {
            if (m == "POST" || m == "PUT") return saveTemplate(call, it["org"]!!, it["id"]!!)
            if (m == "DELETE") {
                val org = data.adminOrg(call, it["org"]!!)
                if (!store.delete(data.templates(org.id), it["id"]!!)) throw HttpError(404, "模板不存在")
                return obj("ok" to true)
            }
        }
        match(p, "api/approval-center/orgs/{org}/templates/{id}/status")?.let {
            if (m == "POST") {
                val org = data.adminOrg(call, it["org"]!!)
                val status = call.body.s("status")
                if (status !in setOf("enabled", "disabled")) throw HttpError(400, "状态无效")
                data.row(data.templates(org.id), it["id"]!!, "模板不存在")
                return data.patch(data.templates(org.id), it["id"]!!, "status" to status)
            }
        }
        match(p, "api/approval-center/orgs/{org}/items")?.let { if (m == "GET") return listItems(call, it["org"]!!) }
        match(p, "api/approval-center/orgs/{org}/pending-count")?.let {
            if (m == "GET") {
                val org = data.org(call, it["org"]!!)
                return obj("pending" to items(org, call.me.userId).count { i -> i.s("status") == "pending" && i.bool("can_approve") })
            }
        }
        match(p, "api/approval-center/orgs/{org}/items/{kind}/{target}/decide")?.let {
            if (m == "POST") return decide(call, it["org"]!!, it["kind"]!!, it["target"]!!)
        }
        return null
    }

    // ─── Templates ──────────────────────────────────────────────────────────────────────────────

    private fun listTemplates(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val all = store.list(data.templates(org.id))
        // Members see the enabled templates visible to them (an empty list is the whole company).
        val rows = if (data.isAdmin(org, call.me.userId)) all else all.filter {
            it.s("status") == "enabled" && (it.strs("visible_user_ids").isEmpty() || call.me.userId in it.strs("visible_user_ids"))
        }
        return obj("items" to rows)
    }

    private fun saveTemplate(call: StubServer.Call, orgId: String, id: String?): JsonElement {
        val org = data.adminOrg(call, orgId)
        val body = JsonObject(call.body - setOf("template_id", "id", "created_at", "updated_at"))
        if (body.s("name").isBlank()) throw HttpError(400, "请填写模板名称")
        if (body.objs("fields").isEmpty()) throw HttpError(400, "请至少添加一个控件")
        if (body.objOf("flow").objs("nodes").isEmpty()) throw HttpError(400, "请至少设置一个审批节点")
        val coll = data.templates(org.id)
        val row = if (id == null) data.add(coll, "template_id", body)
        else store.update(coll, id, body) ?: throw HttpError(404, "模板不存在")
        return row
    }

    // ─── Applications (made by members from a template) ─────────────────────────────────────────

    /**
     * Makes an application of [applicantId] from the template: its flow is the template's, the
     * first level pending. The work center's submission stores its applications through this.
     */
    fun createApplication(orgId: String, templateId: String, applicantId: String, title: String, values: JsonObject): JsonObject {
        val template = data.row(data.templates(orgId), templateId, "模板不存在")
        if (template.s("status") != "enabled") throw HttpError(400, "该审批已停用")
        val nodes = template.objOf("flow").objs("nodes").mapIndexed { i, n ->
            n.with("status" to if (i == 0) "pending" else "waiting", "approved_by" to emptyList<String>())
        }
        return data.add(data.applications(orgId), "application_id", obj(
            "template_id" to templateId,
            "template_name" to template.s("name"),
            "applicant_user_id" to applicantId,
            "title" to title.ifBlank { template.s("name") },
            "values" to values,
            "status" to "pending",
            "require_comment" to template.bool("require_comment"),
            "flow" to obj("nodes" to nodes, "cc_user_ids" to template.objOf("flow").strs("cc_user_ids")),
            "comments" to emptyList<Any>(),
        ))
    }

    private fun approversOf(org: OrgRoutes.Org, node: JsonObject): List<String> =
        if (node.s("type") == "admin") org.members.values.filter { it.isAdmin }.map { it.userId } else node.strs("user_ids")

    private fun canDecide(org: OrgRoutes.Org, app: JsonObject, userId: String): Boolean {
        if (app.s("status") != "pending") return false
        val node = app.objOf("flow").objs("nodes").firstOrNull { it.s("status") == "pending" } ?: return false
        return userId in approversOf(org, node) && userId !in node.strs("approved_by")
    }

    private fun decideApplication(org: OrgRoutes.Org, id: String, approved: Boolean, comment: String, by: String): JsonObject {
        val coll = data.applications(org.id)
        val app = data.row(coll, id, "申请不存在")
        if (!canDecide(org, app, by)) throw HttpError(403, "无权处理该申请")
        if (app.bool("require_comment") && comment.isBlank()) throw HttpError(400, "请填写审批意见")
        val nodes = app.objOf("flow").objs("nodes").toMutableList()
        val i = nodes.indexOfFirst { it.s("status") == "pending" }
        val node = nodes[i]
        var status = "pending"
        if (!approved) {
            nodes[i] = node.with("status" to "rejected")
            status = "rejected"
        } else {
            val done = node.strs("approved_by") + by
            // 或签 (any): one approver is enough; 会签 (all): every approver of the level.
            val levelDone = node.s("mode") != "all" || approversOf(org, node).all { it in done }
            nodes[i] = node.with("approved_by" to done, "status" to if (levelDone) "approved" else "pending")
            if (levelDone) {
                if (i + 1 < nodes.size) nodes[i + 1] = nodes[i + 1].with("status" to "pending") else status = "approved"
            }
        }
        val comments = app.objs("comments") + obj(
            "user_id" to by, "name" to data.memberName(org, by), "approved" to approved, "comment" to comment, "at" to AdminData.nowSec(),
        )
        return data.patch(coll, id, "flow" to app.objOf("flow").with("nodes" to nodes), "status" to status, "comments" to comments)
    }

    // ─── Items ──────────────────────────────────────────────────────────────────────────────────

    private val kindLabels = mapOf("leave" to "请假审批", "makeup" to "补卡审批", "custom" to "自定义审批")
    private val leaveTypes = mapOf("annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他")

    /** Every approval item of the org as the caller sees it, newest first. */
    fun items(org: OrgRoutes.Org, userId: String): List<JsonObject> {
        val admin = data.isAdmin(org, userId)
        val leaves = store.list(data.leaves(org.id)).map { l ->
            val st = l.s("status")
            obj(
                "item_id" to l.s("leave_id"), "kind" to "leave", "kind_label" to kindLabels["leave"], "status" to st,
                "applicant_user_id" to l.s("staff_user_id"),
                "applicant_name" to l.s("staff_name").ifBlank { data.memberName(org, l.s("staff_user_id")) },
                "title" to "${leaveTypes[l.s("type")] ?: "请假"} ${dayOf(l.num("start_at"))} ~ ${dayOf(l.num("end_at"))}" +
                    (if (l.s("reason").isNotBlank()) " · ${l.s("reason")}" else ""),
                "target_id" to l.s("leave_id"), "can_approve" to (admin && st == "pending"), "require_comment" to false,
                "flow" to obj("nodes" to listOf(obj("type" to "admin", "status" to st))), "created_at" to l.num("created_at"),
            )
        }
        val makeups = store.list(data.makeups(org.id)).map { mk ->
            val st = mk.s("status")
            obj(
                "item_id" to mk.s("makeup_id"), "kind" to "makeup", "kind_label" to kindLabels["makeup"], "status" to st,
                "applicant_user_id" to mk.s("user_id"), "applicant_name" to data.memberName(org, mk.s("user_id")),
                "title" to "${mk.s("work_date")} ${if (mk.s("kind") == "in") "上班卡" else "下班卡"}" +
                    (if (mk.s("reason").isNotBlank()) " · ${mk.s("reason")}" else ""),
                "target_id" to mk.s("makeup_id"), "can_approve" to (admin && st == "pending"), "require_comment" to false,
                "flow" to obj("nodes" to listOf(obj("type" to "admin", "status" to st))), "created_at" to mk.num("created_at"),
            )
        }
        val apps = store.list(data.applications(org.id)).map { a ->
            obj(
                "item_id" to a.s("application_id"), "kind" to "custom", "kind_label" to a.s("template_name").ifBlank { kindLabels["custom"]!! },
                "status" to a.s("status"), "applicant_user_id" to a.s("applicant_user_id"),
                "applicant_name" to data.memberName(org, a.s("applicant_user_id")), "title" to a.s("title"),
                "target_id" to a.s("application_id"), "can_approve" to canDecide(org, a, userId),
                "require_comment" to a.bool("require_comment"), "flow" to a.objOf("flow"), "comments" to a.objs("comments"),
                "created_at" to a.num("created_at"),
            )
        }
        val all = leaves + makeups + apps
        // A member sees what they applied for and what waits for them; an admin sees all.
        return (if (admin) all else all.filter { it.s("applicant_user_id") == userId || it.bool("can_approve") })
            .sortedByDescending { it.num("created_at") }
    }

    private fun listItems(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val all = items(org, call.me.userId)
        val status = call.q("status")
        val kind = call.q("kind")
        return buildJsonObject {
            put("items", buildJsonArray {
                all.filter { (status.isBlank() || it.s("status") == status) && (kind.isBlank() || it.s("kind") == kind) }.forEach { add(it) }
            })
            put("pending_total", all.count { it.s("status") == "pending" && it.bool("can_approve") })
        }
    }

    private fun decide(call: StubServer.Call, orgId: String, kind: String, target: String): JsonElement {
        val org = data.org(call, orgId)
        val approved = call.body.bool("approved")
        val comment = call.body.s("comment")
        return when (kind) {
            "leave", "makeup" -> {
                if (!data.isAdmin(org, call.me.userId)) throw HttpError(403, "需要管理员权限")
                if (kind == "leave") attendance.decideLeave(org, target, approved, comment, call.me.userId)
                else attendance.decideMakeup(org, target, approved, comment, call.me.userId)
            }
            "custom" -> decideApplication(org, target, approved, comment, call.me.userId)
            else -> throw HttpError(400, "不支持的审批类型")
        }
    }
}
