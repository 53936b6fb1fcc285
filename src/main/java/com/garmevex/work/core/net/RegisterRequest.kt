package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only phone, password and code are required; others default to null.
 */
@Serializable
data class RegisterRequest(
    val phone: String,
    val password: String,
    @SerialName("smsCode") val code: String,
    @SerialName("username") val nickname: String? = null,
    val inviteCode: String? = null,
    @SerialName("identity") val role: String? = null
)
