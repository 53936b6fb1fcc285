/*
 * Wraps the inner content of the search text field in a padded, start-aligned box, and overlays a
 * search hint while the query is empty.
 */
package app.chat2

import app.chat2.palette.ChatColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SearchFieldContent(
    private val searchQuery: MutableState<String>,
) {
    @Composable
    fun renderSearchField(inner: @Composable () -> Unit) {
        Box(
            Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The hint is composed only while the query is empty, so it goes away after the first
            // character is typed and comes back when the field is cleared.
            if (readSearchQuery(searchQuery).isEmpty()) {
                Text(
                    "搜索",
                    color = ChatColors.placeholder,
                    fontSize = 15.sp,
                )
            }
            // The inner field is drawn after the hint, so it stacks above the hint in the box.
            inner()
        }
    }
}
