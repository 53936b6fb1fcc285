/*
 * Saves the given users as claim_rules.users with a PUT to rulesPath, sending the set as a list.
 */
package app.schedule

private class SaveClaimRulesCall(
    private val users: Set<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        AttendanceApi.put(
            rulesPath(),
            jsonObjectOf("claim_rules" to jsonObjectOf("users" to users.toList()))
        )
    }
}
