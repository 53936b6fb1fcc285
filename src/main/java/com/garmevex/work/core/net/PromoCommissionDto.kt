/*
 * Describes one commission record for kotlinx.serialization; missing keys decode to defaults, with
 * level falling back to 1.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoCommissionDto(
    val logId: Long = 0,
    val sourceNickname: String = "",
    val orderAmountFen: Long = 0,
    val ratePercent: Double = 0.0,
    val amountFen: Long = 0,
    val orderType: String = "",
    val level: Int = 1,
    val createdAt: Double = 0.0,
)
