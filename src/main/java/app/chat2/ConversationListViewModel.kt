/*
 * Keeps the state behind a chat conversation list: the conversations, the signed-in user's
 * profile, a contact roster, agent devices and one-off toast messages, all held in a single
 * UiState flow. Loads run in viewModelScope and replace the state through copy(), so each load
 * changes only its own fields. Loading starts on construction and repeats on every incoming chat
 * message event. Pinned and hidden conversation ids live in separate flows and are written
 * straight to the shared conversation preferences on every change. An unauthorized response clears
 * the token store and resets the state to an expired one.
 */
package app.chat2

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.AgentDeviceDto
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.ConversationDto
import com.garmevex.work.core.net.CreateGroupRequest
import com.garmevex.work.core.net.FindOrCreateRequest
import com.garmevex.work.core.net.RosterUserDto
import com.garmevex.work.core.net.UserDto
import com.garmevex.work.core.ws.ChatEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ConversationListViewModel : ViewModel() {
    data class UiState(
        val loading: Boolean = false,
        val conversations: List<ConversationDto> = emptyList(),
        val myUserId: String = "",
        val myNickname: String = "",
        val myAvatar: String? = null,
        val error: String? = null,
        val expired: Boolean = false,
        val roster: List<RosterUserDto>? = null,   // null = not yet loaded
        val agents: List<AgentDeviceDto>? = null,
        val toast: String? = null,
    )

    /**
     * Starts with loading true because init calls loadConversations right away.
     */
    private val _state = MutableStateFlow(UiState(loading = true))
    val state: StateFlow<UiState> = _state

    /**
     * Cached profile, fetched once after the first successful conversation list; it stays null
     * after a failed fetch, so the next load tries again.
     */
    private var currentUser: UserDto? = null

    // Pinned conversation ids — persisted in SharedPreferences
    private val _pinned = MutableStateFlow<Set<String>>(
        (ServiceLocator.convPrefs.getStringSet("pinned", emptySet()) ?: emptySet()).toSet()
    )
    val pinned: StateFlow<Set<String>> = _pinned

    fun loadContacts() {
        // Resetting both to null puts the screen back to "not yet loaded" until the coroutine
        // finishes. Each call falls back to an empty list on its own, so a failed agent lookup
        // still shows the roster.
        _state.value = _state.value.copy(roster = null, agents = null)
        viewModelScope.launch {
            val users = runCatching { ServiceLocator.api.chatRoster().users }.getOrDefault(emptyList())
            val agents = runCatching {
                val orgId = ServiceLocator.tokenStore.currentOrgId()
                ServiceLocator.api.agentsDevices(orgId).body()?.agents ?: emptyList()
            }.getOrDefault(emptyList())
            _state.value = _state.value.copy(roster = users, agents = agents)
        }
    }

    /**
     * Clears only the toast field; error is cleared by the next loadConversations.
     */
    fun clearError() { _state.value = _state.value.copy(toast = null) }

    fun createConversation(userIds: List<String>, agentIds: List<String>, name: String, onDone: (String, String) -> Unit) {
        viewModelScope.launch {
            try {
                // One contact with a blank name reuses or creates a direct chat; one contact with
                // a name such as "Team", or two or more contacts, always creates a group. The
                // callback gets the id and displayName, then name, then a fixed label.
                val conv = if (userIds.size + agentIds.size == 1 && name.isBlank()) {
                    ServiceLocator.api.findOrCreateConversation(FindOrCreateRequest(userIds.firstOrNull(), agentIds.firstOrNull())).conversation
                } else {
                    ServiceLocator.api.createGroup(CreateGroupRequest(name, userIds, agentIds)).conversation
                }
                onDone(conv.conversationId, conv.displayName ?: conv.name ?: "群聊")
            } catch (e: Exception) {
                _state.value = _state.value.copy(toast = "创建会话失败：${e.message ?: "网络异常"}")
            }
        }
    }

    // Hidden conversations: convId → latestSeq when hidden (persisted in prefs)
    private val _hiddenMap = MutableStateFlow<Map<String, Long>>(
        prefs.all.filterKeys { it.startsWith("hidden:") }
            .mapKeys { it.key.removePrefix("hidden:") }
            .mapValues { it.value as? Long ?: 0L }
    )
    /**
     * Rebuilt at construction from every pref key that starts with hidden:, so hidden:abc becomes
     * abc; a stored value that is not a Long becomes 0.
     */
    val hiddenMap: StateFlow<Map<String, Long>> = _hiddenMap

    private val prefs: SharedPreferences get() = ServiceLocator.convPrefs

    init {
        loadConversations()
        // Refresh on any incoming message event
        viewModelScope.launch {
            // If the bus is null nothing is collected and the list refreshes only by explicit
            // calls.
            ServiceLocator.chatEventBus?.events?.collect { event ->
                if (event is ChatEvent.Message) loadConversations()
            }
        }
    }

    fun hideConversation(conv: ConversationDto) {
        // Hiding also unpins, and both changes go into one preferences edit.
        _hiddenMap.value = _hiddenMap.value + (conv.conversationId to conv.latestSeq)
        _pinned.value = _pinned.value - conv.conversationId
        prefs.edit()
            .putLong("hidden:${conv.conversationId}", conv.latestSeq)
            .putStringSet("pinned", _pinned.value)
            .apply()
    }

    fun loadConversations() {
        _state.value = _state.value.copy(loading = true, error = null)
        viewModelScope.launch {
            try {
                val resp = ServiceLocator.api.conversations()
                if (currentUser == null) {
                    currentUser = runCatching { ServiceLocator.api.me().user }.getOrNull()
                }
                // The read tracker is updated before the UI state, so it already holds the new
                // list when the screen redraws.
                ConversationReadTracker.instance.updateConversations(resp.conversations)
                val me = currentUser
                // Falls back from a blank nickname to name, then to an empty string when the
                // profile is missing.
                val nickname = me?.nickname?.takeIf { it.isNotBlank() } ?: me?.name ?: ""
                _state.value = _state.value.copy(
                    loading = false,
                    conversations = resp.conversations,
                    myUserId = me?.userId ?: "",
                    myNickname = nickname,
                    myAvatar = me?.avatar,
                    error = null,
                )
            } catch (e: ApiClient.UnauthorizedException) {
                ServiceLocator.tokenStore.clear()
                // Replaces the whole state, dropping conversations, profile and contacts, with
                // loading false.
                _state.value = UiState(expired = true)
            } catch (e: Exception) {
                // Other failures keep the conversations already shown.
                _state.value = _state.value.copy(loading = false, error = "加载失败：${e.message ?: "网络异常"}")
            }
        }
    }

    fun togglePin(convId: String) {
        // With pinned {a}, toggling a gives {} and toggling b gives {a, b}.
        val next = if (convId in _pinned.value) _pinned.value - convId else _pinned.value + convId
        _pinned.value = next
        prefs.edit().putStringSet("pinned", next).apply()
    }
}
