package app.company.invite

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.activity.ComponentActivity
import app.offMain
import app.send
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.org.OrgManager
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stub.StubServer

/** Stores the session of [phone]'s existing account (a colleague) as the login does, and loads its orgs. */
fun StubServer.useSession(phone: String) {
    val account = account(phone)!!
    val token = tokenFor(account)
    val me = send("GET", "api/auth/me", token = token).jsonObject["user"]!!.jsonObject
    offMain {
        ServiceLocator.tokenStore.save(token, me["user_id"]!!.jsonPrimitive.content, phone, account.nickname)
        OrgManager.refresh(true)
    }
}

/** The system back, as a user presses it. */
fun pressBack(rule: AndroidComposeTestRule<*, out ComponentActivity>) {
    rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
    rule.waitForIdle()
}
