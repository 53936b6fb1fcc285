/*
 * Draws one shift template card for the lazy-list index it is given. It reads name, status, start
 * and end time, color and remark from the JSON item. It picks an accent color that tints the card
 * and its chips. Tapping the card hands the item to TemplateSelectAction, which writes it into the
 * shared state.
 */
package app.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ShiftTemplateItemRow(
    private val list: List<kotlinx.serialization.json.JsonObject>,
    private val state: MutableState<kotlinx.serialization.json.JsonObject?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = Content(
        scope = scope,
        index = index,
    )

    @Composable
    private fun Content(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within the list's bounds, or this throws.
        val obj = list[index]
        // Only an exact status of disabled marks the card as disabled. A blank or missing status
        // leaves it enabled.
        val disabled = obj.getFirstNonBlankString("status") == "disabled"
        val startTime = obj.getFirstNonBlankString("start_time")
        val endTime = obj.getFirstNonBlankString("end_time")
        // The first part of the pair becomes the chip text and the second the default accent,
        // which the lines below may replace.
        val (duration, accent0) =
            ScheduleScreens.secondsBetween(
                currentDate(),
                startTime,
            ).toKeyValue()
        var accent = accent0
        // The disabled case takes priority over any color field. Otherwise a color from parseColor
        // replaces the default only when it is non-null.
        if (disabled) {
            accent = Color(0xFF8A8F98)
        } else {
            ScheduleScreens.parseColor(obj.getFirstNonBlankString("color"))?.let {
                accent = it
            }
        }
        // Clipping comes before the background and clickable, so both the tint and the click
        // ripple keep the rounded corners. The last padding only sets the inner spacing.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(accent.copy(alpha = 0.10f)).clickable(onClick = remember(obj) {
                    TemplateSelectAction(obj, state)
                }).applyBackground(accent)
                .padding(start = 16.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight with fill set to false lets a long name shrink without stretching, which
                // leaves room for the chips.
                Text(
                    obj.getFirstNonBlankString("name"),
                    fontWeight = FontWeight.Medium,
                    fontSize = 15.sp,
                    modifier = Modifier.weight(1f, false),
                )
                Spacer(Modifier.width(6.dp))
                SchedulingListCard.Chip(duration, accent)
                // The disabled chip sits after the duration chip, with its own spacer.
                if (disabled) {
                    Spacer(Modifier.width(4.dp))
                    SchedulingListCard.Chip("已停用", accent)
                }
            }
            Spacer(Modifier.height(4.dp))
            // The next-day suffix is added when the end does not parse later than the start. For
            // example, an end of 360 against a start of 1320 qualifies, and so do equal values.
            Text(
                "$startTime - $endTime${if (ScheduleScreens.parseTimeMinutes(endTime) <= ScheduleScreens.parseTimeMinutes(startTime)) "（次日）" else ""}  ·  ${ScheduleScreens.compareStrings(startTime, endTime).formatDuration()}",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The remark line appears only when it is non-blank and is cut off after two lines.
            obj.getFirstNonBlankString("remark").takeIf { it.isNotBlank() }?.let { remark ->
                Text(
                    remark,
                    fontSize = 12.sp,
                    maxLines = 2,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
