/*
 * Shows a section title made of the track's label followed by its stage label in full-width
 * parentheses. A track code with no stage label leaves the parentheses empty.
 */
package app.customer.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.schedule.SectionTitle
import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

internal class ActionTrackItem(
    private val track: JsonObject,
) {
    @Composable
    fun LazyItemScope.Item() {
        val label = track.getFirstNonBlankString("label")
        val stageLabel = getStageLabels()[track.getFirstNonBlankString("track")]
        SectionTitle("${label}（${stageLabel ?: ""}）")
    }
}
