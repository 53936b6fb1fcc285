/*
 * Wraps a single conversation; an absent key decodes to an empty ConversationDetailDto.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class GetConversationResponse(
  val conversation: ConversationDetailDto = ConversationDetailDto(),
)
