/*
 * Kotlinx-serializable reply whose defaults let either field be missing from decoded input.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class SmsSendResponse(
    val message: String = "",
    val code: String? = null,
)
