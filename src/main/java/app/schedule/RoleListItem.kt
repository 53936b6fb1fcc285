/*
 * Renders one role row of a lazy list: the role name, a summary of its app labels and permission
 * count, and a system tag for system roles. App ids are resolved against the getEntityGroups pairs
 * by their first element.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject

internal class RoleListItem(
    private val items: List<JsonObject>,
    private val roleState: MutableState<JsonObject?>
) {
    @Composable
    fun itemContent(item: LazyItemScope, index: Int) {
        val row = items[index]
        val isSystem = getBooleanOrFalse(row, "is_system")
        val appIds = row.getStringList("app_ids")
        // Labels of the role's apps, in the role's order; unknown ids are skipped
        val appLabels = appIds.mapNotNull { appId ->
            getEntityGroups().firstOrNull { it.first == appId }?.second
        }
        val name = getFirstNonBlankString(row, "name")
        val permissionCount = row.getStringList("permission_codes").size
        // With labels A and B and three permission codes the text is "A、B · 3 项权限"; with no labels
        // it is just "3 项权限".
        val scope = if (appLabels.isEmpty()) "" else "${
            appLabels.joinToString("、")
        } · "
        val text = "$scope${permissionCount} 项权限"
        val tags = if (isSystem) listOf("系统") else emptyList()
        // System roles get no click handler. Other roles get a RemoveAppAction, remembered per row
        // object.
        rowItem(name, text, tags = tags, onClick = if (!isSystem) remember(row) {
            RemoveAppAction(
                row,
                roleState
            )
        } else null)
    }

}
