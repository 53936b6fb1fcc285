package com.garmevex.work.core.ws

import com.garmevex.work.core.net.MessageDto

/**
 * Top-level WebSocket event taxonomy.
 *
 * Backend event envelope (over the wire):
 *   { "type": "chat.message", "data": { ... } }
 *
 * 解码器在 [ChatEventBus.dispatchOne] 里把 `data` 提升到对应 sealed 变体。
 */
sealed class ChatEvent {
    /**
     * Carries a complete message. A chat.message frame without a message object produces no event
     * at all.
     */
    data class Message(val message: MessageDto) : ChatEvent()

    /**
     * AI 员工撰写答复时的增量事件。
     *
     * `partial` 为当前累积的内容；`isFinal` 标记最后一帧。
     */
    data class Delta(
        val jobId: String,
        val conversationId: String,
        val agentId: String,
        val agentName: String,
        val partial: String,
        val isFinal: Boolean,
    ) : ChatEvent()

    /**
     * Built from chat.hello. A missing user_id or session_id arrives as an empty string, not null.
     */
    data class Hello(val userId: String, val sessionId: String) : ChatEvent()

    /** Built from chat.cancelled: the AI job stopped before its final message; its stream is dropped. */
    data class Cancelled(val jobId: String) : ChatEvent()
}
