package com.garmevex.work.core.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

/** The queue of messages written while offline, sent again in the order they were written. */
@Dao
interface PendingMessageDao {
    @Upsert
    suspend fun enqueue(message: PendingMessageEntity)

    @Query("SELECT * FROM pending_messages WHERE conversationId = :conversationId ORDER BY createdAt")
    suspend fun listByConv(conversationId: String): List<PendingMessageEntity>

    @Query("DELETE FROM pending_messages WHERE clientRequestId = :clientRequestId")
    suspend fun remove(clientRequestId: String)
}
