/*
 * Holds one agent decoded by kotlinx.serialization, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as empty strings, 0.0 or a null home node.
 */
@Serializable
data class AgentDeviceDto(
    @SerialName("cloud_id") val cloudId: String = "",
    @SerialName("local_id") val localId: String = "",
    val name: String = "",
    val role: String = "",
    val avatar: String = "",
    val description: String = "",
    val source: String = "",
    @SerialName("updated_at") val updatedAt: Double = 0.0,
    @SerialName("home_node_id") val homeNodeId: String = "",
    @SerialName("home_node") val homeNode: HomeNodeDto? = null,
)
