/*
 * Renders the customer tag section as sibling composables, so how they stack depends on the
 * caller's layout. A header row holds the title and an add-or-manage link wired to onAdd. Editable
 * tags, given as JSON objects, become chips that pass their tag_id to onTagClick. Read-only tags,
 * given as plain strings, follow as TagChip items in the same horizontally scrolling row.
 */
package app.customer.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class TagListContent(
	private val tags: List<JsonObject>,
	private val readOnlyTags: List<String>,
	private val onAdd: () -> Unit,
	private val onTagClick: (String) -> Unit
) {
	@Composable
	fun Content() {
		Row(horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically) {
			Text(text = "客户标签", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
			// The link reads 添加 (add) only when there are no editable tags, even if read-only tags
			// exist.
			Text(
				text = if (tags.isEmpty()) "＋ 添加" else "＋ 管理",
				color = MaterialTheme.colors.primary,
				fontSize = 13.sp,
				modifier = Modifier
					.clickable(onClick = onAdd)
					.padding(4.dp)
			)
		}
		// The empty hint appears only when both lists are empty; with just read-only tags, the
		// chip row is shown instead.
		if (tags.isEmpty() && readOnlyTags.isEmpty()) {
			Text(text = "点击右上角添加标签", fontSize = 13.sp, color = Color.Gray)
		} else {
			Row(
				modifier = Modifier.horizontalScroll(rememberScrollState()),
				horizontalArrangement = Arrangement.spacedBy(6.dp)
			) {
				tags.forEach {
					Box(
						modifier = Modifier
							.background(Color(0xFFE0E7FF), RoundedCornerShape(50))
							.clickable { onTagClick(getString(it, "tag_id")) }
							.padding(horizontal = 10.dp, vertical = 3.dp),
						contentAlignment = Alignment.CenterStart
					) {
						Text(
							text = "${getString(it, "name")}  ×",
							fontSize = 12.sp,
							color = Color(0xFF4338CA),
							maxLines = 1
						)
					}
				}
				readOnlyTags.forEach {
					TagChip(it, Color(0xFFDBEAFE), Color(0xFF1D4ED8))
				}
			}
			// The removal hint depends on editable tags, since only those chips call onTagClick
			// here.
			if (tags.isNotEmpty()) {
				Text(text = "点标签可移除；企微标签只读", fontSize = 11.sp, color = Color.Gray)
			}
		}
	}
}
