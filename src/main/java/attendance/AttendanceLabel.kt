/*
 * Draws an icon whose content description is the label string, so accessibility services read the
 * label but it is not shown; invoke renders it.
 */
package attendance

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class AttendanceLabel(
    private val icon: ImageVector,
    private val label: String
) {

    @Composable
    private fun drawLabel() {
        Icon(
            imageVector = icon,
            contentDescription = label
        )
    }

    @Composable
    operator fun invoke() {
        drawLabel()
    }
}
