/*
 * Renders one staff row of a schedule grid: a fixed name-and-roles column, then a horizontally
 * scrolling strip with one column per day. drawItem narrows the shared shiftPlan list to this
 * staff member's shifts for each day, sorts them with StartAtComparator and hands each one to
 * showShiftDetail. Clicks report back only through the two MutableState fields: tapping an active
 * shift stores it in selectedColor, and tapping an empty day stores the user and day in dayState.
 * With readOnly set, neither click path writes state.
 */
package app.schedule

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

/**
 * Each entry in items is one user row; days and dayStarts are read by the same index, so dayStarts
 * needs at least as many entries as days.
 */
class ShiftLazyItem(
    private val items: List<JsonObject>,
    private val days: List<Int>,
    private val shiftPlan: RequestState,
    private val dayStarts: List<Long>,
    private val scrollState: ScrollState,
    private val readOnly: Boolean,
    private val colorOf: (JsonObject) -> Color,
    private val selectedColor: MutableState<JsonObject?>,
    private val dayState: MutableState<Pair<String, Int>?>
) {
    /**
     * days must be non-empty, because maxOf throws on an empty daily list.
     */
    @Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
            val user = items[index]
            val uid = getFirstNonBlankString(user, "user_id")
            // For each day, keeps this user's shifts that overlap the window from dayStart to
            // dayStart + 86400, then sorts them by start_at; start_at, end_at and dayStarts must
            // share a unit. With dayStart 0, a shift from 82800 to 90000 matches (82800 < 86400
            // and 90000 > 0), and it also matches the next day at 86400 (82800 < 172800 and 90000
            // > 86400), so it is shown in both columns.
            val daily = days.mapIndexed { idx, _ ->
                val start = dayStarts[idx].toDouble()
                (shiftPlan.value as List<JsonObject>).filter {
                    getFirstNonBlankString(it, "staff_user_id") == uid &&
                        getDouble(it, "start_at") < start + 86400L &&
                        getDouble(it, "end_at") > start
                }.sortedWith(StartAtComparator())
            }
            // 行の高さは最多シフト数から算出し、最低 60dp
            val height = (maxOf(1, daily.maxOf { it.size }) * 46 + 8).coerceAtLeast(60).dp
            // With 3 shifts on the busiest day the row is 3*46+8 = 146dp; with no shifts at all,
            // maxOf(1, 0) gives 54dp, which is raised to 60dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
            ) {
                // The 76dp name column sits outside the scrolling strip, so it stays in place
                // while the days scroll.
                Column(
                    modifier = Modifier
                        .width(76.dp)
                        .fillMaxHeight()
                        .padding(horizontal = 6.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        getFirstNonBlankString(user, "name"),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The roles line is added only when it is non-blank, so users without roles
                    // show just the centered name.
                    val roles = getFirstNonBlankString(user, "roles_display")
                    if (roles.isNotBlank()) Text(
                        roles,
                        fontSize = 10.sp,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // Only this strip scrolls; rows that are given the same scrollState instance stay
                // aligned day by day.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .horizontalScroll(scrollState)
                ) {
                    daily.forEachIndexed { idx, list ->
                        Column(
                            modifier = Modifier
                                .width(92.dp)
                                .fillMaxHeight()
                                .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant)
                                .padding(3.dp),
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            // Cancelled shifts and read-only rows get a null action; the other
                            // shifts get a lambda remembered per item, so recomposition reuses it.
                            list.forEach { item ->
                                val action =
                                    if (getFirstNonBlankString(
                                            item,
                                            "status"
                                        ) == "cancelled" || readOnly
                                    ) {
                                        null
                                    } else {
                                        remember(item) {
                                            { selectedColor.value = item }
                                        }
                                    }

                                showShiftDetail(item, colorOf(item), action)
                            }
                            // An empty day becomes a tap target that stores uid to days[idx] in
                            // dayState; readOnly disables the click and hides the plus sign.
                            if (list.isEmpty()) {
                                // Keyed on uid, days and idx, so the captured day is rebuilt
                                // whenever any of them changes.
                                val action = remember(uid, days, idx) {
                                    { dayState.value = uid to days[idx] }
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clickable(enabled = !readOnly, onClick = action),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (!readOnly) {
                                        Text(
                                            "+",
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 14.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            HorizontalDivider()
        }
}
