/*
 * Drives a conversation settings screen by holding one UiState in a StateFlow that the UI observes
 * and updating it from coroutines in viewModelScope. openConversation must run first, because it
 * stores the conversation id that every later request uses; it then fetches the current user and
 * the conversation detail. Editing actions go through runBusyAction, which lets only one run at a
 * time. On success it either reloads the detail and posts a message or flags the screen finished.
 * Request failures are caught and turned into a message or a default value rather than thrown to
 * the caller.
 */
package app.chat2

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.AddMembersRequest
import com.garmevex.work.core.net.AgentDeviceDto
import com.garmevex.work.core.net.ChatRosterUserDto
import com.garmevex.work.core.net.ConversationDetailDto
import com.garmevex.work.core.net.MemberDto
import com.garmevex.work.core.net.RenameConversationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ConversationViewModel : ViewModel() {
    /**
     * loading stays true until the first loadConversation completes, whether it succeeds or fails.
     * roster and agents are null while they are being fetched, so the UI can tell a pending fetch
     * apart from an empty list.
     */
    data class UiState(
        val loading: Boolean = true,
        val busy: Boolean = false,
        val detail: ConversationDetailDto? = null,
        val myUserId: String = "",
        val roster: List<ChatRosterUserDto>? = null,
        val agents: List<AgentDeviceDto>? = null,
        val message: String? = null,
        val finished: Boolean = false,
    )

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState
    private var conversationId: String = ""

    fun openConversation(conversationId: String) {
        this.conversationId = conversationId
        viewModelScope.launch {
            // If the user lookup fails, the id falls back to empty and the conversation is still
            // loaded.
            val userId = runCatching { ServiceLocator.api.me().user.userId }.getOrDefault("")
            loadConversation(userId)
        }
    }

    /**
     * Only the message is cleared; the busy flag is reset by runBusyAction alone.
     */
    fun clearBusy() {
        mutableState.value = mutableState.value.copy(message = null)
    }

    fun loadRosterAndAgents() {
        // Resetting both lists to null first lets the UI show them as loading again on every call.
        mutableState.value = mutableState.value.copy(roster = null, agents = null)
        viewModelScope.launch {
            val roster = runCatching { ServiceLocator.api.chatRoster().users }.getOrDefault(emptyList())
            // The agent list falls back to empty on its own, either on failure or when the
            // response body is null, without affecting the roster.
            val agents = runCatching {
                val orgId = ServiceLocator.tokenStore.currentOrgId()
                ServiceLocator.api.agentsDevices(orgId).body()?.agents.orEmpty()
            }.getOrDefault(emptyList())
            mutableState.value = mutableState.value.copy(roster = roster, agents = agents)
        }
    }

    fun renameGroup(name: String) {
        // Only surrounding whitespace is removed; a blank name is still sent as an empty string.
        val clean = name.trim()
        runBusyAction(message = "已修改群名称") {
            ServiceLocator.api.renameConversation(conversationId, RenameConversationRequest(name = clean))
        }
    }

    fun updateAvatar(contentResolver: ContentResolver, uri: Uri) {
        runBusyAction(message = "已更新群头像") {
            val mime = contentResolver.getType(uri) ?: "image/jpeg"
            // The extension is chosen by substring match on the MIME type. For example,
            // "image/png" gives png, while a type such as "image/heic" falls through to jpg even
            // though the reported MIME type is still sent with the part.
            val ext = when {
                mime.contains("png") -> "png"
                mime.contains("webp") -> "webp"
                mime.contains("gif") -> "gif"
                else -> "jpg"
            }
            // A null stream throws, and runBusyAction turns that into a failure message.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IllegalStateException("无法读取图片")
            val part = MultipartBody.Part.createFormData(
                "file",
                "conv-avatar.$ext",
                bytes.toRequestBody(mime.toMediaTypeOrNull()),
            )
            // The avatar is set in two steps: the upload returns a URL, and the rename endpoint
            // then saves it with only the avatar field filled.
            val url = ServiceLocator.api.uploadAvatar(part).url
            ServiceLocator.api.renameConversation(conversationId, RenameConversationRequest(avatar = url))
        }
    }

    fun addMembers(userIds: List<String>, agentIds: List<String>) {
        runBusyAction(message = "已添加成员") {
            ServiceLocator.api.addConversationMembers(conversationId, AddMembersRequest(userIds = userIds, agentIds = agentIds))
        }
    }

    fun removeMember(m: MemberDto) {
        runBusyAction(message = "已移出成员") {
            if (m.memberType == "agent") {
                // A missing id returns from the block without making a request. This still counts
                // as success, so the screen reloads and shows the "removed" message.
                ServiceLocator.api.removeConversationAgent(conversationId, m.agentId ?: return@runBusyAction)
            } else {
                ServiceLocator.api.removeConversationUser(conversationId, m.userId ?: return@runBusyAction)
            }
        }
    }

    fun leaveGroup() {
        // With finish set, the reload is skipped and only finished is flagged.
        runBusyAction(finish = true) {
            ServiceLocator.api.leaveConversation(conversationId)
        }
    }

    fun dissolveGroup() {
        runBusyAction(finish = true) {
            ServiceLocator.api.dissolveConversation(conversationId)
        }
    }

    fun isOwner(): Boolean {
        // The check uses the cached detail, so it returns false until the first load has
        // succeeded.
        return mutableState.value.detail?.members.orEmpty().any {
            it.memberType == "user" && it.userId == mutableState.value.myUserId && it.role == "owner"
        }
    }

    // One action at a time: on success either marks the screen finished or reloads and shows the message.
    private fun runBusyAction(message: String? = null, finish: Boolean = false, block: suspend () -> Unit) {
        // A call made while another action is running is dropped without any feedback.
        if (mutableState.value.busy) return
        mutableState.value = mutableState.value.copy(busy = true, message = null)
        viewModelScope.launch {
            try {
                block()
                if (finish) {
                    mutableState.value = mutableState.value.copy(busy = false, finished = true)
                } else {
                    // loadConversation does not throw. If the reload fails, its error message is
                    // replaced by the success message on the next line.
                    loadConversation()
                    mutableState.value = mutableState.value.copy(busy = false, message = message)
                }
            } catch (err: Exception) {
                mutableState.value = mutableState.value.copy(busy = false, message = "操作失败：${err.message ?: "网络异常"}")
            }
        }
    }

    /**
     * The default argument keeps the previously known user id when the conversation is reloaded
     * after an action.
     */
    private suspend fun loadConversation(userId: String = mutableState.value.myUserId) {
        runCatching {
            ServiceLocator.api.getConversation(conversationId)
        }.onSuccess { body ->
            mutableState.value = mutableState.value.copy(
                loading = false,
                detail = body.conversation,
                myUserId = userId,
            )
        }.onFailure { err ->
            mutableState.value = mutableState.value.copy(
                loading = false,
                myUserId = userId,
                message = "加载失败：${err.message ?: "网络异常"}",
            )
        }
    }
}
