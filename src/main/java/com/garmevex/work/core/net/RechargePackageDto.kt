/*
 * Recharge package decoded from JSON; amounts are Long fen, and absent keys fall back to empty or
 * zero.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class RechargePackageDto(
    val rechargePackageId: String = "",
    val name: String = "",
    /** 实付分 */
    val payAmountFen: Long = 0,
    /** 到账分 */
    val grantAmountFen: Long = 0,
    val description: String = "",
)
