/*
 * Summarizes the current selection for a picker row. In user mode it shows the chosen user ids,
 * otherwise the chosen role ids, each by its display name. When nothing is chosen, it shows a
 * prompt.
 */
package app.customer.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.schedule.getStringList
import kotlinx.serialization.json.JsonObject

internal class RoleSummaryContent(
    private val config: JsonObject,
    private val isUserMode: MutableState<Boolean>,
    private val userIds: MutableState<Set<String>>,
    private val userOptions: List<Pair<String, String>>,
    private val roleIds: MutableState<Set<String>>,
    private val roleOptions: List<Pair<String, String>>,
) {
    @Composable
    fun RowScope.Content() {
        // Selected ids shown by their display names, falling back to the id itself.
        val summary = if (isUserMode.value) {
            // Each id is found by a linear search of the options. An id with no matching option,
            // such as "u9", is shown as "u9".
            userIds.value.map { id ->
                userOptions.find { it.first == id }?.second ?: id
            }
        } else {
            roleIds.value.map { id ->
                roleOptions.find { it.first == id }?.second ?: id
            }
        }
        Text(
            text = when {
                summary.isEmpty() && isUserMode.value -> "选择员工"
                // An empty role selection lists the default_roles that apply when none is chosen.
                // Whatever text is shown is capped at two lines.
                summary.isEmpty() -> "选择岗位（不选 = 标准岗位：${config.getStringList("default_roles").joinToString("、")}）"
                else -> summary.joinToString("、")
            },
            fontSize = 13.sp,
            maxLines = 2,
        )
    }
}
