/*
 * Serializable request body sending the order number under the JSON key order_no.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayCheckRequest(
    @SerialName("order_no")
    val orderNo: String,
)
