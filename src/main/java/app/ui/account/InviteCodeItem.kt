/*
 * Shows the user's invite code in a card, with a button that copies the code to the system
 * clipboard. All displayed data comes from the passed PromoOverviewDto. The caller supplies the
 * Context used for both the clipboard service and the confirmation toast. A blank code is shown as
 * a dash and the copy button is disabled, so the click handler only runs with a non-blank code.
 */
package app.ui.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.PromoOverviewDto

@Composable
internal fun LazyItemScope.InviteCodeCard(dto: PromoOverviewDto, context: Context) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "我的邀请码", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = dto.inviteCode.ifBlank { "-" },
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 3.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedButton(
                onClick = {
                    // Copy the invite code to the clipboard and confirm with a toast
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("invite", dto.inviteCode))
                    Toast.makeText(context, "邀请码已复制", Toast.LENGTH_SHORT).show()
                },
                enabled = dto.inviteCode.isNotBlank(),
            ) { Text(text = "复制邀请码") }
        }
    }
}
