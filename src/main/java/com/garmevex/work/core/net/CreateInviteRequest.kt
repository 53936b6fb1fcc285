package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Invite creation body; field names are serialized in snake_case. */
@Serializable
data class CreateInviteRequest(
    @SerialName("expires_days") val expiresDays: Int,
    @SerialName("max_uses") val maxUses: Int,
)
