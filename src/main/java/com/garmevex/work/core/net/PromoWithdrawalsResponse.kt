/*
 * Holds a decoded list of withdrawal records and a total; missing keys fall back to an empty list
 * and zero.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoWithdrawalsResponse(
    val list: List<PromoWithdrawalDto> = emptyList(),
    val total: Int = 0,
)
