/*
 * Builds the promotion summary as a 2x2 grid: two rows, each split into equal halves by weight 1.
 * Three cells show invite counts, total commission and the withdrawable balance from the DTO. The
 * fourth slot hosts BalanceHeroCard inside a Card. The boolean state is not read here and is only
 * passed through to BalanceHeroCard.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmevex.work.core.net.PromoOverviewDto

class PromotionOverviewItem(
    private val dto: PromoOverviewDto,
    private val state: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The headline count sums both levels, so an inviteCount of 3 and an inviteCountL2
                // of 5 show 8, while the subtitle keeps the split.
                KpiCell(
                    title = "已邀请好友",
                    value = "${dto.inviteCount + dto.inviteCountL2} 人",
                    subtitle = "一级 ${dto.inviteCount} 人 · 二级 ${dto.inviteCountL2} 人",
                    modifier = Modifier.weight(1f)
                )
                KpiCell(
                    title = "累计佣金",
                    value = formatYuanAmount(dto.totalCommissionFen),
                    subtitle = "好友消费获得",
                    modifier = Modifier.weight(1f)
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only this cell passes highlight = true; the other two KpiCell calls omit it.
                KpiCell(
                    title = "可提现余额",
                    value = formatYuanAmount(dto.balanceFen),
                    subtitle = "已提现 ${formatYuanAmount(dto.totalWithdrawnFen)}",
                    modifier = Modifier.weight(1f),
                    highlight = true
                )
                Card(modifier = Modifier.weight(1f)) {
                    // `this` is the Card's ColumnScope, handed to BalanceHeroCard's invoke as its
                    // scope.
                    BalanceHeroCard(dto = dto, state = state)(this)
                }
            }
        }
    }
}
