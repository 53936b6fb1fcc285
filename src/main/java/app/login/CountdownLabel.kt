/*
 * Shows the remaining seconds as "Ns" while the countdown is above zero, otherwise the
 * request-code text.
 */
package app.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp

@Composable
fun CountdownLabel(countdown: MutableIntState) {
    Text(
        if (getCountdownSeconds(countdown) > 0) "${getCountdownSeconds(countdown)}s" else "获取验证码",
        fontSize = 13.sp
    )
}
