/*
 * Shows a small progress spinner while the flag is true and the save label otherwise. A button can
 * use it to show that saving is under way.
 */
package app.customer.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun SaveButtonContent(state: MutableState<Boolean>) {
    if (state.value) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    } else {
        Text("保存")
    }
}
