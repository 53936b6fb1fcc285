/*
 * Group creation body carrying a name plus user and agent member IDs, serialized under snake_case
 * keys.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateGroupRequest(
    val name: String = "",
    @SerialName("member_user_ids") val memberUserIds: List<String> = emptyList(),
    @SerialName("member_agent_ids") val memberAgentIds: List<String> = emptyList(),
)
