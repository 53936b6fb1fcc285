package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** 登录请求体。 */
@Serializable
data class LoginRequest(
    val phone: String,
    val password: String,
)
