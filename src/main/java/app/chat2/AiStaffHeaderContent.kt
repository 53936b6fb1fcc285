/*
 * Draws the AI staff section header with a fixed label and the number of entries in the given
 * list.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AiStaffHeaderContent(
    private val agents: List<*>,
) {
    @Composable
    fun LazyItemScope.renderAiStaffHeader() {
        SectionHeaderAlias("AI 员工", agents.size)
    }
}
