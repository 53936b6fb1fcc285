/*
 * Shows the customer picker label: the second element of the selected pair with a change hint
 * appended, or a select prompt when selected() yields null.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CustomerLabel(
    private val state: MutableState<Pair<String, String>?>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) = Content()

    @Composable
    private fun Content() =
        Text(
            state.selected()?.let { "${it.second}（点击更换）" }
                ?: "选择已有客户",
        )
}
