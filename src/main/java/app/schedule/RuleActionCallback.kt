/*
 * Row click callback for one rule: invoking it passes the rule and the shared ruleState to
 * setRuleBody.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal class RuleActionCallback(
    private val rule: JsonObject,
    private val ruleState: MutableState<JsonObject?>
) : () -> Unit {
    override operator fun invoke() {
        setRuleBody(ruleState, rule)
    }
}
