package app.chat2

import com.garmevex.work.core.net.ConversationDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Unread counts per conversation as the list last loaded them. */
class ConversationReadTracker private constructor() {
    private val _unread = MutableStateFlow<Map<String, Int>>(emptyMap())
    val unread: StateFlow<Map<String, Int>> = _unread

    fun updateConversations(conversations: List<ConversationDto>) {
        _unread.value = conversations.associate { it.conversationId to it.unreadCount }
    }

    companion object {
        val instance = ConversationReadTracker()
    }
}
