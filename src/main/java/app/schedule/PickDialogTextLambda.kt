/*
 * Shows the given text as plain Text in a pick dialog's row slot. The RowScope argument is unused.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class PickDialogTextLambda(
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        Text(text)
    }
}
