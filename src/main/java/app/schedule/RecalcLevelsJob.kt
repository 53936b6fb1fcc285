/*
 * Posts a non-dry-run customer level recalculation for the current organization, then passes a
 * message built from the response's changed count to result.setMessage.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

class RecalcLevelsJob(
    private val result: MutableState<String?>
) {
    suspend fun runSuspended() {
        val orgId = AttendanceApi.currentOrgId()
        val body = jsonObjectOf("dry_run" to false)
        val resp: JsonObject = AttendanceApi.post("api/crm/orgs/$orgId/customers/levels/recalc", body)
        result.setMessage("已重算：${resp.getInt("changed")} 位客户等级已更新")
    }
}
