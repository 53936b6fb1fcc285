/*
 * Message list response; absent keys decode to an empty list and has_more false.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesResponse(
  val messages: List<MessageDto> = emptyList(),
  @SerialName("has_more") val hasMore: Boolean = false,
)
