/*
 * Room queries for the cached messages table. Upserts insert or replace rows by messageId, and
 * both reads return a conversation's messages newest first by seq.
 */
package com.garmevex.work.core.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface MessageDao {
    @Upsert
    suspend fun upsertAll(messages: List<MessageEntity>)

    @Upsert
    suspend fun upsert(message: MessageEntity)

    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY seq DESC LIMIT :limit")
    suspend fun recent(conversationId: String, limit: Int = 50): List<MessageEntity>

    /**
     * Keyset paging: pass the smallest seq of the previous page as beforeSeq, so a page ending at
     * seq 101 continues from seq 100 downward.
     */
    @Query("SELECT * FROM messages WHERE conversationId = :conversationId AND seq < :beforeSeq ORDER BY seq DESC LIMIT :limit")
    suspend fun older(conversationId: String, beforeSeq: Long, limit: Int = 50): List<MessageEntity>

    @Query("DELETE FROM messages WHERE messageId = :messageId")
    suspend fun deleteById(messageId: String)

    /**
     * Returns null when the conversation has no cached rows.
     */
    @Query("SELECT MAX(seq) FROM messages WHERE conversationId = :conversationId")
    suspend fun maxSeq(conversationId: String): Long?

    @Query("DELETE FROM messages WHERE cachedAt < :cutoff")
    suspend fun cleanupOlderThan(cutoff: Long): Int
}
