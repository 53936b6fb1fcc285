/*
 * Turns raw JSON frames from a ChatSocket into typed ChatEvent values and rebroadcasts them on a
 * shared flow. The init block starts one collector in the given scope as soon as the bus is built.
 * Each frame goes through dispatchOne, which reads the type string and the data object. A
 * chat.message frame also goes through parseMessage, which builds a MessageDto together with its
 * mentions. Frames that throw or map to null are dropped without notice.
 */
package com.garmevex.work.core.ws

import com.garmevex.work.core.net.MentionDto
import com.garmevex.work.core.net.MessageDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Subscribes to a [ChatSocket]'s frames, parses each into a [ChatEvent], and
 * republishes onto a [SharedFlow].
 */
class ChatEventBus(
    private val socket: ChatSocket,
    private val scope: CoroutineScope,
) {
    /**
     * No replay, so events emitted before anyone collects are not kept. A buffer of 64 lets
     * tryEmit succeed without suspending; if slow subscribers fill it, tryEmit returns false and
     * the event is lost.
     */
    private val _events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<ChatEvent> = _events

    init {
        scope.launch {
            // Runs until the scope is cancelled or the frames flow completes; runCatching keeps
            // one malformed frame from ending the collector.
            socket.frames.collect { raw ->
                runCatching { dispatchOne(raw) }
                    .getOrNull()
                    ?.let { _events.tryEmit(it) }
            }
        }
    }

    /** Parses one `{type, data}` envelope; unknown types or missing data yield null. */
    internal fun dispatchOne(json: JSONObject): ChatEvent? {
        // A missing type becomes an empty string, which falls to the else branch and yields null.
        val type = json.optString("type")
        val data = json.optJSONObject("data") ?: return null
        return when (type) {
            "chat.hello" -> ChatEvent.Hello(
                userId = data.optString("user_id"),
                sessionId = data.optString("session_id"),
            )
            "chat.message" -> {
                // A chat.message without a nested message object is dropped rather than turned
                // into an empty MessageDto.
                val msgObj = data.optJSONObject("message") ?: return null
                ChatEvent.Message(parseMessage(msgObj))
            }
            "chat.delta" -> ChatEvent.Delta(
                jobId = data.optString("job_id"),
                conversationId = data.optString("conversation_id"),
                agentId = data.optString("agent_id"),
                agentName = data.optString("agent_name", "AI 员工"),
                partial = data.optString("partial"),
                isFinal = data.optBoolean("is_final"),
            )
            "chat.cancelled" -> ChatEvent.Cancelled(jobId = data.optString("job_id"))
            else -> null
        }
    }

    private fun parseMessage(obj: JSONObject): MessageDto {
        val mentionsArr: JSONArray? = obj.optJSONArray("mentions")
        val mentions = buildList {
            if (mentionsArr != null) {
                for (i in 0 until mentionsArr.length()) {
                    // Entries in mentions that are not objects are skipped.
                    val m = mentionsArr.optJSONObject(i) ?: continue
                    // An empty user_id or agent_id becomes null, so a mention keeps only the ids
                    // that were actually sent.
                    add(
                        MentionDto(
                            mentionType = m.optString("mention_type", "user"),
                            userId = m.optString("user_id").ifEmpty { null },
                            agentId = m.optString("agent_id").ifEmpty { null },
                        ),
                    )
                }
            }
        }
        // Missing fields fall back to defaults: seq 0, sender_type "user", message_type "text",
        // created_at 0.0. A missing attachment_url stays an empty string, while a missing
        // sender_avatar becomes null.
        return MessageDto(
            messageId = obj.optString("message_id"),
            conversationId = obj.optString("conversation_id"),
            seq = obj.optLong("seq", 0),
            senderId = obj.optString("sender_id"),
            senderType = obj.optString("sender_type", "user"),
            content = obj.optString("content"),
            messageType = obj.optString("message_type", "text"),
            mentionAll = obj.optBoolean("mention_all"),
            attachmentUrl = obj.optString("attachment_url"),
            senderName = obj.optString("sender_name", "成员"),
            senderAvatar = obj.optString("sender_avatar").ifEmpty { null },
            createdAt = obj.optDouble("created_at", 0.0),
            mentions = mentions,
        )
    }
}
