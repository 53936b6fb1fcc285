/*
 * Saves the assignment rules with a PUT to rulesPath, nested under assign_rules. Each field is
 * read from its state holder through a matching read function, and the four day counts pass
 * through parseDays before they are sent.
 */
package app.schedule

import androidx.compose.runtime.MutableState

private class SaveAssignRulesCall(
    private val autoPoolDesc: MutableState<String>,
    private val autoReleaseEnabled: MutableState<Boolean>,
    private val noVisitDays: MutableState<String>,
    private val noDealDays: MutableState<String>,
    private val noFollowDays: MutableState<String>,
    private val newProtectDays: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The body carries only the assign_rules section, so this request sends none of the other
        // rule sections.
        AttendanceApi.put(
            rulesPath(),
            jsonObjectOf(
                "assign_rules" to jsonObjectOf(
                    "auto_pool_desc" to readAutoPoolDesc(autoPoolDesc),
                    "auto_release_enabled" to readAutoReleaseEnabled(autoReleaseEnabled),
                    "no_visit_days" to readNoVisitDays(noVisitDays).parseDays(),
                    "no_deal_days" to readNoDealDays(noDealDays).parseDays(),
                    "no_follow_days" to readNoFollowDays(noFollowDays).parseDays(),
                    "new_protect_days" to readNewProtectDays(newProtectDays).parseDays(),
                )
            )
        )
    }
}
