package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** A missing "users" key decodes as an empty list. */
@Serializable
data class RosterResponse(
    val users: List<RosterUserDto> = emptyList(),
)
