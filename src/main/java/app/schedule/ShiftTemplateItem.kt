/*
 * Draws the list header line with the number of shift templates and a hint about applying them. A
 * list of 3 gives 共 3 个班次模板. The LazyItemScope argument is not used; only the list size feeds the
 * text.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ShiftTemplateItem(
    private val list: List<kotlinx.serialization.json.JsonObject>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) = Content(item = item)

    @Composable
    private fun Content(item: LazyItemScope) {
        // The size is read at composition, so the header shows the list's current length.
        Text(
            "共 ${list.size} 个班次模板 · 排班时点空格即可一键套用",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
}
