/*
 * Renders task statistics as a row of four equally weighted KPI tiles, plus a warning banner when
 * some tasks have no due date. Today's count comes from doneToday in the constructor. The weekly,
 * total, rate and undated figures are read from the JSON in statsState, and reading
 * statsState.value during composition redraws the item when stats reload. When stats are null,
 * counts show 0 and the rate shows a dash.
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.getDouble
import app.schedule.getInt
import kotlinx.serialization.json.JsonObject

internal class TaskStatsItem(
    private val statsState: MutableState<JsonObject?>,
    private val doneToday: Int
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) = RenderStats()

    private @Composable
    fun RenderStats() {

        val stats = statsState.value
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                TaskKpi(label = "今日完成", value = doneToday.toString(), modifier = Modifier.weight(1f))
                TaskKpi(label = "本周完成", value = (stats?.getInt("week_done") ?: 0).toString(), modifier = Modifier.weight(1f))
                TaskKpi(label = "累计完成", value = (stats?.getInt("total_done") ?: 0).toString(), modifier = Modifier.weight(1f))
                TaskKpi(
                    label = "完成率",
                    value = stats?.getDouble("completion_rate")?.let { "${it.toBigDecimal().movePointRight(2).toInt()}%" } ?: "—",
                    modifier = Modifier.weight(1f)
                )
            }
            // A null stats object counts as zero undated tasks, so the banner is hidden.
            val undatedCount = stats?.getInt("undated_count") ?: 0

            // Reminder for tasks that still have no due date
            if (undatedCount > 0) Text(
                text = "还有 $undatedCount 件待办未设截止日期，请尽快补填",
                modifier = Modifier.fillMaxWidth()
                    .background(WorkCenterPages.toneColor("warn").copy(alpha = 0.12f), RoundedCornerShape(10.dp))
                    .padding(10.dp), color = WorkCenterPages.toneColor("warn"), fontSize = 12.sp
            )
        }
    }
}
