/*
 * Serializable payload with a required newPassword, while oldPassword and smsCode default to null.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val oldPassword: String? = null,
    val newPassword: String,
    val smsCode: String? = null
)
