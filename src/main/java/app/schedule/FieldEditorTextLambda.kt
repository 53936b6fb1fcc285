/*
 * Wraps a fixed string as a composable lambda that shows it as Text.
 */
package app.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FieldEditorTextLambda(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        Text(text)
    }
}
