/*
 * Calls AttendanceApi.delete for the current org's entityType entity whose id obj holds under key.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal suspend fun invokeFetch(
    entityType: String,
    obj: JsonObject,
    key: String
) {
    AttendanceApi.delete("api/data/orgs/${AttendanceApi.currentOrgId()}/entities/$entityType/${obj.optNonBlankString(key)}")
}
