/*
 * Draws one template row in a lazy list: a name, a subtitle joining trigger text with task count,
 * and an enabled switch. Toggling posts the switch's new value for that template_id through the
 * shared action state. Tapping the row stores the template object in state.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal class TaskGroupItemContent(
    private val groups: List<JsonObject>,
    private val scope: AsyncActionState,
    private val request: RequestState,
    private val basePath: String,
    private val state: MutableState<JsonObject?>
) {
    @Composable
    fun item(lazyItemScope: LazyItemScope, index: Int) {
        // groups[index] throws if the lazy list passes an index outside the list.
        val group = groups[index]
        val groupName = JsonUtils.getFirstNonBlankString(group, "name")
        val groupSubtitle = "${JsonUtils.getFirstNonBlankString(group, "trigger_text")} · 已派发 ${JsonUtils.getInt(group, "task_count")} 条"
        RowItem(groupName, groupSubtitle, {
            // The switch shows the stored enabled flag, which is false when absent, rather than
            // keeping a local toggle state.
            val enabled = JsonUtils.getBooleanOrFalse(group, "enabled")
            Switch(enabled, {
                // Success or failure, the list is reloaded, so the switch shows the server's value.
                scope.run(onSuccess = request::load, onError = request::load) {
                    AttendanceApi.post(
                        "$basePath/templates/${JsonUtils.getFirstNonBlankString(group, "template_id")}/enabled",
                        JsonUtils.jsonObjectOf("enabled" to it)
                    )
                }
            })
        }, onClick = { TaskScreens.applyJsonValue(state, group) })
    }
}
