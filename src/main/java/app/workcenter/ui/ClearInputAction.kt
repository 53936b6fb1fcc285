/*
 * Click action that hands updateRuleFilter an empty string when clear is set, and otherwise the
 * stored text.
 */
package app.workcenter.ui

import androidx.compose.runtime.MutableState

internal class ClearInputAction(
    private val clear: Boolean,
    private val text: String,
    private val ruleFilter: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
                updateRuleFilter(ruleFilter, if (clear) "" else text)
    }
}
