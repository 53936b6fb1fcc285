/*
 * Deletes one attendance rule by id through the date-prefixed rules path.
 */
package app.schedule

class DeleteRuleAction(
    private val ruleId: String
) {
    suspend fun invokeCreated() {
        AttendanceApi.delete("${apiCurrentDate()}/attendance-rules/$ruleId")
    }
}
