package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An org invite code; expiresAt is epoch seconds. */
@Serializable
data class InviteDto(
    @SerialName("invite_id") val inviteId: String = "",
    val code: String = "",
    @SerialName("max_uses") val maxUses: Int = 0,
    @SerialName("used_count") val usedCount: Int = 0,
    @SerialName("expires_at") val expiresAt: Double = 0.0,
    val usable: Boolean = false,
)
