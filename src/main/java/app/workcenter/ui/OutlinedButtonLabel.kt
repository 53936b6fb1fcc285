/*
 * Draws a button label in a row and falls back to 选择成员 when label is empty or only whitespace.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class OutlinedButtonLabel(private val label: String) {
    @Composable
    fun RowScope.drawLabel() {
        Text(label.ifBlank { "选择成员" })
    }
}
