/*
 * Draws an option's display text with a check mark when slaUnit holds this exact pair. Both parts
 * must match, so an option with the same label but a different second value stays unmarked.
 */
package app.customer.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

internal class RoleOptionLabel(
    private val option: Pair<String, String>,
    private val slaUnit: MutableState<Any?>,
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = option.first + if (slaUnit.value == option) " ✓" else "",
            fontSize = 12.sp,
        )
    }
}
