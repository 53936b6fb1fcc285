/*
 * Serializable record of one invited user; defaults let absent JSON keys decode as empty strings,
 * zeros or level 1.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoInviteDto(
    val userId: String = "",
    val nickname: String = "",
    val phone: String = "",
    val createdAt: Double = 0.0,
    val totalPaidFen: Long = 0,
    val commissionFen: Long = 0,
    val level: Int = 1,
)
