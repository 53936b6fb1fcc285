package app.chat2

import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.data.toEntity
import com.garmevex.work.core.net.MessageDto
import com.garmevex.work.core.net.SendMessageRequest
import com.garmevex.work.core.net.SendMessageResponse
import kotlinx.coroutines.flow.update
import kotlinx.serialization.decodeFromString

fun isSameMessage(response: SendMessageResponse, bubble: MessageRow): Boolean {
    return bubble is MessageRow.Saved && bubble.message.messageId == response.messageId
}

/**
 * Sends each queued message for the conversation in the order listByConv returns. A failure on one
 * entry does not stop the others.
 */
suspend fun ChatViewModel.sendPendingMessages(conversationId: String) {
    val pendingList = try {
        ServiceLocator.db.pendingMessageDao().listByConv(conversationId)
    } catch (e: Exception) {
        // If the queue cannot be read, nothing is sent this round.
        return
    }

    for (entity in pendingList) {
        val response = try {
            val api = ServiceLocator.api
            val request = SendMessageRequest(
                content = entity.content,
                clientRequestId = entity.clientRequestId,
                mentionUserIds = runCatching {
                    // Malformed mention JSON sends the message with no mentions instead of
                    // dropping it.
                    json.decodeFromString<List<String>>(entity.mentionUserIdsJson)
                }.getOrDefault(emptyList()),
                mentionAgentIds = runCatching {
                    json.decodeFromString<List<String>>(entity.mentionAgentIdsJson)
                }.getOrDefault(emptyList()),
                mentionAll = entity.mentionAll,
                messageType = entity.messageType,
                attachmentUrl = entity.attachmentUrl
            )
            api.sendMessage(conversationId, request)
        } catch (e: Exception) {
            // A failed send leaves the entry queued for the next call.
            continue
        }

        try {
            // If removal fails, the entry stays queued and will be sent again on a later call.
            ServiceLocator.db.pendingMessageDao().remove(entity.clientRequestId)
        } catch (ignored: Exception) {
        }

        try {
            // Swap the optimistic row for one carrying the server-assigned id, dropping any copy already received
            _uiState.update { currentState ->
                val updatedRows = currentState.rows.toMutableList()
                val rowIndex = updatedRows.indexOfFirst {
                    it is MessageRow.Saved && it.message.messageId == entity.clientRequestId
                }

                if (rowIndex >= 0) {
                    val oldRow = updatedRows[rowIndex] as MessageRow.Saved
                    val updatedMessage = oldRow.message.copy(
                        messageId = response.messageId,
                        seq = response.seq
                    )
                    updatedRows.removeAll { row ->
                        isSameMessage(response, row)
                    }

                    // The removal above can shift positions, so rowIndex may be stale and the row
                    // is looked up again.
                    val newRowIndex = updatedRows.indexOfFirst {
                        it is MessageRow.Saved && it.message.messageId == entity.clientRequestId
                    }
                    if (newRowIndex >= 0) {
                        updatedRows[newRowIndex] = MessageRow.Saved(updatedMessage)
                    }
                }
                currentState.copy(rows = updatedRows)
            }
            // Drops the local row keyed by clientRequestId so only the server-id row remains after
            // the upsert below.
            ServiceLocator.db.messageDao().deleteById(entity.clientRequestId)
        } catch (ignored: Exception) {
            // If the state update or local delete fails, the server copy is not stored locally
            // this round.
            continue
        }

        try {
            // Stores the sent message under the server id. createdAt is epoch seconds with a
            // fraction, so 2500 ms gives 2.5.
            ServiceLocator.db.messageDao().upsert(
                toEntity(
                    MessageDto(
                        messageId = response.messageId,
                        conversationId = conversationId,
                        seq = response.seq,
                        senderId = _uiState.value.myUserId,
                        senderType = "user",
                        content = entity.content,
                        messageType = entity.messageType,
                        attachmentUrl = entity.attachmentUrl,
                        senderName = "我",
                        createdAt = System.currentTimeMillis() / 1000.0
                    )
                )
            )
        } catch (ignored: Exception) {
        }
    }
}
