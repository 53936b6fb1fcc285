package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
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
 * Part of the backend stand-in: the employee's side of the approval center
 * (`api/approval-center/orgs/{org}`), on the same data the admin's approval center decides
 * ([ApprovalRoutes]): the forms a member may start (`form-templates`: the enabled templates
 * visible to them), submitting one (`forms`, made by [ApprovalRoutes.createApplication]), asking
 * for leave (`leaves`, a pending row in [AdminData.leaves]), my applications (`my-forms`: my leave
 * requests and applications as one list, with their lines, the step being decided and the
 * decision) and withdrawing a pending one (`forms/{id}/cancel`).
 */
class MyApprovalRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val approvals = ApprovalRoutes(server)
    private val store get() = server.store

    private val leaveTypes = mapOf("annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他")

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        val m = call.method
        match(p, "api/approval-center/orgs/{org}/form-templates")?.let { if (m == "GET") return templates(call, it["org"]!!) }
        match(p, "api/approval-center/orgs/{org}/my-forms")?.let { if (m == "GET") return myForms(call, it["org"]!!) }
        match(p, "api/approval-center/orgs/{org}/forms")?.let { if (m == "POST") return submit(call, it["org"]!!) }
        match(p, "api/approval-center/orgs/{org}/leaves")?.let { if (m == "POST") return askLeave(call, it["org"]!!) }
        match(p, "api/approval-center/orgs/{org}/forms/{id}/cancel")?.let { if (m == "POST") return withdraw(call, it["org"]!!, it["id"]!!) }
        return null
    }

    private fun templates(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val me = call.me.userId
        return obj(
            "items" to store.list(data.templates(org.id)).filter {
                it.s("status") == "enabled" && (it.strs("visible_user_ids").isEmpty() || me in it.strs("visible_user_ids"))
            },
        )
    }

    private fun submit(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val template = data.row(data.templates(org.id), call.body.s("template_id"), "模板不存在")
        val values = call.body.objOf("values")
        template.objs("fields").firstOrNull { it.s("type") != "note" && it.bool("required") && values.s(it.s("key")).isBlank() }
            ?.let { throw HttpError(400, "请填写「${it.s("label")}」") }
        return approvals.createApplication(org.id, template.s("template_id"), call.me.userId, template.s("name"), values)
    }

    private fun askLeave(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val b = call.body
        val start = b.num("start_at")
        val end = b.num("end_at")
        if (b.s("type") !in leaveTypes) throw HttpError(400, "请选择请假类型")
        if (start <= 0 || end <= start) throw HttpError(400, "结束时间必须晚于开始时间")
        return data.add(data.leaves(org.id), "leave_id", obj(
            "staff_user_id" to call.me.userId,
            "staff_name" to data.memberName(org, call.me.userId),
            "type" to b.s("type"),
            "start_at" to start,
            "end_at" to end,
            "hours" to Math.round((end - start) / 360.0) / 10.0,
            "reason" to b.s("reason").trim(),
            "status" to "pending",
        ))
    }

    private fun hours(h: Double) = h.toString().removeSuffix(".0")

    /** One of my applications as the employee's list shows it. */
    private fun formOf(org: OrgRoutes.Org, app: JsonObject): JsonObject {
        val template = store.get(data.templates(org.id), app.s("template_id"))
        val labels = template?.objs("fields")?.associate { it.s("key") to it.s("label") }.orEmpty()
        val values = app.objOf("values")
        val nodes = app.objOf("flow").objs("nodes")
        val last = app.objs("comments").lastOrNull()
        return obj(
            "form_id" to app.s("application_id"),
            "kind" to "custom",
            "template_name" to app.s("template_name").ifBlank { app.s("title") },
            "status" to app.s("status"),
            "summary" to values.keys.filter { values.s(it).isNotBlank() }.map { "${labels[it] ?: it}：${values.s(it)}" },
            "step_count" to nodes.size,
            "cur_step" to nodes.indexOfFirst { it.s("status") == "pending" }.let { if (it < 0) nodes.size else it },
            "decided_by_name" to (last?.s("name") ?: ""),
            "decision_note" to (if (app.s("status") == "pending") "" else last?.s("comment") ?: ""),
            "comments" to app.objs("comments"),
            "created_at" to app.num("created_at"),
        )
    }

    private fun leaveOf(org: OrgRoutes.Org, leave: JsonObject): JsonObject {
        val days = "${dayOf(leave.num("start_at"))} ~ ${dayOf(leave.num("end_at"))}"
        return obj(
            "form_id" to leave.s("leave_id"),
            "kind" to "leave",
            "template_name" to "请假",
            "status" to leave.s("status"),
            "summary" to listOfNotNull(
                "${leaveTypes[leave.s("type")] ?: "请假"} $days · ${hours(leave.num("hours"))} 小时",
                leave.s("reason").takeIf { it.isNotBlank() }?.let { "事由：$it" },
            ),
            "step_count" to 1,
            "cur_step" to if (leave.s("status") == "pending") 0 else 1,
            "decided_by_name" to leave.s("approver_user_id").takeIf { it.isNotBlank() }?.let { data.memberName(org, it) }.orEmpty(),
            "decision_note" to leave.s("approval_note"),
            "hours" to leave.num("hours"),
            "start_at" to leave.num("start_at"),
            "created_at" to leave.num("created_at"),
        )
    }

    private fun myForms(call: StubServer.Call, orgId: String): JsonElement {
        val org = data.org(call, orgId)
        val me = call.me.userId
        val leaves = store.list(data.leaves(org.id)).filter { it.s("staff_user_id") == me }.map { leaveOf(org, it) }
        val apps = store.list(data.applications(org.id)).filter { it.s("applicant_user_id") == me }.map { formOf(org, it) }
        return obj("items" to (leaves + apps).sortedByDescending { it.num("created_at") })
    }

    private fun withdraw(call: StubServer.Call, orgId: String, id: String): JsonElement {
        val org = data.org(call, orgId)
        val me = call.me.userId
        store.get(data.leaves(org.id), id)?.takeIf { it.s("staff_user_id") == me }?.let { leave ->
            if (leave.s("status") != "pending") throw HttpError(400, "该申请已处理，不能撤销")
            return data.patch(data.leaves(org.id), id, "status" to "cancelled")
        }
        val coll = data.applications(org.id)
        val app = store.get(coll, id)?.takeIf { it.s("applicant_user_id") == me } ?: throw HttpError(404, "申请不存在")
        if (app.s("status") != "pending") throw HttpError(400, "该申请已处理，不能撤销")
        val nodes = app.objOf("flow").objs("nodes").map { if (it.s("status") == "pending") it.with("status" to "cancelled") else it }
        return data.patch(coll, id, "status" to "cancelled", "flow" to app.objOf("flow").with("nodes" to nodes))
    }
}
