/*
 * Pairs agent and node lists; an absent key decodes as an empty list.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class AgentsDevicesResponse(
    val agents: List<AgentDeviceDto> = emptyList(),
    val nodes: List<HomeNodeDto> = emptyList(),
)
