/*
 * Describes one mention: mention_type defaults to user, while user_id and agent_id are optional
 * and stay null when missing.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MentionDto(
    @SerialName("mention_type")
    val mentionType: String = "user",
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("agent_id")
    val agentId: String? = null
)
