/*
 * Draws a dialog button's label as Text, in the theme's error colour when danger is set and in its
 * primary colour otherwise. The RowScope argument is unused.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ConfirmDialogButtonLambda(
    private val text: String,
    private val danger: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        Text(
            text,
            color = if (danger) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        )
    }
}
