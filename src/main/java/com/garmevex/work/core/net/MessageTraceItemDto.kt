package com.garmevex.work.core.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A single step in a message's trace. */
@Serializable
data class MessageTraceItemDto(
    val kind: String = "",
    val name: String? = null,
    // Arbitrary JSON value, so keep it raw.
    val input: JsonElement? = null,
    val content: String? = null,
)
