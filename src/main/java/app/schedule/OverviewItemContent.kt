/*
 * Draws the overview card as a row of five stat cells for region, store, department, member and
 * unassigned counts.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.JsonObject

internal class OverviewItemContent(
    private val regions: List<JsonObject>,
    private val storeCount: Int,
    private val departmentCount: Int,
    private val state: RequestState
) {

    @Composable
    fun itemContent(scope: LazyItemScope) {
        CardBlock() {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The region count is the list size, while the store and department counts arrive
                // already computed.
                StatCell("区域", regions.size.toString())
                StatCell("门店", storeCount.toString())
                StatCell("部门", departmentCount.toString())
                // state.value must already hold a JsonObject here, because the cast throws
                // otherwise; both member figures come from that same object.
                StatCell("成员", getInt(state.value as JsonObject, "total_members").toString())
                StatCell("未分配", getInt(state.value as JsonObject, "unassigned_member_count").toString())
            }
        }
    }
}
