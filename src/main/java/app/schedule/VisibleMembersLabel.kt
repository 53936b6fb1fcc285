/*
 * Builds the button text. It shows a prompt when no ids are selected; otherwise it maps each id
 * through nameOf and joins the names with 、 after a 可见： prefix.
 */
package app.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class VisibleMembersLabel(
    private val nameOf: (String) -> CharSequence,
    private val state: MutableState<List<String>>,
) {
    @Composable
    fun renderVisibleText() {
        Text(
            if (ApprovalScreens.visibleState(state).isEmpty()) "选择可见成员"
            else "可见：${ApprovalScreens.visibleState(state).joinToString("、") { nameOf(it) }}",
        )
    }
}
