/*
 * Renders one record of a generic entity list as a row titled by its name, with a subtitle built
 * from its other fields and a click that selects it.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject

internal class EntityItemContent(
    private val rows: List<JsonObject>,
    private val fieldDefs: List<JsonObject>,
    private val fields: EntityCrudFields,
    private val selectedRecord: MutableState<JsonObject?>
) {

    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        val row = rows[index]
        // Skips the name and remark fields and any blank values, so a city of Oslo and a blank
        // phone give only "City：Oslo"; the pairs are joined by two spaces.
        val subtitle = fieldDefs
            .filter { field -> field.optNonBlankString("name") !in listOf("name", "remark") }
            .mapNotNull { field ->
                val key = field.optNonBlankString("name")
                val rawValue = row.optNonBlankString(key)
                if (rawValue.isBlank()) return@mapNotNull null
                val label = field.optNonBlankString("label")
                // Ref fields go through resolveRefLabel instead of showing the stored value.
                val displayValue = if (field.optNonBlankString("type") == "ref") {
                    resolveRefLabel(fields, field, rawValue)
                } else {
                    rawValue
                }
                "$label：$displayValue"
            }
            .joinToString("  ")
        RowItem(
            row.optNonBlankString("name"),
            subtitle,
            onClick = remember(row) { { setSelectedRecord(selectedRecord, row) } }
        )
    }
}
