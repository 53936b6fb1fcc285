/*
 * Saves a role for the current organization. It builds a JSON body from the name, app ids and
 * permission codes, then creates the role with POST or updates the selected role with PUT.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal class SaveRoleAction(
    private val name: String,
    private val appIds: List<String>,
    private val permissionCodes: List<String>,
    private val selectedRole: MutableState<JsonObject?>
) {
    suspend fun runSuspend() {
        val orgId = currentOrgId()
        val nameKey = jsonObjectOf(
            "name" to name,
            "app_ids" to appIds,
            "permission_codes" to permissionCodes
        )
        val appIdsKey = getSelectedRoleRecord(selectedRole)?.let { getFirstNonBlankString(it, "role_id") }
        // A missing selected role, or one with a blank role_id, means create; otherwise the
        // role_id goes into the PUT path.
        if (appIdsKey.isNullOrBlank()) {
            AttendanceApi.post("api/org/admin/orgs/$orgId/roles", nameKey)
        } else {
            AttendanceApi.put("api/org/admin/orgs/$orgId/roles/$appIdsKey", nameKey)
        }

    }

}
