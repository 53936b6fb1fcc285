package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import stub.OrgStructureRoutes.Companion.strings
import stub.StubServer.Call
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the backend stand-in: the org's tasks and the dispatch templates that hand them out.
 *
 * [tasks] is the one place tasks are kept, for the admin's task center (`api/staff/orgs/{org}/tasks`:
 * list, detail, reassign, waive) and for each member's own tasks ([assignedTo]: the ones whose
 * assignee_user_id is theirs). A task is
 * `{task_id, org_id, template_id, title, description, assignee_user_id, assignee_name, status
 * (pending | completed | waived), priority, source (dispatch), creator_user_id, created_at,
 * start_at, due_at (epoch seconds, 0 = none), waive_reason}`; `overdue` is worked out when listed.
 *
 * Dispatch (`api/staff/orgs/{org}/task-dispatch`): templates (name, the task's title and
 * description, start and due hours after creation, the trigger and its text, assignees by member,
 * by role or by the event's related people), switched on and off, run once by hand (a task for
 * each assignee; the event's related people are none without an event), and the run log.
 */
class TaskRoutes(private val server: StubServer) {
    /** Every org's tasks, by org id. */
    val tasks = ConcurrentHashMap<String, MutableList<JsonObject>>()

    private val templates = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val runs = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val ids = AtomicLong(1)

    /** The member's own tasks in the org. */
    fun assignedTo(orgId: String, userId: String): List<JsonObject> = synchronized(this) {
        tasks[orgId].orEmpty().filter { it.str("assignee_user_id") == userId }.map(::withOverdue)
    }

    /** Replaces the task (by task_id) with what [change] makes of it; false when there is none. */
    fun update(orgId: String, taskId: String, change: (JsonObject) -> JsonObject): Boolean = synchronized(this) {
        val list = tasks[orgId] ?: return false
        val index = list.indexOfFirst { it.str("task_id") == taskId }
        if (index < 0) return false
        list[index] = change(list[index])
        true
    }

    fun route(call: Call): Any? {
        val p = call.path.split('/')
        if (p.size < 5 || !call.path.startsWith("api/staff/orgs/")) return null
        return when (p[4]) {
            "tasks" -> task(call, server.orgs.memberOrg(call.me, p[3]), p.drop(5))
            "task-dispatch" -> dispatch(call, server.orgs.memberOrg(call.me, p[3]), p.drop(5))
            else -> null
        }
    }

    private fun now(): Long = Instant.now().epochSecond

    private fun JsonObject.num(key: String): Double = (this[key] as? JsonPrimitive)?.doubleOrNull ?: 0.0

    private fun withOverdue(task: JsonObject): JsonObject {
        val due = task.num("due_at")
        return JsonObject(task + ("overdue" to JsonPrimitive(task.str("status") == "pending" && due > 0 && due < now())))
    }

    // ─── Tasks ───

    private fun task(call: Call, org: OrgRoutes.Org, rest: List<String>): JsonElement? = synchronized(this) {
        val list = tasks.getOrPut(org.id) { mutableListOf() }
        if (rest.isEmpty()) {
            if (call.method != "GET") return null
            return JsonStore.page(list.sortedByDescending { it.num("created_at") }.map(::withOverdue), call)
        }
        val index = list.indexOfFirst { it.str("task_id") == rest[0] }
        if (index < 0) throw HttpError(404, "任务不存在")
        val task = list[index]
        val open = task.str("status") == "pending"
        when (rest.getOrNull(1)) {
            null -> if (call.method == "GET") withOverdue(task) else null
            "reassign" -> {
                val assignees = call.body.strings("assignee_user_id").distinct()
                if (assignees.isEmpty()) throw HttpError(400, "请选择执行人")
                if (assignees.any { it !in org.members }) throw HttpError(400, "执行人不是本企业成员")
                if (!open) throw HttpError(400, "任务已结束，不能改派")
                list[index] = assign(task, org, assignees.first())
                // Each further assignee gets a task of their own.
                assignees.drop(1).forEach { list += JsonObject(assign(task, org, it) + ("task_id" to JsonPrimitive("t" + ids.incrementAndGet()))) }
                withOverdue(list[index])
            }
            "waive" -> {
                val reason = call.body.str("reason").trim()
                if (reason.isEmpty()) throw HttpError(400, "请填写放行原因")
                if (!open) throw HttpError(400, "任务已结束，不能放行")
                list[index] = JsonObject(
                    task + mapOf(
                        "status" to JsonPrimitive("waived"),
                        "waive_reason" to JsonPrimitive(reason),
                        "waived_by" to JsonPrimitive(call.me.userId),
                        "waived_at" to JsonPrimitive(now()),
                    ),
                )
                withOverdue(list[index])
            }
            else -> null
        }
    }

    private fun assign(task: JsonObject, org: OrgRoutes.Org, userId: String): JsonObject = JsonObject(
        task + mapOf("assignee_user_id" to JsonPrimitive(userId), "assignee_name" to JsonPrimitive(org.members.getValue(userId).displayName)),
    )

    // ─── Dispatch ───

    private fun dispatch(call: Call, org: OrgRoutes.Org, rest: List<String>): JsonElement? = synchronized(this) {
        val list = templates.getOrPut(org.id) { mutableListOf() }
        when {
            rest == listOf("runs") && call.method == "GET" -> {
                val limit = call.q("limit").toIntOrNull() ?: 60
                buildJsonObject { put("items", JsonArray(runs[org.id].orEmpty().sortedByDescending { it.num("run_at") }.take(limit))) }
            }
            rest == listOf("templates") && call.method == "GET" -> buildJsonObject { put("items", JsonArray(list.toList())) }
            rest == listOf("templates") && call.method == "POST" -> {
                val template = templateOf(call.body, org, JsonObject(mapOf("template_id" to JsonPrimitive("dt" + ids.incrementAndGet()), "task_count" to JsonPrimitive(0))))
                list += template
                template
            }
            rest.size in 2..3 && rest[0] == "templates" -> {
                val index = list.indexOfFirst { it.str("template_id") == rest[1] }
                if (index < 0) throw HttpError(404, "模板不存在")
                val template = list[index]
                when (rest.getOrNull(2) to call.method) {
                    null to "PUT" -> {
                        list[index] = templateOf(call.body, org, template)
                        list[index]
                    }
                    null to "DELETE" -> {
                        list.removeAt(index)
                        buildJsonObject { put("ok", true) }
                    }
                    "enabled" to "POST" -> {
                        list[index] = JsonObject(template + ("enabled" to JsonPrimitive(call.body.str("enabled") == "true")))
                        list[index]
                    }
                    "run" to "POST" -> {
                        val created = run(org, template, call.me.userId)
                        list[index] = JsonObject(template + ("task_count" to JsonPrimitive(template.num("task_count").toInt() + created)))
                        buildJsonObject { put("created", created) }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    private val templateKeys = setOf(
        "name", "title", "description", "start_after_hours", "due_after_hours", "trigger_type", "trigger_text", "repeat", "time",
        "weekdays", "month_days", "interval_days", "event", "assignee_user_ids", "assignee_role_ids", "assignee_ref_keys", "enabled",
    )

    private fun templateOf(body: JsonObject, org: OrgRoutes.Org, base: JsonObject): JsonObject {
        if (body.str("name").isBlank()) throw HttpError(400, "请填写模板名称")
        if (body.str("title").isBlank()) throw HttpError(400, "请填写任务标题")
        if (body.strings("assignee_user_ids").any { it !in org.members }) throw HttpError(400, "指定的员工不是本企业成员")
        return JsonObject(base + body.filterKeys { it in templateKeys })
    }

    /** Hands the template's task to each of its assignees now; returns how many tasks were made. */
    private fun run(org: OrgRoutes.Org, template: JsonObject, by: String): Int {
        val roleIds = template.strings("assignee_role_ids").toSet()
        val assignees = (
            template.strings("assignee_user_ids") +
                org.members.values.filter { m -> m.roleIds.any { it in roleIds } }.map { it.userId }
            ).distinct().filter { it in org.members }
        val created = now()
        val start = created + template.num("start_after_hours").toLong() * 3600
        val dueHours = template.num("due_after_hours").toLong()
        val list = tasks.getOrPut(org.id) { mutableListOf() }
        assignees.forEach { userId ->
            list += assign(
                JsonObject(
                    mapOf(
                        "task_id" to JsonPrimitive("t" + ids.incrementAndGet()),
                        "org_id" to JsonPrimitive(org.id),
                        "template_id" to JsonPrimitive(template.str("template_id")),
                        "title" to JsonPrimitive(template.str("title")),
                        "description" to JsonPrimitive(template.str("description")),
                        "status" to JsonPrimitive("pending"),
                        "priority" to JsonPrimitive("normal"),
                        "source" to JsonPrimitive("dispatch"),
                        "creator_user_id" to JsonPrimitive(by),
                        "created_at" to JsonPrimitive(created),
                        "start_at" to JsonPrimitive(start),
                        "due_at" to JsonPrimitive(if (dueHours > 0) created + dueHours * 3600 else 0),
                    ),
                ),
                org,
                userId,
            )
        }
        runs.getOrPut(org.id) { mutableListOf() } += buildJsonObject {
            put("run_id", "run" + ids.incrementAndGet())
            put("template_id", template.str("template_id"))
            put("template_name", template.str("name"))
            put("trigger", "manual")
            put("created", assignees.size)
            put("run_at", created)
        }
        return assignees.size
    }
}
