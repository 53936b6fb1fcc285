/*
 * Fills the row content of a save button. While the saving holder reports loading, it shows a
 * small 16dp spinner in place of the 保存 label; otherwise it shows the label. Nothing else is
 * drawn.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class LoadingButtonContent(private val saving: ValueHolder) {
    @Composable
    fun RowScope.drawButtonLabel() {
        if (isLoadingFlag(saving)) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
            Text("保存")
        }
    }
}
