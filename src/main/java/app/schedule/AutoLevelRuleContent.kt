/*
 * Shows a row saying whether the level_auto block of the request value has enabled set, and a tap
 * turns the shared auto-level flag on.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.serialization.json.JsonObject

class AutoLevelRuleContent(private val request: RequestState, private val enabledFlag: MutableState<Boolean>) {
    @Composable
    fun renderAutoRule(item: androidx.compose.foundation.lazy.LazyItemScope) {
        // A missing or non-object level_auto gives null, which falls through to the not-enabled
        // text.
        val automation = (request.value as JsonObject)["level_auto"] as? JsonObject
        val enabledText = if (automation?.getBooleanOrFalse("enabled") == true) "已启用" else "未启用"
        RowItem(
            "自动分级规则", enabledText,
            onClick = { enableAutoLevel(enabledFlag) },
        )
    }

    private fun enableAutoLevel(enabledFlag: MutableState<Boolean>) = setAutoLevelFlag(enabledFlag, true)
}
