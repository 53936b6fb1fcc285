/*
 * Shows a padded text button whose click sets the role-editor-open state to true. The button's
 * content is the deleteRoleButton taken from getOrgScreenSingletons.
 */
package app.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RoleSaveButtonItem(
    private val roleEditorOpen: MutableState<Boolean>
) {
    @Composable
    fun itemContent(item: LazyItemScope) {
        // The handler is remembered without keys, so it keeps the state object from the first
        // composition even if a different one is passed later.
        val onClick = remember { { selectAllRole(roleEditorOpen) } }
        val content = getOrgScreenSingletons().deleteRoleButton
        TextButton(
            onClick = onClick,
            modifier = Modifier.padding(8.dp),
            content = content
        )
    }

}

private fun selectAllRole(state: MutableState<Boolean>) {
    setRoleEditorOpen(state, true)
}
