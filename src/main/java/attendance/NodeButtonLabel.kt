/*
 * Renders the label string as Text in primaryColor; invoke needs a RowScope, such as a Row content
 * receiver, and forwards it.
 */
package attendance

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class NodeButtonLabel(private val label: String) {

    @Composable
    private fun drawButtonLabel(scope: RowScope) {
        Text(
            text = label,
            color = primaryColor
        )
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        drawButtonLabel(scope = scope)
    }
}
