/*
 * Holds one payment order decoded from JSON, renaming snake_case keys to Kotlin properties.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults: empty strings, zeros and a null package name.
 */
@Serializable
data class PayOrderDto(
    @SerialName("order_no") val orderNo: String = "",
    @SerialName("order_type") val orderType: String = "",
    val amount: Long = 0,
    @SerialName("grant_amount_fen") val grantAmountFen: Long = 0,
    @SerialName("package_name") val packageName: String? = null,
    val status: String = "",
    @SerialName("created_at") val createdAt: Double = 0.0,
)
