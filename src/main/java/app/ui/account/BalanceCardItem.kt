/*
 * Renders the balance card for a lazy list: a caption, the account balance from the DTO to two
 * decimals, and a full-width button. The card only reads the DTO and writes one shared flag.
 * Pressing the button sets dialogVisible to true, so whatever reads that MutableState recomposes
 * and reacts.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.ModelUserInfoDto
import java.util.Locale

/**
 * 当前余额卡片（包括：余额展示、按钮）
 */
internal class BalanceCardItem(
    private val dto: ModelUserInfoDto,
    private val dialogVisible: MutableState<Boolean>
) {
    
    /**
     * The layout is a single centred column, so the caption, amount and button stack vertically
     * and share the card's width.
     */
    @Composable
    fun renderContent(item: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "当前余额（元）",
                    fontSize = 13.sp,
                    color = MaterialTheme.colors.onSurface
                )
                Spacer(Modifier.height(6.dp))
                // Locale.CHINA fixes the number format instead of following the device locale, so
                // a balance of 3.5 shows as "3.50".
                Text(
                    text = String.format(Locale.CHINA, "%.2f", dto.balance),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colors.primary
                )

                Spacer(Modifier.height(14.dp))

                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { reloadBalance(dialogVisible) }
                ) {
                    Text(text = "充值")
                }
            }
        }
    }

    /**
     * Only ever sets the flag to true. Nothing in this class sets it back to false, so repeated
     * taps keep it true and resetting it is left to whoever holds the state.
     */
    private fun reloadBalance(dialogVisible: MutableState<Boolean>) { dialogVisible.value = true }
}
