package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** Mirrors the `metadata.trace` block attached to a message. */
@Serializable
data class MessageMetadataDto(
    val trace: List<MessageTraceItemDto> = emptyList(),
)
