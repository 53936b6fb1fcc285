/*
 * Holds a suspend PUT to prefix/system that sets enabled to the value fixed at construction.
 */
package app.customer.detail

import app.schedule.AttendanceApi
import app.schedule.jsonObjectOf

class SetSystemEnabledRequest(elementPrefix: String, newEnabled: Boolean) {
    val call: suspend () -> Unit = {
        AttendanceApi.put(
            elementPrefix + "/system",
            jsonObjectOf("enabled" to newEnabled),
        )
    }
}
