/*
 * Serializable withdrawal payload; neither field has a default, so decoding fails if either key is
 * absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoWithdrawRequest(
    val amountYuan: Double,
    val accountType: String
)
