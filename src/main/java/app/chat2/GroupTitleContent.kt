/*
 * Draws a group title as centered white semibold text inside horizontal padding, and adds the
 * count in parentheses only when it is positive.
 */
package app.chat2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class GroupTitleContent(
    private val count: Int,
    private val title: String,
) {
    @Composable
    fun renderTitle() {
        Box(
            modifier = Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // For example, title "Team" with count 3 shows "Team(3)", while a count of 0 or less
            // shows just "Team".
            Text(
                text = if (count > 0) "$title($count)" else title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
