/*
 * Request body listing user ids and agent ids, serialized as user_ids and agent_ids; either list
 * defaults to empty when omitted.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddMembersRequest(
    @SerialName("user_ids") val userIds: List<String> = emptyList(),
    @SerialName("agent_ids") val agentIds: List<String> = emptyList(),
)
