/*
 * Request body carrying optional peer user and agent ids under snake_case keys.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindOrCreateRequest(
  @SerialName("peer_user_id") val peerUserId: String? = null,
  @SerialName("peer_agent_id") val peerAgentId: String? = null,
)
