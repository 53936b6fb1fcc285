/*
 * Renders one comment from a list of JSON objects. The content appears in 14sp text, then a
 * smaller line joins the author label and the formatted creation time with " · ". A
 * caller-supplied function maps the author id to that label.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.ui.apps.formatFullDateTimeOrDash
import com.garmevex.work.ui.apps.getDouble
import com.garmevex.work.ui.apps.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

// 渲染评论项
class TaskCommentItem(
    private val items: List<JsonObject>,
    private val authorLabel: (String?) -> String?
) {

    @Composable
    fun LazyItemScope.renderCommentItem(index: Int) {
        val obj = items[index]
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            Text(obj.getFirstNonBlankString("content"), fontSize = 14.sp)
            val author = authorLabel(obj.getFirstNonBlankString("author_user_id"))
            // `created_at` is read as a number and formatted by `formatFullDateTimeOrDash`.
            val time = obj.getDouble("created_at").formatFullDateTimeOrDash()
            Text("$author · $time", color = MaterialTheme.colorScheme.onSurface, fontSize = 11.sp)
        }
    }
}
