/*
 * Serializable body for creating a payment: amount and order_type are required, while
 * recharge_package_id is optional and null unless given.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayCreateRequest(
    val amount: Double,
    @SerialName("order_type")
    val orderType: String,
    @SerialName("recharge_package_id")
    val rechargePackageId: String? = null,
)
