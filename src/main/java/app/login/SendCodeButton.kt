/*
 * Trailing button on the verification-code field that asks the view model to send an SMS code. It
 * is enabled only for an 11-digit phone, a zero countdown and no send in progress. The countdown
 * is set to 60 only when sendSmsCode invokes the supplied callback, after which loginScreen's
 * effect ticks it down.
 */
package app.login

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
fun SendCodeButton(
    viewModel: LoginViewModel,
    phone: String,
    countdown: MutableIntState,
    uiState: LoginViewModel.UiState
) {
    val enabled = phone.length == 11 &&
            getCountdownSeconds(countdown) == 0 &&
            !uiState.isSendingCode
    TextButton(
        onClick = { requestVerificationCode(viewModel, phone, countdown) },
        enabled = enabled
    ) {
        CountdownLabel(countdown = countdown)
    }
}

private fun requestVerificationCode(viewModel: LoginViewModel, phone: String, countdown: MutableIntState) {
    viewModel.sendSmsCode(phone) { startCountdown(countdown) }
}

private fun startCountdown(countdown: MutableIntState) {
    setCountdownSeconds(countdown, 60)
}
