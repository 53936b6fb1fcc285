package app.chat2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import app.chat2.palette.ChatColors
import com.garmevex.work.core.net.MemberDto
import com.garmevex.work.core.net.MessageDto

// The Kotlin callers' forms (ChatScreen) of the chat's Java composables, and the row names it reads.

/** A row's list key: "saved:<messageId>" or "stream:<jobId>". */
val BubbleState.key: String get() = describe()

val StreamingBubble.name: String get() = agentName

val StreamingBubble.avatar: String? get() = avatarUrl

internal fun agentOnline(member: MemberDto): Boolean? = member.isAgentOnline()

/**
 * A Java singleton's composable lambda as the Kotlin composable type that takes it. The cast is
 * unchecked: a checked `as` to a function type tests its arity, which every composable lambda
 * reports as 2.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.composable(): T = this as T

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ChatColors.textPrimary,
    fontSize: Float = 16f,
    mentions: List<String> = emptyList(),
) = MarkdownText.MarkdownText(text, modifier, color.value.toLong(), fontSize, mentions, currentComposer, 0, 0)

@Composable
fun MentionPanel(
    members: List<MemberDto>,
    myUserId: String,
    onPick: (MemberDto) -> Unit,
    onPickAll: () -> Unit,
    onDismiss: () -> Unit,
) = MentionPicker.mentionPicker(members, myUserId, onPick, onPickAll, onDismiss, currentComposer, 0)

/**
 * One message: mine when I sent it as a user; the avatar from the member list, else the one the
 * message carries; an agent's online state from [agentStates]. A long press hands the message on,
 * as the owner's 删除 icon in the footer does.
 */
@Composable
fun MessageBubble(
    message: MessageDto,
    myUserId: String,
    isOwner: Boolean,
    agentStates: Map<String, Boolean>,
    avatars: Map<String, String>,
    myName: String,
    unresolvedMentions: List<String>,
    onLongPress: () -> Unit,
) {
    val isMine = message.senderType == "user" && message.senderId == myUserId
    val longPress by rememberUpdatedState(onLongPress)
    Box(Modifier.pointerInput(message.messageId) { detectTapGestures(onLongPress = { longPress() }) }) {
        MessageBubbleKt.messageBubble(
            message, isMine, myName, avatars[message.senderId] ?: message.senderAvatar, unresolvedMentions,
            isOwner, { longPress() }, agentStates[message.senderId], currentComposer, 0, 0,
        )
    }
}
