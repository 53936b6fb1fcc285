/*
 * Holds a suspend PUT to prefix/actions/ plus the action's "key" string, sending the given body
 * unchanged. The key is resolved when call runs.
 */
package app.customer.detail

import app.schedule.AttendanceApi
import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

class SendActionRequest(elementPrefix: String, action: JsonObject, body: JsonObject) {
    val call: suspend () -> Unit = {
        AttendanceApi.put(
            elementPrefix + "/actions/" + getFirstNonBlankString(action, "key"),
            body,
        )
    }
}
