/*
 * Draws a tappable account summary row: an avatar, a display name, the phone number below it and a
 * trailing chevron. The user is read from the shared userState through readUser at each spot that
 * needs a field, so a null user still draws the full row with fallback text. The name is chosen in
 * order: nickname if it holds a non-blank character, then name, then a fixed default. The text
 * column takes all width left between avatar and chevron, so long values are cut with an ellipsis
 * instead of pushing the chevron off.
 */
package app.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.UserDto

internal class AccountCardContent(
    private val userState: MutableState<UserDto?>,
) {
    @Composable
    fun drawCard(cardScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Example: nickname "  " is blank, so takeIf yields null and name is tried; if user or
            // name is also null, the fixed default is shown.
            var raw = readUser(userState)?.nickname
            val name = raw.takeIf { !it.isNullOrBlank() }
                ?: readUser(userState)?.name
                ?: "我"
            // A null avatar URL is passed through unchanged; NameAvatar also receives the resolved
            // name and a 54 dp size.
            val avatarUrl = readUser(userState)?.avatar
            NameAvatar(name, avatarUrl, 54.dp)
            Spacer(Modifier.width(14.dp))
            // weight(1f) lets this column fill the space between avatar and icon, which is what
            // makes the one-line ellipsis take effect.
            Column(Modifier.weight(1f)) {
                Text(
                    name,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(3.dp))
                // A missing user or phone gives an empty line, so the row keeps the same two-line
                // height.
                val phone = readUser(userState)?.phone ?: ""
                Text(
                    phone,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Icon(
                Icons.Default.ChevronRight, "账号与安全", Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
            )
        }
    }
}
