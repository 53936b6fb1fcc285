/*
 * Holds one serializable snapshot of invite counts, commission, balance and withdrawal amounts,
 * level data and percentage rates.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills keys missing from the input with an
 * empty string or zero instead of failing to decode.
 */
@Serializable
data class PromoOverviewDto(
    val inviteCode: String = "",
    val inviteCount: Int = 0,
    val inviteCountL2: Int = 0,
    val totalCommissionFen: Long = 0,
    val balanceFen: Long = 0,
    val totalWithdrawnFen: Long = 0,
    val levelName: String = "",
    val commissionRatePercent: Int = 0,
    val modelCommissionRatePercent: Int = 0,
    val promoLevel: Int = 0,
    val commissionRatePercentL2: Int = 0,
    val modelCommissionRatePercentL2: Int = 0,
)
