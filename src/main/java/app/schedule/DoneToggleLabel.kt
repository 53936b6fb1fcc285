/*
 * Shows the done toggle's text: a positive done_at offers unmarking, anything else offers marking
 * done.
 */
package app.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

@Composable
internal fun DoneToggleLabel(record: JsonObject) {
    Text(if (getDouble(record, "done_at") > 0) "标记为未完成" else "标记下次跟进已完成")
}
