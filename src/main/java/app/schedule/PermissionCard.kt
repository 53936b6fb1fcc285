/*
 * Renders two permission pickers through showShiftFormDialog, one for viewing and one for
 * operating the schedule. Each picker gets a title, an option list, the current value and a
 * callback that stores the choice. Below them, a hint appears when viewing is limited to self
 * while operating is set to all.
 */
package app.schedule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content for the view and operate permissions of the schedule
internal class PermissionCard(val viewPermission: MutableState<String>, val operatePermission: MutableState<String>) {
    @Composable
    operator fun invoke(scope: ColumnScope) { renderPermissionSettings(scope) }
    /**
     * A viewing choice is stored with setTitle2, while the current value is read with getTitle4.
     */
    private fun setViewPermission(viewPermission: MutableState<String>, it: String) { setTitle2(viewPermission, it) }
    private fun setOperatePermission(operatePermission: MutableState<String>, it: String) { setStatusText(operatePermission, it) }
    @Composable
    fun renderPermissionSettings(scope: ColumnScope) {
        showShiftFormDialog("查看日程表的权限", getHiddenList(), getTitle4(viewPermission), { setViewPermission(viewPermission, it) })
        showShiftFormDialog("操作日程表的权限", getOverdueList(), getStatusText(operatePermission), { setOperatePermission(operatePermission, it) })
        // Both values are read again after the dialogs, so the hint follows the current state.
        val viewVal = getTitle4(viewPermission); val opVal = getStatusText(operatePermission)
        if (viewVal == "self" && opVal == "all") {
            Text("提示：设为「只能查看自己的」后，成员看不到别人的日程，实际也就只能操作自己看得到的日程。", color = Color(0xFFB45309), fontSize = 12.sp, modifier = Modifier.padding(top=8.dp))
        }
    }
}
