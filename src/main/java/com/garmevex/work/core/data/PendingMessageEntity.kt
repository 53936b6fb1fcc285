/*
 * Room row for a queued outgoing message, keyed by clientRequestId, with mention lists stored as
 * JSON strings.
 */
package com.garmevex.work.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * createdAt defaults to the device clock when the row is built.
 */
@Entity(tableName = "pending_messages")
data class PendingMessageEntity(
    @PrimaryKey
    val clientRequestId: String,
    val conversationId: String,
    val content: String,
    val messageType: String,
    val attachmentUrl: String,
    val mentionUserIdsJson: String,
    val mentionAgentIdsJson: String,
    val mentionAll: Boolean,
    val createdAt: Long = System.currentTimeMillis()
)
