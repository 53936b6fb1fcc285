/*
 * Request body carrying the last read sequence, sent as last_read_seq.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequest(
    @SerialName("last_read_seq") val lastReadSeq: Long,
)
