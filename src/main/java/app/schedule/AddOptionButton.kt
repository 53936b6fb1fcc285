/*
 * Renders a padded text button inside a lazy list item that, when clicked, passes the held Boolean
 * state and true to markChecked; its label comes from ApprovalComposables.addControlButton through
 * slot.
 */
package app.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AddOptionButton(
    private val state: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.renderAddButton() {
        TextButton(
            onClick = { markChecked(state, true) },
            modifier = Modifier.padding(horizontal = 8.dp),
            content = slot(ApprovalComposables.addControlButton),
        )
    }
}
