/*
 * Describes one conversation as carried in JSON, mapping snake_case keys to properties for its
 * read sequence counters, unread count, last-message preview and members.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills in any key missing from the JSON; a
 * payload holding only conversation_id decodes with type "group", unreadCount 0 and an empty
 * members list.
 */
@Serializable
data class ConversationDto(
    @SerialName("conversation_id") val conversationId: String = "",
    val type: String = "group",
    val name: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("latest_seq") val latestSeq: Long = 0,
    @SerialName("last_read_seq") val lastReadSeq: Long = 0,
    @SerialName("unread_count") val unreadCount: Int = 0,
    @SerialName("last_message_preview") val lastMessagePreview: String? = null,
    @SerialName("last_message_at") val lastMessageAt: Double? = null,
    @SerialName("updated_at") val updatedAt: Double? = null,
    @SerialName("member_count") val memberCount: Int = 0,
    val avatar: String? = null,
    val members: List<MemberDto> = emptyList(),
)
