/*
 * Keeps the chat screen's state in one StateFlow and refreshes it from the API. A refresh fetches
 * the agent and device lists with the stored ETag, then the roster, and writes all of it back in a
 * single copy. refreshIfStale limits refreshes to one per minute. Both open methods go through
 * openConversation, which passes the conversation id and a title to a callback, or writes an error
 * into the state.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.AgentDeviceDto
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.FindOrCreateRequest
import com.garmevex.work.core.net.HomeNodeDto
import com.garmevex.work.core.net.RosterUserDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 拉取 agent / 设备列表（支持 ETag）与成员名册，并按 agent 或成员打开会话。
 */
class ChatViewModel : ViewModel() {

    /**
     * The etag field is sent on the next refresh and then replaced by the response's ETag header,
     * so a reply without that header clears it.
     */
    data class UiState(
        val loading: Boolean = false,
        val agents: List<AgentDeviceDto> = emptyList(),
        val nodes: List<HomeNodeDto> = emptyList(),
        val market: List<String> = emptyList(),
        val roster: List<RosterUserDto> = emptyList(),
        val downloadingRole: String? = null,
        val etag: String? = null,
        val error: String? = null,
        val successMsg: String? = null,
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state

    /**
     * 0L means no refresh has run yet, and refreshIfStale treats that as stale.
     */
    private var lastRefreshMillis = 0L

    fun refresh() {
        // The time is stamped before the launch, so a refresh that fails still starts the
        // 60-second window.
        lastRefreshMillis = System.currentTimeMillis()
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null)
            try {
                val orgId = ServiceLocator.tokenStore.currentOrgId()
                // On the first call the etag is null, so the request is unconditional.
                val res = ServiceLocator.api.agentsDevices(orgId, _state.value.etag)
                val newEtag = res.headers()["ETag"]

                // 304 表示未变化，沿用当前列表
                val (agentList, nodeList) = if (res.code() == 304) {
                    _state.value.agents to _state.value.nodes
                } else {
                    if (!res.isSuccessful) throw Exception("HTTP ${res.code()}")
                    // A successful reply with no body empties both lists.
                    val body = res.body()
                    val agents = body?.agents ?: emptyList()
                    val nodes = body?.nodes ?: emptyList()
                    agents to nodes
                }

                // 名册加载失败时保留旧名册
                val roster = runCatching { ServiceLocator.api.chatRoster().users }
                    .getOrNull() ?: _state.value.roster

                _state.value = _state.value.copy(
                    loading = false,
                    agents = agentList,
                    nodes = nodeList,
                    roster = roster,
                    etag = newEtag,
                )
            } catch (e: ApiClient.UnauthorizedException) {
                // Only the stored token is cleared here; the lists, roster and etag stay in the
                // state.
                ServiceLocator.tokenStore.clear()
                _state.value = _state.value.copy(loading = false, error = "登录已过期")
            } catch (e: Exception) {
                // Non-2xx codes other than 304 end up here, leaving the earlier lists and etag
                // untouched.
                _state.value = _state.value.copy(loading = false, error = "加载失败：${e.message ?: "网络异常"}")
            }
        }
    }

    fun refreshIfStale() {
        val now = System.currentTimeMillis()
        // If the last refresh was at 10_000 ms, a call at 70_000 ms gives a gap of exactly 60_000,
        // so no refresh runs; a call at 70_001 ms refreshes.
        if (lastRefreshMillis == 0L || now - lastRefreshMillis > 60_000L) refresh()
    }

    private fun openConversation(request: FindOrCreateRequest, label: String, onDone: (String, String) -> Unit) {
        viewModelScope.launch {
            try {
                val resp = ServiceLocator.api.findOrCreateConversation(request)
                val c = resp.conversation
                // The title falls back from displayName to name and then to the caller's label.
                onDone(c.conversationId, c.displayName ?: c.name ?: label)
            } catch (e: Exception) {
                // On failure, onDone is not called and the loading flag is left unchanged.
                _state.value = _state.value.copy(error = "打开会话失败：${e.message ?: "网络异常"}")
            }
        }
    }

    fun openAgentConversation(dto: AgentDeviceDto, onDone: (String, String) -> Unit) =
        openConversation(FindOrCreateRequest(peerAgentId = dto.cloudId), dto.name, onDone)

    fun openRosterConversation(dto: RosterUserDto, onDone: (String, String) -> Unit) =
        openConversation(FindOrCreateRequest(peerUserId = dto.id), dto.displayName, onDone)
}
