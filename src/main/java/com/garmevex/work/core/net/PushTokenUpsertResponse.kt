/*
 * Reply to a push token upsert; a missing token_id or updated decodes as 0 and false.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushTokenUpsertResponse(
    @SerialName("token_id") val tokenId: Long = 0,
    val updated: Boolean = false,
)
