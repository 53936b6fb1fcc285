/*
 * Shows the reminder template text from a loaded result in small 11sp type.
 */
package app.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class RemindTemplateLabel(
    private val state: LoadResult,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Content()

    @Composable
    private fun Content() {
        // state.data must be a JsonObject, or the cast throws. The customer key is passed ahead of
        // the default key.
        Text(
            (state.data as kotlinx.serialization.json.JsonObject).getFirstNonBlankString(
                "customer_remind_template",
                "customer_remind_template_default",
            ),
            fontSize = 11.sp,
        )
    }
}
