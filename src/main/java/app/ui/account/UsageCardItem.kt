/*
 * Draws one card with the account's cumulative totals from the DTO. It shows spend to two decimals
 * and the request count as two stat cells through recomposeStatCell.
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
import com.garmevex.work.core.net.ModelUserInfoDto
import java.util.Locale

/**
 * 用量：总消耗、总请求
 */
internal class UsageCardItem(
    private val dto: ModelUserInfoDto
) {
    
    @Composable
    fun renderContent(item: LazyItemScope) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            ) {
                // Both cells take weight(1f), so each gets half the row. Spend uses Locale.CHINA,
                // so a value of 3.5 shows as "3.50".
                recomposeStatCell("累计消耗（元）", String.format(Locale.CHINA, "%.2f", dto.usedBalance), Modifier.weight(1f))
                recomposeStatCell("累计请求", dto.requestCount.toString(), Modifier.weight(1f))
            }
        }
    }
    
}
