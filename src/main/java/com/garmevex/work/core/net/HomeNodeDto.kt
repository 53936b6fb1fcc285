package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A desktop node that runs AI staff; lastSeenAt is epoch seconds (0 = never seen). */
@Serializable
data class HomeNodeDto(
    @SerialName("node_id") val nodeId: String = "",
    val name: String = "",
    @SerialName("last_seen_at") val lastSeenAt: Double = 0.0,
)
