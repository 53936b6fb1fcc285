/*
 * Renders a single-line, full-width text field bound to a role name state that lives outside this
 * class.
 */
package app.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RoleEditorFieldContent(
    private val roleName: MutableState<String>
) {

    @Composable
    fun roleNameRow(scope: LazyItemScope) {
        TextField(
            value = getRoleName(roleName),
            onValueChange = remember { { value: String -> setRoleName(roleName, value) } },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            label = OrgScreenSingletons.instance.getROLE_NAME_LABEL(),
            singleLine = true
        )
    }
}
