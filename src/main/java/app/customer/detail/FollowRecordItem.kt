/*
 * Shows one follow-up record as up to three text lines. The first is its content, the second a
 * blue line with channel and intent, and the third a grey line with creation time, author and next
 * visit.
 */
package app.customer.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.workcenter.ui.formatDateTime
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject
import androidx.compose.ui.unit.sp

@Composable
internal fun FollowRecordItem(record: JsonObject, resolveName: (String) -> String) {
    // A code missing from either map yields null, which listOfNotNull drops. If neither code
    // resolves, meta is empty and the blue line is skipped.
    val method = contactChannels[getString(record, "method")]
    val intentLabel = intentLabels[getString(record, "result")]
    val meta = listOfNotNull(method, intentLabel).joinToString(" · ")
    Text(getString(record, "content"), fontSize = 14.sp)
    if (meta.isNotBlank()) {
        Text(meta, fontSize = 12.sp, color = Color(0xFF1D4ED8))
    }
    val nextAt = getNumber(record, "next_visit_at")
    val createdAt = formatDateTime(getNumber(record, "created_at"))
    // Only a non-blank author id is resolved to a name. Otherwise the suffix is empty.
    val createdBy = getString(record, "created_by").takeIf { it.isNotBlank() }?.let { " · " + resolveName(it) }.orEmpty()
    // A next-visit time above zero adds this suffix. If done_at is also above zero, a completed
    // marker is appended.
    val nextLine = if (nextAt > 0) {
        " · 下次跟进：${formatDateTime(nextAt)}" + if (getNumber(record, "done_at") > 0) "（已完成）" else ""
    } else ""
    Text(
        "$createdAt$createdBy$nextLine",
        fontSize = 11.sp,
        color = Color.Gray,
    )
}
