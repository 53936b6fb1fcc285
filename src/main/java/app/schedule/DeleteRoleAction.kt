/*
 * Deletes one role of the current organization through the admin roles endpoint, by its id.
 */
package app.schedule

internal class DeleteRoleAction(
    private val roleId: String
) {
    suspend fun runSuspend() {
        AttendanceApi.delete("api/org/admin/orgs/${currentOrgId()}/roles/$roleId")
    }

}
