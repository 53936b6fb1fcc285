/*
 * Picks the open-eye icon while the password is shown and the crossed-out eye while it is masked.
 * It reads the same flag PasswordToggle flips and is tinted with the theme's onSurfaceVariant
 * color.
 */
package app.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    Icon(
        if (isPasswordVisible(passwordVisible)) Icons.Default.Visibility else Icons.Default.VisibilityOff,
        contentDescription = "显示密码",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
