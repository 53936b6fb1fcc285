/*
 * Draws the stats header as one row of three equal-width gradient KPI tiles. All three values come
 * in already computed through the constructor. The tiles show the pending count, the number of
 * entries in the approved list, and the total hours.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject

/**
 * Renders the stats KPI header row from the precomputed pending count,
 * approved list and total hours.
 */
class StatsSummaryRenderer(
    private val count: Int,
    private val approved: List<JsonObject>,
    private val totalHours: Double,
) {
    /**
     * The function is an extension on LazyItemScope, so it has to be called inside a lazy list
     * item.
     */
    @Composable
    fun LazyItemScope.renderStats() {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each tile gets weight(1f), so the three share the row width equally, with 10dp
            // between them.
            gradKpi(
                "待审批",
                "$count",
                "等待审批人处理",
                Color(0xFFF59E0B),
                Color(0xFFFBC66B),
                Modifier.weight(1f),
            )
            // The count shown here is the size of the approved list passed in.
            gradKpi(
                "已批准",
                "${approved.size}",
                "累计次数",
                Color(0xFF10B981),
                Color(0xFF5DD6AE),
                Modifier.weight(1f),
            )
            // totalHours is changed to seconds before formatting, so 7.5 hours goes in as 27000.0.
            gradKpi(
                "今年已休",
                WorkCenterPages.formatHours(0.0, totalHours * 3600),
                "已批准合计",
                Color(0xFF4F6EF7),
                Color(0xFF7B93FF),
                Modifier.weight(1f),
            )
        }
    }
}
