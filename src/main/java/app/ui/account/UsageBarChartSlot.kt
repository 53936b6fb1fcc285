/*
 * Draws a card holding a titled bar chart of usage points on a Compose canvas, with axis labels
 * under it and an optional peak line. BarChart takes the peak as the largest point value and its
 * colours from the Material theme, then passes everything to UsageBarChart. UsageBarChart lays out
 * the header, canvas, labels and peak text, and calls drawBars inside the canvas draw block. Bar
 * heights are scaled against that shared peak, so the tallest point fills the canvas less a 4dp
 * top margin.
 */
package app.ui.account

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private fun DrawScope.drawBars(
    points: List<UsageDataPoint>,
    zeroColor: Color,
    maxValue: Double,
    positiveColor: Color
) {
    // Coercing to one keeps the division from producing infinity when the list is empty; only the
    // baseline is drawn then.
    val slots = points.size.coerceAtLeast(1)
    val slotWidth = size.width / slots
    // Bars take 62% of their slot, capped at 28dp. For example, a 300px wide canvas with 24 points
    // gives 12.5px slots and 7.75px bars, so the cap does not apply.
    val targetBarWidth = (slotWidth * 0.62f).coerceAtMost(28.dp.toPx())
    drawLine(
        color = zeroColor,
        start = Offset(0f, size.height),
        end = Offset(size.width, size.height),
        strokeWidth = 1.dp.toPx()
    )
    // Each bar is scaled to value divided by maxValue of the canvas height minus 4dp; with a peak
    // of zero or below, every raw height is zero.
    points.forEachIndexed { index, point ->
        val rawHeight = if (maxValue > 0.0) ((point.value / maxValue) * (size.height - 4.dp.toPx())).toFloat() else 0f
        // Positive values get at least 2dp so tiny ones stay visible, while zero or negative
        // values become a flat 2dp stub drawn in the zero colour.
        val barHeight = if (point.value > 0.0) rawHeight.coerceAtLeast(2.dp.toPx()) else 2.dp.toPx()
        // Centres the bar in its slot; in the example above the 4.75px of slack is split evenly,
        // putting bar 0 at 2.375px.
        val left = index * slotWidth + (slotWidth - targetBarWidth) / 2f
        drawRoundRect(
            color = if (point.value > 0.0) positiveColor else zeroColor,
            topLeft = Offset(left, size.height - barHeight),
            size = Size(width = targetBarWidth, height = barHeight),
            cornerRadius = CornerRadius(2.dp.toPx())
        )
    }
}

@Composable
private fun UsageBarChart(
    title: String,
    points: List<UsageDataPoint>,
    maxValue: Double,
    zeroColor: Color,
    barColor: Color,
    formatPeak: (Double) -> String
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                // Picks the hourly wording only when exactly 24 points are given, and the daily
                // wording for any other count.
                Text(
                    "按${if (points.size == 24) "小时" else "天"} · 北京时间",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 11.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
            ) {
                drawBars(
                    points = points,
                    zeroColor = zeroColor,
                    maxValue = maxValue,
                    positiveColor = barColor
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Short series label every bar; longer ones only the first, middle and last bar.
                if (points.size <= 7) {
                    points.forEach { point ->
                        Text(
                            point.label,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // Labels the first, middle and last point in three equal-width cells aligned
                    // start, centre and end; with 8 points these are indices 0, 4 and 7.
                    listOf(0, points.size / 2, points.lastIndex).forEachIndexed { labelIndex, pointIndex ->
                        Text(
                            points[pointIndex].label,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 10.sp,
                            textAlign = when (labelIndex) {
                                0 -> TextAlign.Start
                                1 -> TextAlign.Center
                                else -> TextAlign.End
                            }
                        )
                    }
                }
            }
            // The peak line is hidden when the peak is zero or negative, which includes an empty
            // series coming from BarChart.
            if (maxValue > 0.0) {
                Text(
                    "峰值 ${formatPeak(maxValue)}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/** The model balance page's form of the chart: the peak is the highest point, the colours the theme's. */
@Composable
internal fun BarChart(title: String, points: List<ChartBucket>, formatValue: (Double) -> String) =
    UsageBarChart(
        title = title,
        points = points,
        maxValue = points.maxOfOrNull { it.value } ?: 0.0,
        zeroColor = MaterialTheme.colorScheme.surfaceVariant,
        barColor = MaterialTheme.colorScheme.primary,
        formatPeak = formatValue,
    )
