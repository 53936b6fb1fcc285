/*
 * Renders one archive snapshot entry as a date-and-note line above a single gray line holding the
 * entry's url.
 */
package app.customer.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.workcenter.ui.formatDate
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

/** 档案 · 快照 */
class ArchiveNoteContent(
    private val entry: JsonObject,
) {
    @Composable
    fun renderArchiveNote() {
        // Falls back to created_at when taken_at is not positive.
        val takenAt = getNumber(entry, "taken_at").takeIf { it > 0 } ?: getNumber(entry, "created_at")
        // Blank parts are dropped before joining, so a blank note leaves just the date with no
        // trailing separator.
        Text(listOf(formatDate(takenAt), getString(entry, "note")).filter { it.isNotBlank() }.joinToString("  "), fontSize = 13.sp)
        Text(getString(entry, "url"), color = Color.Gray, fontSize = 11.sp, maxLines = 1)
    }
}
