/*
 * Labels the custom amount input with its minimum in yuan, so 150 fen shows as 1.50.
 */
package app.ui.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale

@Composable
internal fun CustomAmountLabel(amountFen: Long) {
    Text(
        "自定义金额（元，最低 ${"%.2f".format(Locale.CHINA, amountFen / 100.0)}）"
    )
}
