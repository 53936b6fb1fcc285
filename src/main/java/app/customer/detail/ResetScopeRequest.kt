/*
 * Builds the same /reset POST as the full reset, but with scope set to the scopeItem's "key"
 * string. That key is read when call runs, not at construction.
 */
package app.customer.detail

import app.schedule.AttendanceApi
import app.schedule.getFirstNonBlankString
import app.schedule.jsonObjectOf
import kotlinx.serialization.json.JsonObject

class ResetScopeRequest(elementPrefix: String, scopeItem: JsonObject) {
    val call: suspend () -> Unit = {
        AttendanceApi.post(
            elementPrefix + "/reset",
            jsonObjectOf("scope" to getFirstNonBlankString(scopeItem, "key")),
        )
    }
}
