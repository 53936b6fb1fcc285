/*
 * Renders the location button's label: a locating text while AttendanceScreens.isLocationFlagSet
 * reports the shared state set, otherwise a use-current-location text.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LocEditButtonContent(private val state: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // ButtonContent
        Text(if (AttendanceScreens.isLocationFlagSet(state)) "定位中…" else "📍 使用当前位置")
    }
}
