package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ---------- 群详情（会话详情）----------

@Serializable
data class ConversationDetailDto(
    @SerialName("conversation_id") val conversationId: String = "",
    val name: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    val type: String = "group",
    @SerialName("member_count") val memberCount: Int = 0,
    val avatar: String? = null,
    val members: List<MemberDto> = emptyList()
)
