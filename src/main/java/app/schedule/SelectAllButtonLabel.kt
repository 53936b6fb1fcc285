/*
 * Picks the select-all button caption at 12 sp, switching to the cancel text when everything is
 * already selected.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class SelectAllButtonLabel(
    private val allSelected: Boolean
) {

    @Composable
    fun buttonLabel(scope: RowScope) {
        Text(if (allSelected) "取消全选" else "全选", fontSize = 12.sp)
    }
}
