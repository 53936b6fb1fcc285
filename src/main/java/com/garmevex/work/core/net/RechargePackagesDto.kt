/*
 * Serializable payload carrying recharge packages and a minimum recharge amount.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * When a field is missing, decoding uses an empty list and 100.
 */
@Serializable
data class RechargePackagesDto(
    val packages: List<RechargePackageDto> = emptyList(),
    val minRechargeFen: Long = 100
)
