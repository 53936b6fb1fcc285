/*
 * Holds the screen state for one open chat conversation and keeps it in step with the local
 * database, the REST API and the live chat event bus. selectConversation loads the user, the
 * conversation detail and a page of messages, with local rows shown first and the server page
 * merged over them. It then starts one collector that sends streamed agent text to applyDelta and
 * saved messages to reconcileSent. Outgoing text, images and files go through sendMessage, which
 * shows a temporary "mobile-msg-" row at once and stores it with a pending-queue row;
 * deliverMessage, or later sendPendingMessages, swaps that row for the server's id and seq. Most
 * row changes pass through reorderChatItems, and the sending flag blocks new sends until a
 * delivery finishes or fails.
 */
package app.chat2

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.data.AppDatabaseKt
import com.garmevex.work.core.data.PendingMessageEntity
import com.garmevex.work.core.data.toDto
import com.garmevex.work.core.data.toEntity
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.ConversationDetailDto
import com.garmevex.work.core.net.MarkReadRequest
import com.garmevex.work.core.net.MemberDto
import com.garmevex.work.core.net.MessageDto
import com.garmevex.work.core.net.SendMessageRequest
import com.garmevex.work.core.net.SendMessageResponse
import com.garmevex.work.core.ws.ChatEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Comparator
import java.util.UUID

class ChatViewModel : ViewModel() {
    /**
     * One immutable snapshot for the screen, replaced whole through copy; the mention fields hold
     * selections for the next text send and are cleared once it is handed off.
     */
    data class UiState(
        val loading: Boolean = false,
        val hasMore: Boolean = false,
        val detail: ConversationDetailDto? = null,
        val members: List<MemberDto> = emptyList(),
        val rows: List<BubbleState> = emptyList(),
        val myUserId: String = "",
        val mentionUserIds: Set<String> = emptySet(),
        val mentionAgentIds: Set<String> = emptySet(),
        val mentionAll: Boolean = false,
        val error: String? = null,
        val sending: Boolean = false,
    )

    /**
     * Used only to encode and decode the mention id lists kept as JSON strings in pending-message
     * rows.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = false }
    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state
    /**
     * Empty until a conversation is selected; loadConversation, refresh and handleHello treat
     * empty as "nothing open".
     */
    private var conversationId: String = ""
    /**
     * Paging cursor: the smallest server seq loaded so far, passed as beforeSeq to fetch the next
     * older page.
     */
    private var latestSeq: Long = 0L
    /**
     * Live agent replies keyed by jobId; each entry holds the full text received so far for that
     * job.
     */
    private val streams = mutableMapOf<String, StreamingBubble>()
    /**
     * lastSentText and lastSentAt together drop a repeated submit of the same trimmed text.
     */
    private var lastSentText: String = ""
    private var lastSentAt: Long = 0L
    /**
     * Set once the event-bus collector starts, so later selectConversation calls do not start a
     * second one.
     */
    private var listening = false

    /**
     * Opens [conversationId]: loads the current user, the conversation detail and its messages,
     * then listens to the chat event bus. Does nothing if this conversation is already loaded.
     */
    fun selectConversation(conversationId: String) {
        // Only skips when rows are already shown, so reopening a conversation that loaded nothing
        // fetches again.
        if (this.conversationId == conversationId && state.value.rows.isNotEmpty()) return
        this.conversationId = conversationId
        viewModelScope.launch {
            // A failed profile call leaves myUserId empty, so reconcileSent then cannot match this
            // user's own messages to their temp rows.
            val me = runCatching { ServiceLocator.api.me() }.getOrNull()
            state.value = state.value.copy(myUserId = me?.user?.userId ?: "")
            runCatching { ServiceLocator.api.getConversation(conversationId) }.onSuccess { detail ->
                state.value = state.value.copy(detail = detail.conversation, members = detail.conversation.members)
            }
            // Messages load before the pending queue is sent, so queued temp rows are already on
            // screen when sendPendingMessages swaps their ids.
            refreshMessages()
            openConversation(conversationId)
            // One collector per view model: opening another conversation reuses it, since the
            // handlers read the current conversationId.
            if (listening) return@launch
            listening = true
            // collect suspends this coroutine for as long as the bus emits, so the lines after it
            // in this block run only if the flow ends; Cancelled drops both the stream entry and
            // its row.
            ServiceLocator.chatEventBus?.events?.collect { event ->
                when (event) {
                    is ChatEvent.Message -> reconcileSent(event.message)
                    is ChatEvent.Delta -> applyDelta(event)
                    is ChatEvent.Cancelled -> { streams.remove(event.jobId); state.value = state.value.copy(rows = state.value.rows.filterNot { it is BubbleState.Streaming && it.bubble.jobId == event.jobId }) }
                    else -> ChatEventCollector(this@ChatViewModel).emit(event)
                }
            }
        }
    }

    /**
     * Only the stream map is cleared here; rows and state are left to go with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // viewModelScope already cancels all launched coroutines (including the
        // event-bus collector) when the ViewModel is destroyed.
        streams.clear()
    }

    /**
     * Fire-and-forget resend of this conversation's queued messages.
     */
    fun openConversation(conversationId: String) { viewModelScope.launch { sendPendingMessages(conversationId) } }

    fun submitText(text: String) {
        if (text.isBlank() || state.value.sending) return
        val now = System.currentTimeMillis()
        val trimmedText = text.trim()
        // Ignore the same text submitted again within 2 seconds.
        if (trimmedText == lastSentText && now - lastSentAt < 2_000L) return
        lastSentText = trimmedText
        lastSentAt = now
        val current = state.value
        // A user picked through addMention stays mentioned only if the text still contains "@"
        // plus their displayName, so deleting the name from the input also drops the mention.
        val visibleUserIds = current.members.filter { it.memberType == "user" && it.userId in current.mentionUserIds && text.contains("@${it.displayName}") }.mapNotNull { it.userId }.toSet()
        // The same filter is applied to agents; mentionAll survives only if it was set and the
        // text still contains the "@所有人" tag.
        state.value = current.copy(mentionUserIds = visibleUserIds, mentionAgentIds = current.members.filter { it.memberType == "agent" && it.agentId in current.mentionAgentIds && text.contains("@${it.displayName}") }.mapNotNull { it.agentId }.toSet(), mentionAll = current.mentionAll && text.contains("@所有人"))
        sendWithMentions(trimmedText, "text", "")
 }
    fun markMentionAll() { state.value = state.value.copy(mentionAll = true) }
    /**
     * Sends with the current mention sets, then clears them so the next message starts with none.
     */
    private fun sendWithMentions(content: String, messageType: String, attachmentUrl: String) {
        if (state.value.sending) return
        sendMessage(content, messageType, attachmentUrl, state.value.mentionUserIds.toList(), state.value.mentionAgentIds.toList(), state.value.mentionAll)
        state.value = state.value.copy(mentionUserIds = emptySet(), mentionAgentIds = emptySet(), mentionAll = false)
  }

    /**
     * Adds an optimistic temp row immediately and sets sending, then delivers in the background;
     * seq 0 makes reorderChatItems place the row after every confirmed message until the server
     * seq arrives.
     */
    fun sendMessage(content: String, messageType: String, attachmentUrl: String, mentionUserIds: List<String>, mentionAgentIds: List<String>, mentionAll: Boolean = false) {
        // Build a temp message so the UI updates immediately.
        val tempId = "mobile-msg-${UUID.randomUUID()}"
        val myUserId = state.value.myUserId

        val temp = MessageDto(
            messageId = tempId,
            conversationId = conversationId,
            seq = 0,
            senderId = myUserId,
            senderType = "user",
            content = content,
            messageType = messageType,
            attachmentUrl = attachmentUrl,
            senderName = "我",
            createdAt = (System.currentTimeMillis() / 1000.0),
        )
        state.value = state.value.copy(rows = reorderChatItems(state.value.rows + BubbleState.Saved(temp)), sending = true)

        viewModelScope.launch {
            deliverMessage(temp, tempId, content, messageType, attachmentUrl, mentionUserIds, mentionAgentIds, mentionAll)
        }
    }

    /**
     * Hides the message on the server first; only after that succeeds is the local copy deleted
     * and the row removed, so a failed call leaves the row and shows an error.
     */
    fun deleteMessage(message: MessageDto) {
        viewModelScope.launch {
            try {
                ServiceLocator.api.hideMessage(conversationId, message.messageId)
                // A local delete failure is ignored, since the row is still removed from the
                // screen below.
                try { ServiceLocator.db.messageDao().deleteById(message.messageId) } catch (e: Exception) { }
                val current = state.value
                state.value = current.copy(rows = current.rows.filterNot { it is BubbleState.Saved && it.message.messageId == message.messageId })
            } catch (e: Exception) { state.value = state.value.copy(error = "删除失败：${e.message ?: "网络异常"}") }
        }
    }

    /**
     * Refreshes only the conversation detail and member list; a failed call keeps the previous
     * values.
     */
    fun loadConversation() { if (conversationId.isEmpty()) return; viewModelScope.launch { runCatching { ServiceLocator.api.getConversation(conversationId) }.onSuccess { state.value = state.value.copy(detail = it.conversation, members = it.conversation.members) } } }
    /**
     * Reads the picked image fully into memory, uploads it as a multipart "file" part, then sends
     * an image message with the returned URL and no text.
     */
    fun sendImage(contentResolver: ContentResolver, uri: Uri) {
        if (state.value.sending) return
        viewModelScope.launch {
            state.value = state.value.copy(error = null, sending = true)
            try {
                val type = contentResolver.getType(uri) ?: "image/jpeg"
                // The extension comes from substrings of the MIME type: "image/png" gives png,
                // while an unmatched type such as "image/heic" falls back to jpg.
                val ext = when { type.contains("png") -> "png"; type.contains("webp") -> "webp"; type.contains("gif") -> "gif"; else -> "jpg" }
                val name = "image.$ext"
                val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("无法读取图片")
                val body = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
                val uploaded = ServiceLocator.api.uploadAttachment(conversationId, body)
                // sendMessage clears sending once delivery ends; only a read or upload failure
                // clears it here, in the catch below.
                sendMessage("", "image", uploaded.url, state.value.mentionUserIds.toList(), state.value.mentionAgentIds.toList())
            } catch (e: Exception) { state.value = state.value.copy(error = "图片发送失败：${e.message ?: "未知错误"}", sending = false) }
        }
    }

    /**
     * Uploads a picked file under its display name and sends a file message whose content is that
     * name.
     */
    fun sendFile(contentResolver: ContentResolver, uri: Uri) {
        if (state.value.sending) return
        viewModelScope.launch {
            state.value = state.value.copy(error = null, sending = true)
            try {
                var name = "文件"
                var size = -1L
                // The display name and size come from the provider's OpenableColumns when present;
                // a missing or null size leaves -1.
                contentResolver.query(uri, null, null, null, null)?.use { c -> if (c.moveToFirst()) { val ni = c.getColumnIndex(OpenableColumns.DISPLAY_NAME); val si = c.getColumnIndex(OpenableColumns.SIZE); if (ni >= 0) name = c.getString(ni) ?: name; if (si >= 0 && !c.isNull(si)) size = c.getLong(si) } }
                // 50L * 1024 * 1024 is 52,428,800 bytes; an unknown size (-1) passes this check.
                if (size > 50L * 1024 * 1024) error("文件超过 50MB，请在电脑端发送")
                val type = contentResolver.getType(uri) ?: "application/octet-stream"
                val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("无法读取文件")
                val body = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
                val uploaded = ServiceLocator.api.uploadAttachment(conversationId, body)
                sendMessage(name, "file", uploaded.url, state.value.mentionUserIds.toList(), state.value.mentionAgentIds.toList())
            } catch (e: Exception) { state.value = state.value.copy(error = "文件发送失败：${e.message ?: "未知错误"}", sending = false) }
        }
    }
    /**
     * Ignores deltas for other conversations, then updates the job's stream entry and its row in
     * place, or appends a new row at the end. Example: partials "Hel", "Hello", then an empty
     * final frame leave the text "Hello" with isFinal true.
     */
    private fun applyDelta(delta: ChatEvent.Delta) {
        if (delta.conversationId != conversationId) return
        val oldBubble = streams[delta.jobId]
        // partial is the whole text so far (ChatEvent.Delta); an empty frame, such as the final
        // one, keeps the text already held for this jobId.
        val combinedText = if (oldBubble != null && delta.partial.isEmpty()) oldBubble.text else delta.partial
        val bubble = StreamingBubble(delta.jobId, delta.agentId, delta.agentName, combinedText, delta.isFinal, null)
        streams[delta.jobId] = bubble
        val rows = state.value.rows.toMutableList()
        // New streaming rows are appended without reordering, so they stay after the saved
        // messages.
        val idx = rows.indexOfFirst { it is BubbleState.Streaming && it.bubble.jobId == delta.jobId }
        val row = BubbleState.Streaming(bubble)
        if (idx >= 0) rows[idx] = row else rows.add(row)
        state.value = state.value.copy(rows = rows)
    }

    /**
     * Handles a saved message from the event bus: ends that sender's streams, stores it locally,
     * replaces any older copy or matching temp row, re-sorts, and marks its seq read.
     */
    private suspend fun reconcileSent(message: MessageDto) {
        if (message.conversationId != conversationId) return
        // Stream entries are matched by agentId against the sender, so a finished agent reply ends
        // every stream that agent had open in this view.
        streams.entries.filter { it.value.agentId == message.senderId }.map { it.key }.forEach { streams.remove(it) }
        // The pending row is only cleared once the message has been stored locally.
        try {
            // If the upsert throws, the pending row is left in place as well.
            ServiceLocator.db.messageDao().upsert(message.toEntity())
            try { ServiceLocator.db.pendingMessageDao().remove(message.messageId) } catch (e: Exception) { }
        } catch (e: Exception) { }

        val myUid = state.value.myUserId
        var replacedTempId: String? = null
        state.update { cur ->
            val rows = cur.rows.toMutableList()
            // Removing any row with this id first means a repeated event, or one that races
            // deliverMessage, leaves a single copy.
            rows.removeAll { it is BubbleState.Saved && it.message.messageId == message.messageId }
            if (message.senderType == "agent") {
                rows.removeAll { it is BubbleState.Streaming && it.bubble.agentId == message.senderId }
            }
            // Our own message replaces the first matching optimistic temp bubble.
            if (message.senderType == "user" && message.senderId == myUid) {
                // The temp row is matched by content and message type rather than id, so with two
                // identical unsent texts the earliest in row order is taken.
                val temp = rows.firstOrNull { it is BubbleState.Saved && it.message.messageId.startsWith("mobile-msg-") && it.message.content == message.content && it.message.messageType == message.messageType } as? BubbleState.Saved
                if (temp != null) {
                    rows.remove(temp)
                    replacedTempId = temp.message.messageId
                }
            }
            rows.add(BubbleState.Saved(message))
            cur.copy(rows = reorderChatItems(rows))
        }
        // The replaced temp row is dropped from both the message table and the pending queue, so
        // it is not resent or shown on the next load.
        replacedTempId?.let { tempId ->
            try {
                ServiceLocator.db.messageDao().deleteById(tempId)
                ServiceLocator.db.pendingMessageDao().remove(tempId)
            } catch (e: Exception) { }
        }
        markRead(message.seq)
    }

    /**
     * Adds the member's user or agent id to the matching mention set; members of another type, or
     * with a null id, change nothing.
     */
    fun addMention(member: MemberDto) {
        val cur = state.value
        val mentionedUserId = member.userId
        val mentionedUserIds = if (member.memberType == "user" && mentionedUserId != null) cur.mentionUserIds + mentionedUserId else cur.mentionUserIds
        val mentionedAgentId = member.agentId
        val mentionedAgentIds = if (member.memberType == "agent" && mentionedAgentId != null) cur.mentionAgentIds + mentionedAgentId else cur.mentionAgentIds
        state.value = cur.copy(mentionUserIds = mentionedUserIds, mentionAgentIds = mentionedAgentIds)
    }

    /**
     * Shows up to 50 locally stored messages at once, then fetches the newest server page and
     * merges it over them, keeping live stream rows throughout.
     */
    private suspend fun refreshMessages() {
        state.value = state.value.copy(loading = true, error = null)
        // A database failure is treated as "no pending rows", so every local temp row then counts
        // as stale.
        val pendingIds = try { ServiceLocator.db.pendingMessageDao().listByConv(conversationId).map { it.clientRequestId }.toSet() } catch (e: Exception) { emptySet() }
        val roomMessages = try { ServiceLocator.db.messageDao().recent(conversationId, 50).map { it.toDto() }.sortedWith(compareBy({ it.seq }, { it.createdAt }, { it.messageId })) } catch (e: Exception) { emptyList() }
        // Temp messages without a pending row are stale and get dropped.
        roomMessages.filter { it.messageId.startsWith("mobile-msg-") && it.messageId !in pendingIds }.forEach { try { ServiceLocator.db.messageDao().deleteById(it.messageId) } catch (e: Exception) { } }
        // Despite its name, this holds all usable local messages: confirmed ones plus temp rows
        // still queued.
        val visiblePending = roomMessages.filterNot { it.messageId.startsWith("mobile-msg-") && it.messageId !in pendingIds }
        if (visiblePending.isNotEmpty()) {
            // hasMore is guessed from a full local page of 50 until the server answers.
            state.value = state.value.copy(rows = withStreams(visiblePending.map { BubbleState.Saved(it) }), hasMore = visiblePending.size >= 50)
            // Only positive seqs count, so unsent rows never become the cursor.
            latestSeq = visiblePending.filter { it.seq > 0 }.minOfOrNull { it.seq } ?: 0L
        }
        try {
            val items = ServiceLocator.api.getMessages(conversationId, beforeSeq = 0, limit = 50)
            if (items.messages.isEmpty()) {
                state.value = state.value.copy(hasMore = false)
                // With an empty server page, the newest local seq is still marked read.
                visiblePending.maxOfOrNull { it.seq }?.let { markRead(it) }
            } else {
                // Server messages are stored before merging so the next refresh can show them
                // without the network.
                try { ServiceLocator.db.messageDao().upsertAll(items.messages.map { it.toEntity() }) } catch (e: Exception) { }
                val serverRows = items.messages.map { BubbleState.Saved(it) }
                // Server copies replace local rows with the same id.
                val localRows = state.value.rows.filterIsInstance<BubbleState.Saved>()
                    .filter { local -> local.message.conversationId == conversationId }
                    .filterNot { local -> local.message.messageId.startsWith("mobile-msg-") && local.message.messageId !in pendingIds }
                // In the map sum the server entries come second, so a server copy replaces a local
                // row with the same messageId; local-only rows, such as queued temp ones, are
                // kept.
                val merged = reorderChatItems((localRows.associateBy { it.message.messageId } + serverRows.associateBy { it.message.messageId }).values.toList()).map { it as BubbleState.Saved }
                // The list is sorted by ascending seq with unsent (seq 0) rows last, so the first
                // row has the smallest seq and becomes the paging cursor.
                latestSeq = merged.firstOrNull()?.message?.seq ?: 0L
                state.value = state.value.copy(rows = withStreams(merged), hasMore = items.hasMore)
                // The newest row with a server seq is marked read; unsent rows (seq 0) have none.
                merged.lastOrNull { it.message.seq > 0 }?.message?.seq?.let { markRead(it) }
            }
        } catch (e: ApiClient.UnauthorizedException) {
            // An expired login clears the stored token and ends the refresh here with its own
            // error.
            ServiceLocator.tokenStore.clear()
            state.value = state.value.copy(loading = false, error = "登录已过期")
            return
        } catch (e: Exception) {
            // A network failure is reported only when there was nothing local to show.
            if (visiblePending.isEmpty()) state.value = state.value.copy(error = "加载聊天记录失败：${e.message ?: "网络异常"}")
        }
        state.value = state.value.copy(loading = false)
    }

    /**
     * Loads the page older than latestSeq and puts its unseen messages in front of the current
     * rows; it does nothing while loading or when no more pages are expected.
     */
    fun pollNewMessages() {
        if (!state.value.hasMore || state.value.loading) return
        viewModelScope.launch {
            try {
                val items = ServiceLocator.api.getMessages(conversationId, beforeSeq = latestSeq, limit = 50)
                val currentIds = state.value.rows.filterIsInstance<BubbleState.Saved>().map { it.message.messageId }.toSet()
                // Messages already on screen are skipped by id, though all of them are still
                // written to the database.
                val newOnes = items.messages.filter { it.messageId !in currentIds }.map { BubbleState.Saved(it) }
                try { ServiceLocator.db.messageDao().upsertAll(items.messages.map { it.toEntity() }) } catch (e: Exception) { }
                // The first message of the page becomes the new cursor; an empty page keeps the
                // old one.
                latestSeq = items.messages.firstOrNull()?.seq ?: latestSeq
                state.value = state.value.copy(hasMore = items.hasMore, rows = newOnes + state.value.rows)
            } catch (e: Exception) { }
        }
 }
    /**
     * Unsent or unknown positions (seq 0 or less) are not reported, and failures are dropped.
     */
    private fun markRead(seq: Long) { if (seq <= 0) return; viewModelScope.launch { runCatching { ServiceLocator.api.markRead(conversationId, MarkReadRequest(seq)) } } }

    /**
     * True for a saved row that already carries the server id from the response.
     */
    private fun matchesResponse(response: SendMessageResponse, bubble: BubbleState): Boolean {
        return bubble is BubbleState.Saved && bubble.message.messageId == response.messageId
    }

    /**
     * The caller passes the message type as extraA and the attachment URL as extraB. The message
     * is queued locally, sent, removed from the queue, and its temp row is swapped for the
     * confirmed one; any failure before the swap keeps the queued row for sendPendingMessages.
     */
    private suspend fun deliverMessage(dto : MessageDto, clientId : String, content : String, extraA : String, extraB : String, mentionNames : List<String>, mentionUserIds : List<String>, mentionAll : Boolean) {
        val conversationId = dto.conversationId
        try {
            // Store the message locally and queue it for resending; a failure here skips the rest of this block
            try {
                ServiceLocator.db.messageDao().upsert(dto.toEntity())
                ServiceLocator.db.pendingMessageDao().enqueue(PendingMessageEntity(clientId, conversationId, content, extraA, extraB, json.encodeToString(mentionNames), json.encodeToString(mentionUserIds), mentionAll))
            } catch(ignored: Exception) {
            }

            val request = SendMessageRequest(content, clientId, mentionNames, mentionUserIds, mentionAll, extraA, extraB)
            // A throw here skips the queue removal, so the message stays queued for
            // sendPendingMessages and the catch at the end reports it.
            val response = ServiceLocator.api.sendMessage(conversationId, request)

            try {
                ServiceLocator.db.pendingMessageDao().remove(clientId)
            } catch(ignored: Exception) {
            }

            // Without a server id there is nothing to swap, so only the sending flag is cleared
            // and the temp row stays.
            if(response.messageId.isEmpty()) {
                while(true) {
                    val current = state.value
                    // compareAndSet retries until the snapshot read was not replaced in between,
                    // so no concurrent update is lost.
                    val updated = state.compareAndSet(current, current.copy(sending = false))
                    if(updated) {
                        return
                    }
                }
            }

            val confirmed = dto.copy(messageId = response.messageId, seq = response.seq)
            // Replace the temporary bubble with the confirmed message, dropping any copy already added for it
            while(true) {
                val current = state.value
                val rows = current.rows.toMutableList()
                var containsTemp = false
                if(rows.isNotEmpty()) {
                    for(i in rows) {
                        // The swap happens only while the temp row is still present; if
                        // reconcileSent already replaced it, rows stay as they are and only
                        // sending is cleared.
                        if(i is BubbleState.Saved && i.message.messageId == clientId) {
                            containsTemp = true
                            break
                        }
                    }
                    if(containsTemp) {
                        // Removes a copy that arrived through the event bus first, so the
                        // confirmed row is not shown twice. Example: temp "mobile-msg-…" plus
                        // event copy "m42" become a single "m42" row.
                        rows.removeAll { matchesResponse(response, it) }
                        for(j in rows.indices) {
                            val row = rows.get(j)
                            if(row is BubbleState.Saved && row.message.messageId == clientId) {
                                // Replaced in place, not re-sorted, so the row keeps its current
                                // position.
                                rows.set(j, BubbleState.Saved(confirmed))
                                break
                            }
                        }
                    }
                }
                val updated = state.compareAndSet(current, current.copy(rows = rows, sending = false))
                if(updated) {
                    break
                }
            }

            try {
                // The temp entity is deleted and the confirmed one stored, so the next refresh
                // shows the server id.
                ServiceLocator.db.messageDao().deleteById(clientId)
                ServiceLocator.db.messageDao().upsert(confirmed.toEntity())
            } catch(ignored: Exception) {
            }
        }
        catch(e: Exception) {
            // Covers failures of the send call; sending is cleared so the user can send again.
            state.value = state.value.copy(error = "\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff08\u5df2\u52a0\u5165\u5f85\u53d1\u9001\u961f\u5217\uff09", sending = false)
        }
    }

    /**
     * Orders saved rows by ascending seq; reorderChatItems uses it between the unsent-last key and
     * the time tie-breaker.
     */
    class WrappedMessageSeqComparator : Comparator<BubbleState.Saved> {
        override fun compare(value: BubbleState.Saved, value2: BubbleState.Saved): Int {
            return compareValues(value.message.seq, value2.message.seq)
        }
    }

    /**
     * Orders message DTOs by ascending seq.
     */
    class MessageSeqComparator : Comparator<MessageDto> {
        override fun compare(value: MessageDto, value2: MessageDto): Int {
            return compareValues(value.seq, value2.seq)
        }
    }

    /**
     * Resends every queued message for the conversation in order; a failed send keeps its queue
     * row and moves on, while a successful one is dequeued and its temp row and entity are
     * replaced by the server id.
     */
    suspend fun sendPendingMessages(conversationId: String) {
        val pendingList = try {
            ServiceLocator.db.pendingMessageDao().listByConv(conversationId)
        } catch (e: Exception) {
            return
        }

        for (entity in pendingList) {
            val response = try {
                val api = ServiceLocator.api
                val request = SendMessageRequest(
                    content = entity.content,
                    clientRequestId = entity.clientRequestId,
                    mentionUserIds = runCatching {
                        // Mention lists that fail to decode are sent as empty rather than blocking
                        // the resend.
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
                continue
            }

            try {
                ServiceLocator.db.pendingMessageDao().remove(entity.clientRequestId)
            } catch (ignored: Exception) {
            }

            // A response without an id is dequeued but leaves the temp row and entity untouched.
            if (response.messageId.isEmpty()) continue

            try {
                // Swap the optimistic row for one carrying the server-assigned id, dropping any copy already received
                state.update { currentState ->
                    val updatedRows = currentState.rows.toMutableList()
                    val rowIndex = updatedRows.indexOfFirst {
                        it is BubbleState.Saved && it.message.messageId == entity.clientRequestId
                    }

                    if (rowIndex >= 0) {
                        val oldRow = updatedRows[rowIndex] as BubbleState.Saved
                        val updatedMessage = oldRow.message.copy(
                            messageId = response.messageId,
                            seq = response.seq
                        )
                        // Drops any copy already received with the server id; the index is looked
                        // up again afterwards because removal can shift it.
                        updatedRows.removeAll { row ->
                            isSameMessage(response, row)
                        }

                        val newRowIndex = updatedRows.indexOfFirst {
                            it is BubbleState.Saved && it.message.messageId == entity.clientRequestId
                        }
                        if (newRowIndex >= 0) {
                            updatedRows[newRowIndex] = BubbleState.Saved(updatedMessage)
                        }
                    }
                    currentState.copy(rows = updatedRows)
                }
                // If the state update or this delete throws, continue skips storing the confirmed
                // entity below.
                ServiceLocator.db.messageDao().deleteById(entity.clientRequestId)
            } catch (ignored: Exception) {
                continue
            }

            try {
                // The confirmed entity is rebuilt from the queue row, with the current time as
                // createdAt rather than the original send time.
                ServiceLocator.db.messageDao().upsert(
                    AppDatabaseKt.toEntity(
                        MessageDto(
                            messageId = response.messageId,
                            conversationId = conversationId,
                            seq = response.seq,
                            senderId = state.value.myUserId,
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

    // The names the screen and ChatEventCollector call.

    fun load(conversationId: String) = selectConversation(conversationId)

    /** Reloads the open conversation's messages and detail (the screen calls it on every resume). */
    fun refresh() {
        // Skips while a load is running; messages and detail are then fetched in parallel.
        if (conversationId.isEmpty() || state.value.loading) return
        viewModelScope.launch { refreshMessages() }
        loadConversation()
    }

    /**
     * Fetches the next older page, through the same path as pollNewMessages.
     */
    fun loadOlder() = pollNewMessages()

    fun send(text: String) = submitText(text)

    fun mentionAll() = markMentionAll()

    /** "撤回": the message is hidden for me, the one message action the server has. */
    fun recall(message: MessageDto) = deleteMessage(message)

    /** After a (re)connect: fetch what was missed and send what is queued. */
    suspend fun handleHello() {
        // Refreshes before resending so the temp rows exist when the queue is replayed.
        if (conversationId.isEmpty()) return
        refreshMessages()
        sendPendingMessages(conversationId)
    }

    fun handleDelta(delta: ChatEvent.Delta) = applyDelta(delta)

    suspend fun handleMessage(message: MessageDto) = reconcileSent(message)

    /**
     * Keeps live stream rows when the saved list is replaced, so a refresh does not hide a reply
     * that is still streaming.
     */
    private fun withStreams(saved: List<BubbleState>) =
        reorderChatItems(saved + state.value.rows.filterIsInstance<BubbleState.Streaming>())
}

/**
 * The same test as matchesResponse, at file level for the row update in sendPendingMessages.
 */
fun isSameMessage(response: SendMessageResponse, bubble: BubbleState): Boolean {
    return bubble is BubbleState.Saved && bubble.message.messageId == response.messageId
}

/**
 * Chat rows in display order: saved messages by seq (unsent ones, seq 0, after every confirmed
 * one, by time), then the live streams in their arrival order.
 */
internal fun reorderChatItems(rows: List<BubbleState>): List<BubbleState> {
    // Sorting on the Boolean key puts false before true, so confirmed rows come first. Example:
    // seqs 7, 0, 3 give 3, 7, then the unsent row, which is ordered by createdAt and then
    // messageId.
    val saved = rows.filterIsInstance<BubbleState.Saved>().sortedWith(
        compareBy<BubbleState.Saved> { it.message.seq <= 0 }
            .then(ChatViewModel.WrappedMessageSeqComparator())
            .thenBy { it.message.createdAt }
            .thenBy { it.message.messageId },
    )
    // Streaming rows follow the sorted saved rows in their input order, and the combined list goes
    // through streamingLast.
    return streamingLast(saved + rows.filterIsInstance<BubbleState.Streaming>())
}
