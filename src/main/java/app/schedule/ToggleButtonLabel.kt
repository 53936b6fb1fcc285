/*
 * Shows 停用 when disabled is true, otherwise 启用.
 */
package app.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ToggleButtonLabel(private val disabled: Boolean) {
    @Composable
    fun renderLabel() {
        Text(if (disabled) "停用" else "启用")
    }
}
