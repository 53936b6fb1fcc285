/*
 * Pay button caption that reads from the shared processing state and shows a busy text while it is
 * true.
 */
package app.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.PayButtonLabel(processing: MutableState<Boolean>) {
    Text(if (processing.value) "处理中…" else "微信支付")
}
