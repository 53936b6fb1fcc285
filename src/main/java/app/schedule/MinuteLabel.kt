/*
 * Shows one minute option as text, formatted by ScheduleScreens.formatIntKey.
 */
package app.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class MinuteLabel(
    private val minute: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Content()

    @Composable
    private fun Content() = Text(ScheduleScreens.formatIntKey(minute))
}
