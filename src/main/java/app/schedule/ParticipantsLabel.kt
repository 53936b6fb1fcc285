/*
 * Shows the participant picker label. With no selected ids it shows a prompt. Otherwise each id is
 * mapped through onItem, the results are joined with 、 and a modify hint is appended, so ids [a,
 * b] that map to X and Y give X、Y（点击修改）.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ParticipantsLabel(
    private val onItem: (String) -> String,
    private val state: MutableState<List<String>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) = Content()

    @Composable
    private fun Content() =
        Text(
            state.selectedIds().let { ids ->
                if (ids.isEmpty()) {
                    "选择参与人"
                } else {
                    "${ids.joinToString("、") { id -> onItem(id) }}（点击修改）"
                }
            },
        )
}
