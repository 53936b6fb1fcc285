/*
 * Shows a single tab label string as plain Text, used as a chip label.
 */
package app.ui.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class PromotionTabLabel(
    private val label: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = label)
    }
}
