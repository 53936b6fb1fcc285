/*
 * Renders a padded text button in a lazy list item that appends a new AccessRule to the shared
 * snapshot list, so composables reading that list recompose.
 */
package app.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AddStepButton(
    private val rules: SnapshotStateList<AccessRule>,
) {
    @Composable
    fun LazyItemScope.renderAddButton() {
        TextButton(
            onClick = { rules.add(AccessRule("users", "any", emptyList())) },
            modifier = Modifier.padding(horizontal = 8.dp),
            content = slot(ApprovalComposables.addApprovalNodeButton),
        )
    }
}
