/*
 * Draws the button that requests an SMS code for a new phone number and passes the current text of
 * newPhone to onSubmit.
 */
package account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ChangePhoneDialogContent(
    private val onSubmit: (String) -> Unit,
    private val phoneState: AccountViewModel.PhoneState,
    private val newPhone: MutableState<String>
) {
    @Composable
    fun renderContent() {
        // Enabled only when the text is exactly 11 characters, no cooldown is running and no send
        // is in flight; for example, a 10-digit entry or smsCooldownSec of 30 keeps it disabled.
        TextButton(
            onClick = { onSubmit(newPhone.value) },
            enabled = newPhone.value.length == 11 && phoneState.smsCooldownSec == 0 && !phoneState.sending,
            content = {
                if (phoneState.sending) {
                    // The spinner is checked before the countdown, so a send in progress hides any
                    // remaining seconds.
                    CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp)
                } else if (phoneState.smsCooldownSec > 0) {
                    // With smsCooldownSec = 45, this reads "45s 后重试".
                    Text("${phoneState.smsCooldownSec}s 后重试", fontSize = 11.sp)
                } else {
                    Text("获取验证码", fontSize = 11.sp)
                }
            }
        )
    }
}
