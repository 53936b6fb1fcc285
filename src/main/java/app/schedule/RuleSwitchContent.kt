/*
 * Switch bound to a rule's enabled flag. Toggling goes to a RuleToggleHandler, remembered per
 * asyncState, requestState and rule, and the switch is disabled while asyncState reports a running
 * action.
 */
package app.schedule

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject

internal class RuleSwitchContent(
    private val rule: JsonObject,
    private val asyncState: AsyncActionState,
    private val requestState: RequestState
) {
    @Composable
    operator fun invoke() {
        // The checked state comes straight from the rule JSON, so the switch changes only when it
        // is recomposed with a rule whose flag differs.
        val enabled = rule.getBooleanOrFalse("enabled")
        val running = asyncState.isRunning()
        val onToggle = remember(asyncState, requestState, rule) {
            RuleToggleHandler(asyncState, requestState, rule)
        }

        Switch(
            checked = enabled,
            onCheckedChange = onToggle,
            enabled = !running
        )
    }
}
