/*
 * Decodes a user record with kotlinx.serialization, reading JSON key user_id into userId.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to that default instead of failing.
 */
@Serializable
data class UserDto(
    @SerialName("user_id") val userId: String = "",
    val phone: String = "",
    val nickname: String = "",
    val avatar: String? = null,
    val name: String? = null,
    val hasPassword: Boolean = false,
    val role: String = "user",
    val status: String = "active",
)
