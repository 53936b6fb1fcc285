/*
 * Lazy list item content that passes two JSON objects, plus the map currently held in a state
 * holder, to the basic info section.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

private class DetailSectionContent(private val first: JsonObject, private val second: JsonObject, private val map: MutableState<Map<String, Any?>>) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        basicInfo(first, second, map.readMapValue())
    }
}
