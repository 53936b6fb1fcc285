/*
 * Shows a muted 13sp message for an empty lifecycle tab, falling back to a built-in default when
 * text is null.
 */
package app.customer.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class LifecycleTabEmptyText(
    private val text: String?,
) {
    @Composable
    fun content() {
        Text(text ?: "该客户暂无生命周期记录", color = mutedColor(), fontSize = 13.sp)
    }
}
