/*
 * Renders one recharge package as a row, with text on the left and the pay price on the right.
 * Amounts arrive in fen and are turned into display text by formatYuanAmount.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import com.garmevex.work.core.net.RechargePackageDto

@Composable
internal fun PackageCardContent(dto: RechargePackageDto) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) lets this column take all the width the price text leaves over, so long text
        // cannot push the price off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank name falls back to the pay price, so the card always has a title.
            Text(
                text = if (dto.name.isBlank()) {
                    formatYuanAmount(dto.payAmountFen)
                } else {
                    dto.name
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // A bonus line appears only when more is granted than paid, for example 10000 fen paid
            // and 12000 granted. Otherwise a non-blank description is shown, and with neither the
            // column holds only the title.
            if (dto.grantAmountFen > dto.payAmountFen) {
                Text(
                    text = "到账 ${formatYuanAmount(dto.grantAmountFen)}",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else if (dto.description.isNotBlank()) {
                Text(
                    text = dto.description,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // SpaceBetween keeps the price pinned at the row's end.
        Text(
            text = formatYuanAmount(dto.payAmountFen),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
