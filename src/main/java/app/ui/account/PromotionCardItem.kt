/*
 * Draws the promotion-program card. A header row holds the title and, when a level is known, the
 * current level with an upgrade button; a paragraph listing the commission rates follows. The
 * level name and the upgrade label both use the caller's levelColor. The button only sets the
 * caller-owned showUpgrade flag to true and leaves any reaction to the caller.
 */
package app.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.PromoOverviewDto

@Composable
internal fun LazyItemScope.PromotionCard(dto: PromoOverviewDto, levelColor: Color, showUpgrade: MutableState<Boolean>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title column all the width the level column leaves over,
                // which pushes the level block to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    SectionTitle("推广奖励计划", MaterialTheme.colorScheme.onSurface)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = "邀请好友，共享收益", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
                // A blank levelName hides the whole level block, upgrade button included, so no
                // upgrade can be requested from this card then.
                if (dto.levelName.isNotBlank()) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = "当前等级", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                        Text(text = dto.levelName, color = levelColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        TextButton(
                            onClick = { showUpgrade.value = true },
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                        ) { UpgradeButtonLabel(levelColor).RenderButton() }
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "好友模型充值可获 ${dto.modelCommissionRatePercent}% 的一级佣金；好友再邀请的用户消费，您另获充值 ${dto.modelCommissionRatePercentL2}% 的二级佣金（套餐佣金：一级 ${dto.commissionRatePercent}% / 二级 ${dto.commissionRatePercentL2}%），佣金随时可申请提现。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 18.sp,
            )
        }
    }
}
