package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One chat message. Every field has a default, so partial payloads and the named constructor calls
 * that leave some out still work; createdAt is epoch seconds.
 */
@Serializable
data class MessageDto(
    @SerialName("message_id") val messageId: String = "",
    @SerialName("conversation_id") val conversationId: String = "",
    val seq: Long = 0L,
    @SerialName("sender_id") val senderId: String = "",
    @SerialName("sender_type") val senderType: String = "user",
    val content: String = "",
    @SerialName("message_type") val messageType: String = "text",
    @SerialName("mention_all") val mentionAll: Boolean = false,
    @SerialName("attachment_url") val attachmentUrl: String = "",
    @SerialName("sender_name") val senderName: String = "",
    @SerialName("sender_avatar") val senderAvatar: String? = null,
    @SerialName("created_at") val createdAt: Double = 0.0,
    val mentions: List<MentionDto> = emptyList(),
    val metadata: MessageMetadataDto? = null,
)
