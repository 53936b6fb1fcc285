/*
 * Renders one archive material entry from a JSON object as two text lines: a name, quantity and
 * unit line, then a gray line with certificate status, a date and an optional note.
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
import kotlinx.serialization.json.JsonObject

/** 档案 · 物料 */
class ArchiveItemContent(
    private val entry: JsonObject,
) {
    @Composable
    fun renderArchiveItem() {
        Text(
            getString(entry, "item_name") + "  ×" + getString(entry, "qty") + getString(entry, "unit"),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // The certificate flag counts as complete when it is stored either as the number 1 or as
        // the string "true"; any other value shows 缺失.
        val certs = if (getNumber(entry, "certs_ok") == 1.0 || getString(entry, "certs_ok") == "true") "齐全" else "缺失"
        // Uses used_at when it is positive; otherwise it falls back to created_at.
        val timeMs = getNumber(entry, "used_at").takeIf { it > 0 } ?: getNumber(entry, "created_at")
        val note = getString(entry, "note").ifBlank { null }
        val noteSuffix = if (note != null) " · " + note else ""
        Text(
            text = "三证" + certs + " · " + formatDate(timeMs) + noteSuffix,
            color = Color.Gray,
            fontSize = 12.sp,
        )
    }
}
