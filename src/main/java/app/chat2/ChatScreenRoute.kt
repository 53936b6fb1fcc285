package app.chat2

import androidx.compose.runtime.Composable

/** The chat as the chat route calls it: the conversation, its title, back and the group info. */
@Composable
fun chatScreen(conversationId: String, title: String?, onBack: () -> Unit, onMore: () -> Unit) =
    ChatScreen(conversationId = conversationId, title = title, onBack = onBack, onMore = onMore)
