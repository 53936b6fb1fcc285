/*
 * Draws one Text label for a shift: its name, then start_time and end_time joined by a hyphen
 * inside full-width parentheses, as name（start_time-end_time）.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

class ShiftButtonLabel(private val shift: JsonObject) {
    @Composable
    fun drawLabel(scope: RowScope) {
        Text(
            getFirstNonBlankString(shift, "name") + "（" +
                    getFirstNonBlankString(shift, "start_time") + "-" +
                    getFirstNonBlankString(shift, "end_time") + "）"
        )
    }
}
