/*
 * Draws the colleague section header with a fixed label and the number of entries in the given
 * list.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ColleagueHeaderContent(
    private val colleagues: List<*>,
) {
    @Composable
    fun LazyItemScope.renderColleagueHeader() {
        SectionHeaderAlias("企业同事", colleagues.size)
    }
}
