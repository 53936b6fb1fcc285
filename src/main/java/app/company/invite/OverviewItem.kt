/*
 * Adds the organisation overview card to a lazy list, with 12 dp of space above it. Tapping the
 * card calls openOverview with the fixed route "overview".
 */
package app.company.invite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.schedule.OrgScreens

private class OverviewItem(
    private val openOverview: (String) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The spacer keeps the card apart from the item above it.
        Spacer(modifier = Modifier.height(12.dp))
        OrgScreens.orgOverviewCard(
            onOpen = { openOverview("overview") },
            composer = composer,
            changed = 0,
        )
    }
}
