/*
 * Supplies the content slot of a form dialog button, choosing between a spinner and the label by
 * the loading flag. That flag is fixed when the instance is built, so showing the other state
 * needs a new instance.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FormDialogContentLambda(
    private val loading: Boolean,
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        // While submitting, the button shows a small spinner instead of its label
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
            )
        } else {
            Text(text)
        }
    }
}
