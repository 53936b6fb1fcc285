/*
 * Renders the stored title as a lazy-list row by passing it to SectionTitle.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ApprovalLabelItem(private val title: String) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        SectionTitle(title)
    }
}
