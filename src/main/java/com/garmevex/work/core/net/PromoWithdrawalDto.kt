package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * 提现记录.
 */
@Serializable
data class PromoWithdrawalDto(
    val wdId: String = "",
    val amountFen: Long = 0,
    val accountType: String = "",
    val status: String = "",
    val remark: String = "",
    val reviewedAt: Double = 0.0,
    val createdAt: Double = 0.0,
)
