/*
 * Draws the content of the create button. It shows a small spinner while ScheduleScreens.isEditing
 * reports true for the shared editing flag, and the create text otherwise, so the label follows
 * that flag on every recomposition.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CreateButtonLabel(
    private val editing: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) = Content()

    @Composable
    private fun Content() =
        if (ScheduleScreens.isEditing(editing)) {
            // The fixed 16dp size keeps the spinner about as tall as the text it replaces.
            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
            Text("创建")
        }
}
