/*
 * Draws a bar chart of monthly totals from JSON objects, one clickable column per entry, with each
 * bar scaled against barMax. The shared monthState holds the selected month. Each column compares
 * its own month with readMonth to decide whether it is highlighted, and a click calls setMonth.
 * The chart therefore both shows and changes the selection for any other composable that reads the
 * same state.
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.CardBlock
import app.schedule.getDouble
import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

@Composable
fun TrendChartItem(items: List<JsonObject>, barMax: Double, monthState: MutableState<String>) {
    CardBlock {
        Text(
            text = "近 6 月趋势",
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = "合计（元）：基本工资 + 提成，点柱子切换月份",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
        // A fixed 150dp row aligned to the bottom keeps every bar on a common baseline.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp).height(150.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            for (item in items) {
                val trendMonth = item.getFirstNonBlankString("month")
                // Bar height as a share of barMax, never below 2%
                val barWeight = (item.getDouble("total_fen") / barMax).coerceIn(0.0, 1.0)
                    .toFloat().coerceAtLeast(0.02f)
                // This flag drives both the bar color and the bold month label.
                val active = trendMonth == monthState.readMonth()
                // weight(1f) gives every column an equal share of the width. The whole column is
                // the click target, not just the bar.
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight().clickable {
                        // Writing the state recomposes the readers of monthState, which moves the
                        // highlight to this column.
                        monthState.setMonth(trendMonth)
                    },
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The label converts fen to yuan and truncates toward zero, so 123456 fen
                    // shows as "¥1234".
                    Text(
                        text = "¥${(item.getDouble("total_fen") / 100.0).toLong()}",
                        fontSize = 9.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // The bar height is 100dp times the weight. A total of 3000 fen against a
                    // barMax of 6000 gives 0.5, which draws a 50dp bar. A zero total still draws a
                    // 2dp bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((100 * barWeight).dp)
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(
                                if (active) gradientB.first else gradientD.second
                            ),
                    )
                    // The label keeps only the text after the last '-' and drops its leading
                    // zeros, so a month ending in "-03" shows as "3月".
                    Text(
                        text = "${trendMonth.substringAfterLast('-').trimStart('0')}月",
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 11.sp,
                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
    }
}
