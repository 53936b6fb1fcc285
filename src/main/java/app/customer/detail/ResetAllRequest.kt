/*
 * Holds a suspend call that POSTs scope "all" to the prefix's /reset path; nothing is sent until
 * it runs.
 */
package app.customer.detail

import app.schedule.AttendanceApi
import app.schedule.jsonObjectOf

class ResetAllRequest(elementPrefix: String) {
    val call: suspend () -> Unit = {
        AttendanceApi.post(
            elementPrefix + "/reset",
            jsonObjectOf("scope" to "all"),
        )
    }
}
