/*
 * Renders one follow record as a clickable row, and a click stores the record in followConfig. The
 * subtitle joins content, author and creation time, and adds a next-follow-up line only when
 * next_visit_at is positive.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

@Composable
internal fun FollowRecordItem(
    record: JsonObject,
    followConfig: MutableState<JsonObject?>,
) {
    // An unmapped result falls back to its raw value, and a blank result is dropped from the tags.
    val resultLabel = JsonOptions.resultLabels[getFirstNonBlankString(record, "result")]
        ?: getFirstNonBlankString(record, "result")
    val nextAt = getDouble(record, "next_visit_at")
    RowItem(
        title = getFirstNonBlankString(record, "customer_name").ifBlank { "客户" },
        subtitle = buildString {
            appendLine(getFirstNonBlankString(record, "content"))
            append(getFirstNonBlankString(record, "created_by_name"))
            append(" · ")
            append(formatFullDateTimeOrDash(getDouble(record, "created_at")))
            if (nextAt > 0) {
                appendLine()
                append("下次跟进：")
                append(formatFullDateTimeOrDash(nextAt))
                // Completion appears only inside the next-follow-up line, so a done record without
                // next_visit_at shows no marker.
                if (getDouble(record, "done_at") > 0) append("（已完成）")
            }
        },
        tags = listOfNotNull(JsonOptions.methodLabels[getFirstNonBlankString(record, "method")], resultLabel.takeIf { it.isNotBlank() }),
        onClick = { followConfig.value = record },
    )
}
