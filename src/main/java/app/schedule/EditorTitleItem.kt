/*
 * Renders the stored title as a lazy-list row: a plain Text with 16dp padding on every side, 13sp
 * type and the theme's onSurface color, so it follows whichever color scheme is current.
 */
package app.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class EditorTitleItem(private val title: String) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        Text(
            title,
            Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
        )
    }
}
