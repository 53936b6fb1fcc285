/*
 * Draws a store summary row with its name after a fixed prefix and its member count as text; for
 * example, a count of 12 gives "12 人".
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

internal class StoreSummaryItem(
    private val store: JsonObject
) {

    @Composable
    fun itemContent(scope: LazyItemScope) {
        RowItem(
            "门店 · " + getJsonString(store, "name"),
            getInt(store, "member_count").toString() + " 人"
        )
    }
}
