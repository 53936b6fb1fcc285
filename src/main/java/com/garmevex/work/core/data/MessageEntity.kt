/*
 * Room row for one cached message, keyed by messageId, with seq ordering it within its
 * conversation.
 */
package com.garmevex.work.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cachedAt defaults to the local clock when the object is built, and MessageDao.cleanupOlderThan
 * deletes rows by it.
 */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey
    val messageId: String,
    val conversationId: String,
    val seq: Long,
    val senderId: String,
    val senderType: String,
    val content: String,
    val messageType: String,
    val mentionAll: Boolean,
    val attachmentUrl: String,
    val senderName: String,
    val senderAvatar: String?,
    val createdAt: Double,
    val mentionsJson: String,
    val cachedAt: Long = System.currentTimeMillis()
)
