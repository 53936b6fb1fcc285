/*
 * Decodes a conversations list, defaulting to empty when the JSON field is absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsResponse(
    val conversations: List<ConversationDto> = emptyList(),
)
