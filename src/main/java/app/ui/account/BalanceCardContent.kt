/*
 * Renders the withdrawal area of the balance card. It shows a button that sets the caller-owned
 * showBalance flag to true, with a small hint below it about the minimum amount per withdrawal.
 */
package app.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.PromoOverviewDto

@Composable
internal fun ColumnScope.BalanceCard(dto: PromoOverviewDto, showBalance: MutableState<Boolean>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Enabled only when balanceFen is at least 1000, so 999 leaves it disabled and 1000
        // enables it. The click only sets the shared flag, and this code never sets it back to
        // false.
        Button(onClick = { showBalance.value = true }, enabled = dto.balanceFen >= 1000L
        ) {
            Text(text = "提现")
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = "单次最少 10 元", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}
