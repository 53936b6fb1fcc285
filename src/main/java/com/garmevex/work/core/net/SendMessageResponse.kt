package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response to sending a message; id and seq come from the nested message
 * when present, otherwise from the top-level fields.
 */

@Serializable
data class SendMessageResponse(
    val message: MessageDto? = null,
    @SerialName("message_id") private val topMessageId: String = "",
    @SerialName("seq") private val topSeq: Long = 0L,
) {
    /**
     * An empty nested id counts as missing, so the top-level message_id is used instead.
     */
    val messageId: String get() = message?.messageId?.takeIf { it.isNotEmpty() } ?: topMessageId
    /**
     * A nested seq of zero or less falls back to the top-level seq, which defaults to 0.
     */
    val seq: Long get() = message?.seq?.takeIf { it > 0L } ?: topSeq
}
