/*
 * Shows a conversation title as one line of 15 sp ink-colored text and cuts any text that does not
 * fit with an ellipsis.
 */
package app.chat2

import app.chat2.palette.ChatColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

class ChatTitleText(
    private val title: String,
) {
    @Composable
    fun RenderTitle() {
        Text(
            text = title,
            modifier = Modifier,
            color = ChatColors.Ink,
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
