/*
 * Serializable request body holding one required role string under key role.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class MarketDownloadRequest(
    val role: String,
)
