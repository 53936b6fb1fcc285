package app.chat2

import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.data.PendingMessageEntity
import com.garmevex.work.core.data.toEntity
import com.garmevex.work.core.net.MessageDto
import com.garmevex.work.core.net.SendMessageRequest
import com.garmevex.work.core.net.SendMessageResponse

import kotlinx.serialization.encodeToString

import java.util.Comparator

class ChatViewModel {
    /**
     * True only for a Saved bubble whose messageId is the server-assigned id, so the temporary
     * bubble keyed by clientId is not matched unless the two ids are equal.
     */
    private fun matchesResponse(response: SendMessageResponse, bubble: BubbleState): Boolean {
        return bubble is BubbleState.Saved && bubble.message.messageId == response.messageId
    }

    private suspend fun deliverMessage(dto : MessageDto, clientId : String, content : String, extraA : String, extraB : String, mentionNames : List<String>, mentionUserIds : List<String>, mentionAll : Boolean) {
        try {
            // Store the message locally and queue it for resending; a failure here skips the rest of this block
            try {
                ServiceLocator.db.messageDao().upsert(dto.toEntity())
                ServiceLocator.db.pendingMessageDao().enqueue(PendingMessageEntity(clientId, currentUserId(), content, extraA, extraB, json.encodeToString(mentionNames), json.encodeToString(mentionUserIds), mentionAll))
            } catch(ignored: Exception) {
            }

            val request = SendMessageRequest(content, clientId, mentionNames, mentionUserIds, mentionAll, extraA, extraB)
            // If this throws, the catch below sets the error, and the pending entry stays queued
            // because its removal is never reached.
            val response = ServiceLocator.api.sendMessage(currentUserId(), request)

            try {
                ServiceLocator.db.pendingMessageDao().remove(clientId)
            } catch(ignored: Exception) {
            }

            // An empty id means no confirmed message, so only the sending flag is cleared and the
            // temporary bubble and the local row keyed by clientId are kept.
            if(response.messageId.isEmpty()) {
                // Retries until compareAndSet wins, so a state change made in between is not
                // overwritten.
                while(true) {
                    val current = uiState.value
                    val updated = uiState.compareAndSet(current, current.copy(sending = false))
                    if(updated) {
                        return
                    }
                }
            }

            val confirmed = dto.copy(messageId = response.messageId, seq = response.seq)
            // Replace the temporary bubble with the confirmed message, dropping any copy already added for it
            while(true) {
                val current = uiState.value
                val rows = current.rows.toMutableList()
                var containsTemp = false
                if(rows.isNotEmpty()) {
                    for(i in rows) {
                        if(i is BubbleState.Saved && i.message.messageId == clientId) {
                            containsTemp = true
                            break
                        }
                    }
                    // If the temporary bubble is already gone, the rows are written back unchanged
                    // and only sending is cleared.
                    if(containsTemp) {
                        rows.removeAll { matchesResponse(response, it) }
                        for(j in rows.indices) {
                            val row = rows.get(j)
                            if(row is BubbleState.Saved && row.message.messageId == clientId) {
                                rows.set(j, BubbleState.Saved(confirmed))
                                break
                            }
                        }
                    }
                }
                val updated = uiState.compareAndSet(current, current.copy(rows = rows, sending = false))
                if(updated) {
                    break
                }
            }

            try {
                // The confirmed row replaces the local one keyed by clientId; a failure here
                // leaves the UI already updated.
                ServiceLocator.db.messageDao().deleteById(clientId)
                ServiceLocator.db.messageDao().upsert(confirmed.toEntity())
            } catch(ignored: Exception) {
            }
        }
        catch(e: Exception) {
            uiState.value = uiState.value.copy(error = "\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff08\u5df2\u52a0\u5165\u5f85\u53d1\u9001\u961f\u5217\uff09", sending = false)
        }
    }

    /**
     * Sorts by ascending seq; equal seq compares as 0.
     */
    class WrappedMessageSeqComparator : Comparator<BubbleState.Saved> {
        override fun compare(value: BubbleState.Saved, value2: BubbleState.Saved): Int {
            return compareValues(value.message.seq, value2.message.seq)
        }
    }

    class MessageSeqComparator : Comparator<MessageDto> {
        override fun compare(value: MessageDto, value2: MessageDto): Int {
            return compareValues(value.seq, value2.seq)
        }
    }
}
