/*
 * Draws a 34 dp conversation avatar from the title, the avatar URL of the optional detail (null
 * when dto is null), the member list and the current user id read from the group info state.
 */
package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.garmevex.work.core.net.ConversationDetailDto
import com.garmevex.work.core.net.MemberDto

class ChatAvatarLine(
    private val name: String,
    private val dto: ConversationDetailDto?,
    private val members: List<MemberDto>,
    private val groupInfoState: State<GroupInfoState>,
) {
    @Composable
    fun RenderAvatar() {
        ConversationAvatar(
            title = name,
            avatarUrl = dto?.avatar,
            members = members,
            myUserId = groupInfoState.value.myUserId,
            size = 34.dp,
        )
    }
}
