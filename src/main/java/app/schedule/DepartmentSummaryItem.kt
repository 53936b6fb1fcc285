package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

internal class DepartmentSummaryItem(
    private val department: JsonObject
) {

    @Composable
    fun itemContent(scope: LazyItemScope) {
        RowItem("　部门 · " + getJsonString(department, "name"), "　" + getInt(department, "member_count") + " 人")
    }
}
