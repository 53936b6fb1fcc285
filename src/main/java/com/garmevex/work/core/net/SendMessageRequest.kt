package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for sending a message.
 */

@Serializable
data class SendMessageRequest(
    val content: String,
    @SerialName("client_request_id") val clientRequestId: String,
    @SerialName("mention_user_ids") val mentionUserIds: List<String> = emptyList(),
    @SerialName("mention_agent_ids") val mentionAgentIds: List<String> = emptyList(),
    @SerialName("mention_all") val mentionAll: Boolean = false,
    @SerialName("message_type") val messageType: String = "text",
    @SerialName("attachment_url") val attachmentUrl: String = "",
)
