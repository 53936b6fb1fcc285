/*
 * Shows the account header's leading slot from two observed Compose states: a small spinner while
 * a nickname update is saving, and otherwise an avatar with a display name.
 */
package account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat2.NameAvatar
import com.garmevex.work.core.net.UserDto

class AccountSecurityHeader(
    private val nicknameState: State<AccountViewModel.UpdateState>,
    private val currentUser: State<UserDto?>
) {
    @Composable
    fun renderContent() {
        // Reading .value on both State objects inside the composable makes it recompose when
        // either the saving flag or the user changes.
        if (nicknameState.value.saving) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            // Blank nickname falls back to the phone number, no user at all to "我"
            NameAvatar(
                currentUser.value?.nickname?.takeIf { !it.isBlank() }
                    ?: currentUser.value?.phone ?: "我",
                currentUser.value?.avatar,
                44.dp
            )
        }
    }
}
