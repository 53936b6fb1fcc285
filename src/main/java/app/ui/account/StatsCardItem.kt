/*
 * Draws one card with three equal-width stat cells for a period: cost, request count and tokens.
 * Each value is passed to recomposeStatCell as a label, a display string and a weight modifier.
 */
package app.ui.account

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * 时间段消耗 / 时间段请求 / tokens
 */
internal class StatsCardItem(
    private val cost: Double,
    private val requests: Long,
    private val tokens: Long
) {
    
    @Composable
    fun renderContent(item: LazyItemScope) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            ) {
                // Each cell gets weight(1f), so the row splits evenly into thirds. Cost uses two
                // decimals under Locale.CHINA, while tokens go through formatCompactCountValue.
                recomposeStatCell("消费金额（元）", String.format(Locale.CHINA, "%.2f", cost), Modifier.weight(1f))
                recomposeStatCell("请求次数", requests.toString(), Modifier.weight(1f))
                recomposeStatCell("Tokens", formatCompactCountValue(tokens), Modifier.weight(1f))
            }
        }
    }
    
}
