/*
 * Shows a chip label made of the given text followed by a ✕ mark, in 12sp type, and never reads
 * the row scope it receives.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class ClearChipContent(
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
                Text("$text ✕", fontSize = 12.sp)
    }
}
