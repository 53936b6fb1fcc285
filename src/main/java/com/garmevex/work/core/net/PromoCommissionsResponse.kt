/*
 * Pairs commission records with a total; absent keys decode empty or zero.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoCommissionsResponse(
    val list: List<PromoCommissionDto> = emptyList(),
    val total: Int = 0,
)
