/*
 * Renders one task activity entry from a list of JSON objects as two text lines. The first line is
 * a status change or an action label, plus an optional note. The second line is the actor label
 * and the creation time. The caller supplies the index and the function that turns an actor id
 * into a label.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.ui.apps.formatFullDateTimeOrDash
import com.garmevex.work.ui.apps.getDouble
import com.garmevex.work.ui.apps.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

// 渲染任务活动项
class TaskActivityItem(
    private val items: List<JsonObject>,
    private val actorLabel: (String?) -> String?
) {

    @Composable
    fun LazyItemScope.renderTransitionItem(index: Int) {
        val obj = items[index]
        // Each status code is looked up in the styles map, and the pair's second element is used
        // as display text. An unknown code gives null.
        val from = getStatusStyles()[obj.getFirstNonBlankString("from_status")]?.second
        val to = getStatusStyles()[obj.getFirstNonBlankString("to_status")]?.second
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A transition is shown only when both statuses are known, e.g. "A → B". Otherwise the
            // action label is used, or an empty string for an unknown action.
            val line = if (from != null && to != null) {
                "$from → $to"
            } else {
                getActivityLabels()[obj.getFirstNonBlankString("action")].orEmpty()
            }
            val note = obj.getFirstNonBlankString("note")
            // Blank parts are dropped before joining with " · ". An empty label with note "late"
            // shows just "late", and both present give "A → B · late".
            Text(listOfNotNull(line, note).filter { it.isBlank().not() }.joinToString(" · "), fontSize = 13.sp)
            val actor = actorLabel(obj.getFirstNonBlankString("actor_user_id"))
            val time = obj.getDouble("created_at").formatFullDateTimeOrDash()
            Text("$actor · $time", color = MaterialTheme.colorScheme.onSurface, fontSize = 11.sp)
        }
    }
}
