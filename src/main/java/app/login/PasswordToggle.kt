/*
 * Icon button that flips the shared password-visibility flag, which the password field and its
 * icon both read.
 */
package app.login

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun PasswordToggle(passwordVisible: MutableState<Boolean>) {
    IconButton(onClick = { setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible)) }) {
        PasswordVisibilityIcon(passwordVisible = passwordVisible)
    }
}
