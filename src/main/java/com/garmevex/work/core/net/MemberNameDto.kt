/*
 * Maps one user_id to a nickname; either field missing from JSON decodes as an empty string.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberNameDto(
    @SerialName("user_id")
    val userId: String = "",
    val nickname: String = ""
)
