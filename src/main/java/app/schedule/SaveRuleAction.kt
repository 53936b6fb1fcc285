/*
 * Saves a rule body, creating or updating depending on whether the holder carries a rule id.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

class SaveRuleAction(
    private val body: JsonObject,
    private val holder: MutableState<JsonObject?>
) {
    suspend fun invokeCreated() {
        val ruleId = holder.value?.text("rule_id").orEmpty()
        // A null holder or a missing or blank rule_id both give a blank id, so the body is posted
        // as a new rule.
        if (ruleId.isBlank()) {
            AttendanceApi.post("${apiCurrentDate()}/attendance-rules", body)
        } else {
            // Otherwise the body replaces the existing rule under that id.
            AttendanceApi.put("${apiCurrentDate()}/attendance-rules/$ruleId", body)
        }
    }
}
