/*
 * A click handler that removes the user's ID from the shared selection set if it is there, and
 * otherwise adds it.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import com.garmevex.work.core.net.RosterUserDto

internal class RosterUserToggle(
    private val dto: RosterUserDto,
    private val userIdsState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        toggleRosterSelection()
    }

    fun toggleRosterSelection() {
        // A new set is built with + or - and written back, so repeated taps switch between
        // selected and not selected.
        writeExistingUserIds(
            userIdsState,
            if (readExistingUserIds(userIdsState).contains(dto.id)) {
                readExistingUserIds(userIdsState) - dto.id
            } else {
                readExistingUserIds(userIdsState) + dto.id
            },
        )
    }
}
