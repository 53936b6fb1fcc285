/*
 * Renders one template as a row. Its subtitle summarises the field count, approval levels and
 * visibility, and its action hands the template to the shared preview state.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject

internal class TemplateListItems(
    private val items: List<JsonObject>,
    private val state: MutableState<JsonObject?>,
) {
    @Composable
    fun renderTemplate(item: LazyItemScope, index: Int) {
        val template = items[index]
        // Fields of type note are left out of the count, and a missing fields list counts as 0.
        // For example, types text, note and date give 2.
        val fieldCount = template.getObjectList("fields")?.count { field ->
            field.getFirstNonBlankString("type") != "note"
        } ?: 0
        // flow must be a JSON object holding a nodes list; anything else yields 0 levels.
        val nodeCount = template["flow"]?.let { it as? JsonObject }?.getObjectList("nodes")?.size ?: 0
        val visibleCount = template.getStringList("visible_user_ids").size
        RowItem(
            title = template.getFirstNonBlankString("name"),
            subtitle = "$fieldCount 个填写项 · $nodeCount 级审批 · ${if (visibleCount > 0) "$visibleCount 人可见" else "全公司可见"}",
            actions = listOf(if (template.getFirstNonBlankString("status") == "enabled") "启用" else "停用"),
            onAction = remember(template) { TemplateOpenAction(template, state) },
        )
    }
}
