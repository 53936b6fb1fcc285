/*
 * Draws one tappable row of a lazy list for the form at the given index of items: a gradient badge
 * with the first character of its name, then the name with a description beneath it, then a
 * trailing arrow. Tapping the row hands the whole item to updateSelectedLeave on the shared state,
 * which is how a selection leaves this card.
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.getObjectList
import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

class ApprovalCardItem(
    private val items: List<JsonObject>,
    private val state: MutableState<JsonObject?>
) {
    @Composable
    fun LazyItemScope.drawApprovalCard(index: Int) {
        // index must lie within items or this throws, so the caller has to keep the list's item
        // count and items in step.
        val item = items[index]
        val fields = item.getObjectList("fields")
        // Modifier order matters: the first padding is a margin outside the card, clip shapes both
        // the translucent background and the click area, and the last padding insets the content
        // while the whole card stays clickable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f))
                .clickable {
                    // The same JsonObject that was drawn is passed on, so the selection carries
                    // its fields and description as well.
                    state.updateSelectedLeave(item)
                }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Brush.linearGradient(listOf(Color(0xFF6366F1), Color(0xFF8B5CF6)))),
                contentAlignment = Alignment.Center
            ) {
                // take(1) keeps at most one character, so a name shorter than that does not throw
                // here.
                Text(
                    item.getFirstNonBlankString("name").take(1),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the badge, spacer and
            // arrow, which keeps the arrow at the end.
            Column(Modifier.weight(1f)) {
                Text(
                    item.getFirstNonBlankString("name"),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                // Without a description, show how many non-note fields the form has
                val description = item.getFirstNonBlankString("description").ifBlank {
                    // Example: four fields typed text, note, date and note give "2 项内容".
                    fields.count { it.getFirstNonBlankString("type") != "note" }.toString() + " 项内容"
                }
                Text(
                    description,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2
                )
            }
            Icon(
                Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
