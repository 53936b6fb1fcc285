/*
 * Shows a fixed caption string as Compose Text at 12sp; calling the instance from a composable
 * draws it.
 */
package attendance

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class AttendanceCaption(private val caption: String) {
    @Composable
    private fun drawCaption() {
        Text(
            text = caption,
            fontSize = 12.sp
        )
    }

    @Composable
    operator fun invoke() {
        drawCaption()
    }
}
