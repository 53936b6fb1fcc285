/*
 * Shows a region's section title: its name after the fixed 区域 prefix and a middle dot.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

internal class RegionTitleItem(
    private val region: JsonObject
) {

    @Composable
    fun itemContent(scope: LazyItemScope) {
        SectionTitle("区域 · " + getJsonString(region, "name"))
    }
}
