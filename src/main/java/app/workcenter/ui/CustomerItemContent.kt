/*
 * Wraps a header card built from two JSON objects and a label as the content of a lazy list item.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

private class CustomerItemContent(private val first: JsonObject, private val second: JsonObject, private val label: String) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        headerCard(first, second, label)
    }
}
