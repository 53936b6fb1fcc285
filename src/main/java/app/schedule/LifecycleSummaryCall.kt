/*
 * When invoked, it fetches the current org's customer lifecycle summary with a GET and passes the
 * response, with the state holder, to setLifecycleSummary.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

private class LifecycleSummaryCall(
    private val state: MutableState<JsonObject?>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        setLifecycleSummary(
            state,
            AttendanceApi.get(
                "api/crm/orgs/" + AttendanceApi.currentOrgId() + "/customers/lifecycle/summary"
            )
        )
    }
}
