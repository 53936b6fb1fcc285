/*
 * Renders one row of a lazy follow-record list as a clickable white card with 12dp rounded corners
 * that hosts FollowRecordCard. Content looks up the record by row index and derives two labels
 * from it and the promised-time state. It reads the record's "result" field, then passes these
 * values, the coroutine scope and the many MutableState holders straight through to
 * FollowRecordCard. The state holders come from the caller and are shared with the card, so edits
 * made inside a card reach the same state the caller holds.
 */
package app.customer.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.workcenter.ui.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** 跟进记录行 Surface：圆角卡片包裹 [FollowRecordCard] 本体。 */
class FollowRecordListItem(
    private val items: List<Any?>,
    private val onOpenProfile: (JsonObject) -> Unit,
    private val promisedAt: MutableState<*>,
    private val promisedSummary: MutableState<*>,
    private val scope: CoroutineScope,
    private val editRecord: MutableState<*>,
    private val editContent: MutableState<*>,
    private val editMethod: MutableState<*>,
    private val editAt: MutableState<*>,
    private val updateError: MutableState<*>,
    private val editSaving: MutableState<*>,
    private val didUpdate: MutableState<*>,
    private val resolveSaving: MutableState<*>,
    private val orgId: MutableState<*>,
    private val records: MutableState<*>,
    private val creator: MutableState<*>,
    private val members: MutableState<*>,
    private val content: MutableState<*>,
    private val method: MutableState<*>,
    private val at: MutableState<*>,
    private val createError: MutableState<*>,
) {

    @Composable
    fun Content(itemScope: LazyItemScope, index: Int) {
        // The index must be within items and that element must be a JsonObject; otherwise this
        // line throws an IndexOutOfBoundsException or a ClassCastException.
        val record = items[index] as JsonObject
        // The card receives second before first, so swapping the destructured names changes which
        // label appears where.
        val (first, second) = followRecordLabels(promisedAt, promisedSummary, record)
        val result = record.getString("result")
        // The click lambda captures this row's record, so tapping any part of the card opens that
        // record's profile.
        Surface(
            onClick = { onOpenProfile(record) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            shadowElevation = 0.5.dp,
        ) {
            // Every MutableState is passed by reference rather than copied, so the card writes
            // edit, save and error state into the same holders the caller reads.
            FollowRecordCard(
                record,
                result,
                second,
                first,
                scope,
                editRecord,
                editContent,
                editMethod,
                editAt,
                updateError,
                editSaving,
                didUpdate,
                resolveSaving,
                orgId,
                records,
                creator,
                members,
                content,
                method,
                promisedAt,
                promisedSummary,
                at,
                createError,
            )
        }
    }
}
