/*
 * Wraps SectionTitle so that a fixed title string can be drawn as a header item inside a lazy
 * list.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.schedule.SectionTitle

class ApprovalSectionHeader(private val title: String) {
    @Composable
    fun LazyItemScope.drawHeader() {
        SectionTitle(title)
    }
}
