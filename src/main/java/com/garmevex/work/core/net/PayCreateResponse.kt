/*
 * Payment-creation reply whose fields all have defaults, so missing keys still decode.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PayCreateResponse(
    val orderNo: String = "",
    val codeUrl: String? = null,
    val status: String = "",
    val devMode: Boolean = false,
)
