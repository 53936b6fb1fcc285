/*
 * Kotlinx-serializable request body carrying one field, the phone number, for sending.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class SmsSendRequest(
    val phone: String,
)
