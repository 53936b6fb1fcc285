/*
 * Draws one member row in a lazy list. It looks up the staff entry by index and checks whether
 * that entry is the current user and whether a remove action applies. It passes both to the shared
 * staff row and then adds a thin divider below it.
 */
package app.company.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import com.garmevex.work.core.net.StaffDto

private class MemberListItem(
    private val members: List<StaffDto>,
    private val state: CompanyViewModel.UiState,
    private val onRemove: (StaffDto) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val dto = members[index]
        // Admins may act on any other member that has a user id
        val showAction =
            state.isAdmin && !dto.userId.isBlank() && dto.userId != state.myUserId
        // isMe is worked out separately from showAction, so the current user's own row is flagged
        // but never gets the remove callback.
        val isMe = dto.userId == state.myUserId
        CompanyScreen.staffRowInternal(
            staff = dto,
            isMe = isMe,
            onRemove =
                if (showAction) {
                    { onRemove(dto) }
                } else {
                    null
                },
            composer = composer,
            changed = 0,
            changed1 = 0,
        )
        Divider(
            thickness = 0.5.dp,
        )
    }
}
