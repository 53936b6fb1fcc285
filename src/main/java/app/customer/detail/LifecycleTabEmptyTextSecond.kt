/*
 * Same as the first empty-text class: muted 13sp text, or the built-in default message when text
 * is null.
 */
package app.customer.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class LifecycleTabEmptyTextSecond(
    private val text: String?,
) {
    @Composable
    fun contentSecond() {
        Text(text ?: "该客户暂无生命周期记录", color = mutedColor(), fontSize = 13.sp)
    }
}
