package app.workcenter

import androidx.compose.ui.test.performClick
import app.send
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stub.StubServer

fun JsonObject.text(key: String): String = (this[key] as? JsonPrimitive)?.content.orEmpty()

/**
 * A task handed to [userId] as the admin's dispatch does it (a template run once, by [token]'s
 * admin); returns the task id.
 */
fun StubServer.dispatch(org: String, token: String, userId: String, title: String, dueHours: Int = 0): String {
    val base = "api/staff/orgs/$org/task-dispatch/templates"
    val template = send("POST", base, """{"name":"$title","title":"$title","due_after_hours":$dueHours,"assignee_user_ids":["$userId"]}""", token)
    send("POST", "$base/${template.jsonObject["template_id"]!!.jsonPrimitive.content}/run", "{}", token)
    return tasks.assignedTo(org, userId).last { it.text("title") == title }.text("task_id")
}

/** Changes a task's fields as the backend holds them (e.g. its customer, its deadline). */
fun StubServer.setTask(org: String, taskId: String, vararg fields: Pair<String, Any?>) {
    tasks.update(org, taskId) { JsonObject(it + fields.associate { (k, v) -> k to stub.AdminData.json(v) }) }
}

/** The task as the admin's task center lists it. */
fun StubServer.centerTask(org: String, token: String, taskId: String): JsonObject =
    send("GET", "api/staff/orgs/$org/tasks?page=1&page_size=100", token = token).jsonObject["items"]!!.let { items ->
        (items as kotlinx.serialization.json.JsonArray).map { it.jsonObject }.first { it.text("task_id") == taskId }
    }

/** Stores the session of an existing account (e.g. a colleague) as the login does and loads its orgs. */
fun StubServer.signInAs(phone: String) {
    val account = account(phone)!!
    val token = tokenFor(account)
    app.offMain {
        com.garmevex.work.core.ServiceLocator.tokenStore.save(token, account.userId, phone, account.nickname)
        com.garmevex.work.core.org.OrgManager.refresh(true)
    }
}

/** Clicks the last clickable node whose text contains [label] (a tab title with a count). */
fun clickContaining(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, label: String) {
    val matcher = androidx.compose.ui.test.hasText(label, substring = true) and androidx.compose.ui.test.hasClickAction()
    val nodes = rule.onAllNodes(matcher)
    val count = nodes.fetchSemanticsNodes().size
    check(count > 0) { "nothing clickable shows \"$label\"" }
    nodes[count - 1].performClick()
    rule.waitForIdle()
}

/** Scrolls the screen's list to [label] once it is there (a reply still on its way adds it). */
fun scrollUntil(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, label: String) =
    app.account.waitFor(rule) { runCatching { app.schedule.scrollTo(rule, label) }.isSuccess }
