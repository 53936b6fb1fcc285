/*
 * Renders the rule list header with the total staff count read from the loaded response.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

class RuleHeaderItem(
    private val state: RequestState
) {
    @Composable
    fun LazyItemScope.renderHeader() {
        // The cast throws unless the request value is a JsonObject.
        HintText("共 ${(state.value as JsonObject).int("total_staff")} 位员工，按规则分配打卡人员。")
    }
}
