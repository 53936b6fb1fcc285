/*
 * Holds a suspend PUT to the prefix's /params path that sets one parameter, keyed by the failed
 * entry's "key".
 */
package app.customer.detail

import app.schedule.AttendanceApi
import app.schedule.getFirstNonBlankString
import app.schedule.jsonObjectOf
import kotlinx.serialization.json.JsonObject

class SetParamsRequest(elementPrefix: String, failed: JsonObject, body: Map<String, String>) {
    /**
     * For body v = " 5 " this sends {"values": {key: "5"}}; a missing v sends an empty string.
     */
    val call: suspend () -> Unit = {
        AttendanceApi.put(
            elementPrefix + "/params",
            jsonObjectOf("values" to jsonObjectOf(getFirstNonBlankString(failed, "key") to (body["v"] ?: "").trim())),
        )
    }
}
