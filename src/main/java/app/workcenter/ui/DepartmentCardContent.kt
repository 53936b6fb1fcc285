/*
 * Renders the department card: a title, a small gap, then store and department rows read from a
 * profile that may be null.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.admin.KvLine
import app.workcenter.admin.str
import kotlinx.serialization.json.JsonObject

class DepartmentCardContent(
    private val profile: JsonObject?,
) {
    @Composable

    fun content(card: ColumnScope) {
        Text("部门岗位", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(4.dp))
        // A null profile gives empty text in both rows, so the card still renders with blank
        // values instead of failing.
        KvLine("所属门店", profile?.str("store_name") ?: "")
        KvLine("部门", profile?.str("dept_name") ?: "")
    }
}
