package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A colleague in the chat roster. */
@Serializable
data class RosterUserDto(
    val id: String = "",
    @SerialName("display_name") val displayName: String = "",
    val avatar: String? = null,
)
