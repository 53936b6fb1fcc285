/*
 * Draws a fixed 12 sp text label for an upgrade button in the color supplied at construction.
 */
package app.ui.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal class UpgradeButtonLabel(private val color: Color) {
    @Composable
    fun RenderButton() {
        Text("升级等级", fontSize = 12.sp, color = color)
    }
}
