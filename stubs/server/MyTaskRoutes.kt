package stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import stub.AdminData.Companion.dayOf
import stub.AdminData.Companion.match
import stub.AdminData.Companion.num
import stub.AdminData.Companion.obj
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.AdminData.Companion.with
import stub.StubServer.HttpError
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Part of the backend stand-in: a member's own tasks in the work center
 * (`api/staff/orgs/{org}/my-tasks`), served from the one place tasks are kept ([TaskRoutes.tasks]):
 * the tasks assigned to the caller, with the stats the workbench shows (done this week, done in
 * all, the completion rate of completed against completed and open, open tasks without a
 * deadline); a task's detail with its customer, transfer records and comments; complete, ask for
 * an extension, edit, cancel and comment. A task may name a customer (`customer_id`) of the org's
 * customers ([AdminData.customers]); its records are kept on it as `activities` and `comments`.
 */
class MyTaskRoutes(private val server: StubServer) {
    private val data = AdminData(server)
    private val tasks get() = server.tasks

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        val m = call.method
        match(p, "api/staff/orgs/{org}/my-tasks")?.let { if (m == "GET") return list(call, it["org"]!!) }
        match(p, "api/staff/orgs/{org}/my-tasks/{id}")?.let {
            if (m == "GET") return detail(call, it["org"]!!, it["id"]!!)
            if (m == "PATCH") return edit(call, it["org"]!!, it["id"]!!)
        }
        match(p, "api/staff/orgs/{org}/my-tasks/{id}/{action}")?.let {
            if (m == "POST" && it["action"] in setOf("complete", "extension", "cancel", "comments")) return act(call, it["org"]!!, it["id"]!!, it["action"]!!)
        }
        return null
    }

    private fun mine(call: StubServer.Call, orgId: String): Pair<OrgRoutes.Org, List<JsonObject>> {
        val org = data.org(call, orgId)
        return org to tasks.assignedTo(org.id, call.me.userId)
    }

    /** The customer a task names, as the task card shows it; null when it names none. */
    private fun customerOf(orgId: String, task: JsonObject): JsonObject? {
        val id = task.s("customer_id").ifBlank { return null }
        val c = server.store.list(data.customers(orgId)).firstOrNull { it.s("customer_id") == id || it.s("id") == id } ?: return null
        return obj(
            "customer_id" to id,
            "name" to c.s("name"),
            "level_label" to c.s("level_label"),
            "phone" to c.s("phone"),
            "last_visit" to c.num("last_visit_at"),
            "source" to c.s("source"),
        )
    }

    private fun list(call: StubServer.Call, orgId: String): JsonElement {
        val (org, all) = mine(call, orgId)
        val status = call.q("status")
        val shown = all.filter { status.isBlank() || it.s("status") == status }
            .sortedByDescending { it.num("created_at") }
            .map { t -> customerOf(org.id, t)?.let { t.with("customer" to it) } ?: t }
        val page = JsonStore.page(shown, call)
        return JsonObject(page + ("stats" to stats(all, LocalDate.now(AdminData.zone))))
    }

    /** The workbench's figures of [all] (one member's tasks) on [today]. */
    fun stats(all: List<JsonObject>, today: LocalDate): JsonObject {
        val done = all.filter { it.s("status") == "completed" }
        val open = all.filter { it.s("status") == "pending" }
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val counted = done.size + open.size
        return obj(
            "week_done" to done.count { it.num("completed_at") > 0 && !dayOf(it.num("completed_at")).isBefore(monday) },
            "total_done" to done.size,
            "completion_rate" to if (counted == 0) 0.0 else done.size.toDouble() / counted,
            "undated_count" to open.count { it.num("due_at") <= 0 },
        )
    }

    private fun find(call: StubServer.Call, orgId: String, id: String): Pair<OrgRoutes.Org, JsonObject> {
        val (org, all) = mine(call, orgId)
        return org to (all.firstOrNull { it.s("task_id") == id } ?: throw HttpError(404, "任务不存在"))
    }

    private fun detail(call: StubServer.Call, orgId: String, id: String): JsonElement {
        val (org, task) = find(call, orgId, id)
        return obj(
            "task" to JsonObject(task - setOf("activities", "comments")),
            "customer" to customerOf(org.id, task),
            "activities" to task.objs("activities").sortedByDescending { it.num("created_at") },
            "comments" to task.objs("comments"),
        )
    }

    private fun record(call: StubServer.Call, task: JsonObject, action: String, note: String, to: String? = null): JsonObject = obj(
        "action" to action,
        "from_status" to if (to != null) task.s("status") else "",
        "to_status" to (to ?: ""),
        "note" to note,
        "actor_user_id" to call.me.userId,
        "created_at" to AdminData.nowSec(),
    )

    /** Writes the task back changed; it must still be open unless [openOnly] is false. */
    private fun change(call: StubServer.Call, orgId: String, id: String, openOnly: Boolean = true, make: (JsonObject) -> JsonObject): JsonElement {
        val (org, task) = find(call, orgId, id)
        if (openOnly && task.s("status") != "pending") throw HttpError(400, "任务已结束")
        val changed = make(task)
        tasks.update(org.id, id) { changed }
        return changed
    }

    private fun edit(call: StubServer.Call, orgId: String, id: String): JsonElement = change(call, orgId, id) { task ->
        val title = call.body.s("title").trim()
        if (title.isEmpty()) throw HttpError(400, "请填写任务标题")
        val priority = call.body.s("priority").ifBlank { task.s("priority") }
        task.with(
            "title" to title,
            "description" to call.body.s("description").trim(),
            "priority" to priority,
            "due_at" to call.body.num("due_at").toLong(),
            "activities" to task.objs("activities") + record(call, task, "edit", "修改了任务"),
        )
    }

    private fun act(call: StubServer.Call, orgId: String, id: String, action: String): JsonElement = when (action) {
        "complete" -> change(call, orgId, id) { task ->
            task.with(
                "status" to "completed",
                "completed_at" to AdminData.nowSec(),
                "activities" to task.objs("activities") + record(call, task, "complete", call.body.s("note").trim(), "completed"),
            )
        }
        "extension" -> change(call, orgId, id) { task ->
            val due = call.body.num("new_due_at")
            val reason = call.body.s("reason").trim()
            if (task.s("ext_status") == "pending") throw HttpError(400, "已有延期申请在审批中")
            if (due <= AdminData.nowSec()) throw HttpError(400, "新的截止时间须晚于现在")
            if (reason.isEmpty()) throw HttpError(400, "请填写延期原因")
            task.with(
                "ext_status" to "pending",
                "ext_new_due" to due.toLong(),
                "ext_reason" to reason,
                "ext_comment" to "",
                "activities" to task.objs("activities") + record(call, task, "extension", reason),
            )
        }
        "cancel" -> change(call, orgId, id) { task ->
            task.with("status" to "cancelled", "activities" to task.objs("activities") + record(call, task, "cancel", "", "cancelled"))
        }
        else -> change(call, orgId, id, openOnly = false) { task ->
            val content = call.body.s("content").trim()
            if (content.isEmpty()) throw HttpError(400, "请填写评论")
            task.with("comments" to task.objs("comments") + obj("content" to content, "author_user_id" to call.me.userId, "created_at" to AdminData.nowSec()))
        }
    }
}
