/*
 * Fills the profile-edit save button's row with a 16dp spinner while updateState reports saving,
 * and with "保存" otherwise.
 */
package account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class EditProfileSaveButtonContent(private val updateState: AccountViewModel.UpdateState) {
    @Composable
    fun RowScope.renderButton() {
        // Must be called from inside a Row-based content lambda.
        if (updateState.saving) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        else Text("保存")
    }
}
