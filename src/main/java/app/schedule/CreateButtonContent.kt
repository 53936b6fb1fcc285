/*
 * Shows a button caption made of a fixed Chinese "create" prefix followed by the label.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class CreateButtonContent(
    private val label: String
) {
    @Composable
    fun content(scope: RowScope) {
        Text("新建" + label)
    }
}
