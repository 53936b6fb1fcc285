package app.schedule

import androidx.compose.ui.test.performScrollToNode
import app.newAccount
import app.send
import stub.AdminData
import stub.OrgRoutes
import stub.StubServer
import kotlinx.serialization.json.JsonObject

/** The org that [phone]'s account administers (the one signIn made). */
fun StubServer.orgOf(phone: String): OrgRoutes.Org = orgs.currentOrg(account(phone)!!)!!

/** A colleague of [org]: a new account that joins it with an invite code, as the app's join does. */
fun StubServer.colleague(org: OrgRoutes.Org, phone: String, nickname: String): StubServer.Account {
    val token = newAccount(phone, nickname, orgName = null)
    val code = "T" + phone.takeLast(6)
    invites[code] = org.id
    send("POST", "api/org/join", """{"code":"$code"}""", token)
    return account(phone)!!
}

/** The admin collections of the stub server (where an employee's requests land). */
val StubServer.admin: AdminData get() = AdminData(this)

/** A row in [coll] made as another client of the backend makes it (an id under [key]). */
fun StubServer.seed(coll: String, key: String, vararg fields: Pair<String, Any?>): JsonObject =
    admin.add(coll, key, AdminData.obj(*fields))

fun StubServer.rows(coll: String): List<JsonObject> = store.list(coll)

/** Scrolls the screen's vertical list (or column) until [label] is shown, as a user scrolls to it. */
fun scrollTo(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, label: String) {
    val lists = rule.onAllNodes(androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange))
    val count = lists.fetchSemanticsNodes().size
    val found = (0 until count).any { i ->
        runCatching { lists[i].performScrollToNode(androidx.compose.ui.test.hasText(label)) }.isSuccess
    }
    check(found) { "no list shows \"$label\"" }
    rule.waitForIdle()
}
