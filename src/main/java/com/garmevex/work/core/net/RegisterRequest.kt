package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * Only phone, password and smsCode are required; others default to null.
 */
@Serializable
data class RegisterRequest(
    val phone: String,
    val password: String,
    val smsCode: String,
    val username: String? = null,
    val inviteCode: String? = null,
    val identity: String? = null
)
