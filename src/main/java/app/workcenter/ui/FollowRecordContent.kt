/*
 * Renders one follow-up record as its content text, an optional extra line and a formatted
 * creation time.
 */
package app.workcenter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

private class FollowRecordContent(private val record: JsonObject, private val extra: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(getString(record, "content"), fontSize = 14.sp)
        // The extra line is emitted only when it has non-whitespace text, so a blank value adds no
        // Text at all.
        if (extra.isNotBlank()) {
            Text(extra, color = Color(0xFF1D4ED8), fontSize = 12.sp)
        }
        Text(formatDateTime(getNumber(record, "created_at")), color = Color.Gray, fontSize = 11.sp)
    }
}
