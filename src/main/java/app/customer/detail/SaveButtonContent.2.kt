/*
 * Draws the save button's content. While isLoaded reports savingState as set, it shows a 16dp
 * progress spinner with a 2dp stroke; otherwise it shows the 保存 label.
 */
package app.customer.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 保存按钮内容（保存中显示转圈）。 */
private class SaveButtonContent(
    private val savingState: ValueHolder,
) {
    @Composable
    private fun RowScope.drawSaveButton() {
        if (isLoaded(savingState)) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
            Text("保存")
        }
    }
}
