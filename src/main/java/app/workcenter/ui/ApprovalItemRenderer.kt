/*
 * Draws one approval card in a lazy list from the JSON entry at the given index in items. invoke
 * forwards to a private LazyItemScope extension, which reads the status, template name, summary
 * lines, step counters, decision note and creation time from that entry. A tap stores the entry in
 * the shared selection state through a StepSelectAction. A pending entry with a positive
 * step_count gets a progress bar and a step label. Any other entry shows the approver's note
 * instead, when one is present.
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.Chip
import app.schedule.formatFullDateTimeOrDash
import app.schedule.getDouble
import app.schedule.getInt
import app.schedule.getString
import app.schedule.getStringList
import kotlinx.serialization.json.JsonObject

/**
 * Content of the approval list's `items` block: renders the card for the
 * entry of [items] at the given index. Tapping a card hands it to
 * [selection] through a remembered click action.
 */
class ApprovalItemRenderer(
    private val items: List<JsonObject>,
    private val selection: MutableState<JsonObject?>,
) {
    @androidx.compose.runtime.Composable
    fun invoke(scope: LazyItemScope, index: Int): Unit {
        // The list's items block calls invoke with its own scope, and this line runs the card code
        // inside that scope.
        scope.renderApprovalItem(index)
    }

    @androidx.compose.runtime.Composable
    private fun LazyItemScope.renderApprovalItem(index: Int) {
        // The index must be inside items, or the lookup throws; each card reads only this one
        // entry.
        val item = items[index]
        // st stays null when the status has no entry in the label map, and then the header shows
        // no chip.
        val st = WorkCenterPages.getStatusLabels()[item.getString("status")]
        // Only the exact string "pending" counts, so any other status, or none at all, takes the
        // decided branch further down.
        val pending = item.getString("status") == "pending"
        // The outer padding sits outside the clip, background and click area, so it acts as a gap
        // between cards, while the last padding insets the content. The click action is remembered
        // per item, so it is rebuilt only when the entry changes.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 5.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f))
                    .clickable(onClick = remember(item) { StepSelectAction(item, selection) })
                    .padding(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take the spare width and pushes the chip to the right
                // end of the row.
                Text(
                    item.getString("template_name"),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W700,
                    modifier = Modifier.weight(1f),
                )
                if (st != null) {
                    Chip(st.first, WorkCenterPages.toneColor(st.second))
                }
            }
            // Each summary string gets its own line and is cut off after two lines; an empty list
            // adds nothing.
            for (s in item.getStringList("summary")) {
                Text(
                    s,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    maxLines = 2,
                    modifier = Modifier.padding(top = 3.dp),
                )
            }
            // Step progress for pending multi-step chains (step 1 of 2, etc.)
            if (pending && item.getInt("step_count") > 0) {
                // The progress provider is remembered per item, so the same instance is reused
                // across recompositions of this card.
                LinearProgressIndicator(
                    progress = remember(item) { StepProgressProvider(item) },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp)),
                )
                // cur_step counts from zero, so cur_step 1 with step_count 3 reads as 2/3.
                Text(
                    "第 ${item.getInt("cur_step") + 1}/${item.getInt("step_count")} 步审批中",
                    color = WorkCenterPages.toneColor("warn"),
                    fontSize = 11.sp,
                    modifier = Modifier.padding(top = 3.dp),
                )
            }
            // Approval-flow card surfaces the approver decision note inline
            if (!pending && item.getString("decision_note").isNotBlank()) {
                // The approver's name and note are joined by a full-width colon, and the line is
                // skipped when the note is blank.
                Text(
                    "${item.getString("decided_by_name")}：${item.getString("decision_note")}",
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
            // created_at is read as a Double and formatted for the footer.
            Text(
                item.getDouble("created_at").formatFullDateTimeOrDash(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
