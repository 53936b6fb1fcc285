/*
 * Wraps the order list; a missing orders key decodes as empty.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PayOrdersResponse(
    val orders: List<PayOrderDto> = emptyList(),
)
