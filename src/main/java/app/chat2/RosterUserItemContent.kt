/*
 * Renders one colleague row of a lazy list as a pick row that is selected when the user's ID is in
 * the shared user ID set.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garmevex.work.core.net.RosterUserDto

internal class RosterUserItemContent(
    private val users: List<RosterUserDto>,
    private val userIdsState: MutableState<Set<String>>,
) {
    @Composable
    fun LazyItemScope.renderRosterUserItem(
        index: Int,
    ) {
        val dto = users[index]
        // The row has no subtitle, and the toggle is remembered per dto so recomposition keeps the
        // same handler.
        PickRowAlias(
            title = dto.displayName,
            emoji = dto.avatar,
            subtitle = "",
            isAgent = false,
            selected = readExistingUserIds(userIdsState).contains(dto.id),
            onToggle = remember(dto) { RosterUserToggle(dto, userIdsState) },
        )
    }
}
