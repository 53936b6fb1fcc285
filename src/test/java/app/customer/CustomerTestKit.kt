package app.customer

import androidx.compose.ui.test.performScrollToNode
import app.newAccount
import app.send
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stub.StubServer

/** The id of the org [token]'s account is in (the one it created on sign-in). */
fun StubServer.orgOf(token: String): String =
    send("GET", "api/org/my-orgs", token = token).jsonObject["orgs"]!!.jsonArray[0].jsonObject["org_id"]!!.jsonPrimitive.content

/** The user id of [token]'s account. */
fun StubServer.userOf(token: String): String =
    send("GET", "api/auth/me", token = token).jsonObject["user"]!!.jsonObject["user_id"]!!.jsonPrimitive.content

/** A colleague's account that joined [orgId] (by an invite code, as the app's join does); its token. */
fun StubServer.colleague(phone: String, orgId: String, nickname: String = "同事" + phone.takeLast(4)): String {
    val token = newAccount(phone, nickname, orgName = null)
    val code = "INV" + phone.takeLast(6)
    invites[code] = orgId
    send("POST", "api/org/join", """{"code":"$code"}""", token)
    return token
}

/** A customer added to [orgId] as the shop's other systems add one ([extra]: more JSON fields). */
fun StubServer.addCustomer(token: String, orgId: String, name: String, phone: String, extra: String = ""): String {
    val body = """{"name":"$name","phone":"$phone"${if (extra.isBlank()) "" else ",$extra"}}"""
    return send("POST", "api/crm/orgs/$orgId/customers", body, token).jsonObject["customer_id"]!!.jsonPrimitive.content
}

/** The customer as the server now holds it. */
fun StubServer.customer(orgId: String, id: String): JsonObject = customers.find(orgId, id)!!

fun JsonObject.text(key: String): String = this[key]?.jsonPrimitive?.content.orEmpty()

/** A composable lambda singleton (a raw FunctionN) as the composable function type it is. */
@Suppress("UNCHECKED_CAST")
fun <T> composableOf(lambda: Any?): T = lambda as T

/** Epoch seconds [days] days from now. */
fun daysFromNow(days: Double): Long = System.currentTimeMillis() / 1000 + (days * 86400).toLong()

/** Waits until [label] is on screen; the failure names what the screen showed instead. */
fun see(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, label: String) {
    try {
        app.ScreenReader.waitForText(rule, label)
    } catch (e: Throwable) {
        throw AssertionError("\"$label\" is not on screen: " + app.ScreenReader.texts(rule), e)
    }
}

/** Scrolls the list that holds a text containing [text] until it shows, as a user scrolls down to it. */
fun scrollTo(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, text: String) {
    val matcher = androidx.compose.ui.test.hasText(text, substring = true)
    fun attempt(): Boolean {
        val lists = rule.onAllNodes(androidx.compose.ui.test.hasScrollToNodeAction())
        return (0 until lists.fetchSemanticsNodes().size).any { i ->
            runCatching { lists[i].performScrollToNode(matcher) }.isSuccess
        }
    }
    try {
        app.account.waitFor(rule) { attempt() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" is in no list on screen: " + app.ScreenReader.texts(rule), e)
    }
}
