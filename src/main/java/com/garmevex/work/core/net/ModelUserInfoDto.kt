/*
 * Carries a user's sync status, message, balance, used balance, request count and group,
 * serialized with kotlinx using snake_case JSON keys for two fields.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to false, an empty string or zero rather than
 * failing.
 */
@Serializable
data class ModelUserInfoDto(
    val synced: Boolean = false,
    val message: String = "",
    val balance: Double = 0.0,
    @SerialName("used_balance")
    val usedBalance: Double = 0.0,
    @SerialName("request_count")
    val requestCount: Long = 0,
    val group: String = "",
)
