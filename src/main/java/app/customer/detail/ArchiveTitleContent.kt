/*
 * Renders one archive record entry: a title, the full content only when it is not blank, and a
 * gray footer with a date and an attachment marker.
 */
package app.customer.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.workcenter.ui.formatDate
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** 档案 · 记录 */
class ArchiveTitleContent(
    private val entry: JsonObject,
) {
    @Composable
    fun renderArchiveTitle() {
        Text(getString(entry, "title"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        if (getString(entry, "full_content").isNotBlank()) Text(getString(entry, "full_content"), fontSize = 13.sp)
        // Entries are counted only when file_urls is a JSON array; any other shape counts as zero.
        val atts = (entry["file_urls"] as? JsonArray)?.size ?: 0
        val timeMs = getNumber(entry, "record_at").takeIf { it > 0 } ?: getNumber(entry, "created_at")
        // The attachment marker shows when the file_urls array is non-empty or the single file_url
        // field is not blank, so either storage form triggers it.
        Text(
            formatDate(timeMs) + (if (atts > 0 || getString(entry, "file_url").isNotBlank()) "  📎 有附件" else ""),
            color = Color.Gray,
            fontSize = 11.sp,
        )
    }
}
