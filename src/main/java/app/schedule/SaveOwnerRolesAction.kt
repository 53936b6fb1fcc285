/*
 * Sends the role list as owner_roles by PUT to the customer config path.
 */
package app.schedule

/** 保存 owner_roles 角色列表。 */
class SaveOwnerRolesAction(private val roles: List<String>) {
    suspend fun runSuspend() {
        val path = customerConfigPath()
        // Only the first role is marked primary, and every label is sent empty.
        val body = jsonObjectOf("owner_roles" to jsonObjectOf("roles" to roles.mapIndexed { i, id -> jsonObjectOf("role_id" to id, "label" to "", "primary" to (i == 0)) }))
        AttendanceApi.put(path, body)
    }
}
