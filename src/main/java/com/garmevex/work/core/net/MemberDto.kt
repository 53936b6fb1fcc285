/*
 * Models one member record decoded from JSON with kotlinx.serialization, which can be either a
 * human user or an agent, and derives a name to show for it.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to null or to the "user"/"member" defaults.
 */
@Serializable
data class MemberDto(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("agent_id") val agentId: String? = null,
    @SerialName("avatar") val avatar: String? = null,
    @SerialName("member_type") val memberType: String = "user",
    @SerialName("role") val role: String = "member",
    @SerialName("user_nickname") val userNickname: String? = null,
    @SerialName("org_display_name") val orgDisplayName: String? = null,
    @SerialName("user_avatar") val userAvatar: String? = null,
    @SerialName("agent_name") val agentName: String? = null,
    @SerialName("agent_avatar") val agentAvatar: String? = null,
    @SerialName("agent_local_id") val agentLocalId: String? = null,
    @SerialName("agent_home_node_id") val agentHomeNodeId: String? = null,
    @SerialName("agent_node_last_seen") val agentNodeLastSeen: Double? = null,
    @SerialName("home_node_online") val homeNodeOnline: Boolean? = null,
    @SerialName("joined_at") val joinedAt: Double? = null,
) {
    /**
     * Only memberType exactly "agent" uses agentName, else a fixed label; every other type tries
     * userNickname, then orgDisplayName, then another fixed label.
     */
    val displayName: String
        get() = if (memberType == "agent") agentName ?: "AI 员工" else userNickname ?: orgDisplayName ?: "成员"
}
