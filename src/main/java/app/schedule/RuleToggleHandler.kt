/*
 * Enables or disables a rule by sending its whole row back with "enabled" replaced. The call runs
 * through the async state, which shows the matching message and reloads the request on success.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

class RuleToggleHandler(
    private val async: AsyncActionState,
    private val request: RequestState,
    private val row: JsonObject
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        async.run(
            success = if (enabled) "规则已启用" else "规则已停用",
            onSuccess = { request.load() }
        ) {
            val payload = row.toMutableMap().apply {
                // Id, org, timestamp and member-count fields are left out of the body; the id
                // still goes in the path.
                listOf("rule_id", "org_id", "created_at", "updated_at", "member_count").forEach { remove(it) }
                this["enabled"] = enabled.jsonElement()
            }
            AttendanceApi.put("${apiCurrentDate()}/attendance-rules/${row.text("rule_id")}", JsonObject(payload))
        }
    }
}
