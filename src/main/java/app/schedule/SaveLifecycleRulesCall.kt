/*
 * Saves lifecycle_rules with a PUT to rulesPath. The enabled flag, the dormant and churn day
 * counts and the activity bases are each taken from their state holders through the matching read
 * functions.
 */
package app.schedule

import androidx.compose.runtime.MutableState

private class SaveLifecycleRulesCall(
    private val enabled: MutableState<Boolean>,
    private val dormantDays: MutableState<String>,
    private val churnDays: MutableState<String>,
    private val activityBases: MutableState<Set<String>>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The set of activity bases is sent as a list, in the set's iteration order and with no
        // duplicates.
        AttendanceApi.put(
            rulesPath(),
            jsonObjectOf(
                "lifecycle_rules" to jsonObjectOf(
                    "enabled" to readLifecycleEnabled(enabled),
                    "dormant_days" to readDormantDays(dormantDays).parseDays(),
                    "churn_days" to readChurnDays(churnDays).parseDays(),
                    "activity_bases" to readActivityBases(activityBases).toList(),
                )
            )
        )
    }
}
