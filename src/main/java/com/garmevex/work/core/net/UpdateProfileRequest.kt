/*
 * Serializable body carrying optional profile changes, each defaulting to null.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName on phoneSmsCode keeps its JSON key identical to the property name.
 */
@Serializable
data class UpdateProfileRequest(
    val nickname: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    @SerialName("phoneSmsCode") val phoneSmsCode: String? = null,
)
