/*
 * Holds the company page as one immutable UiState in a StateFlow and replaces it with a copied
 * snapshot on every change. refresh asks OrgManager for the current company first, then fetches
 * the permission set. From those permissions it decides which optional lists (pending leaves,
 * roster, invites) to fetch, and writes them all in one update. Member and invite actions go
 * through runBusyAction, which guards the busy flag, runs a suspend call on viewModelScope and
 * then reloads only the affected slice through refreshOrgMembers or loadInvites.
 */
package app.company.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.AddMemberRequest
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.CreateInviteRequest
import com.garmevex.work.core.net.InviteDto
import com.garmevex.work.core.net.LeaveRequestDto
import com.garmevex.work.core.net.MemberDto
import com.garmevex.work.core.net.MemberNameDto
import com.garmevex.work.core.net.MyOrgDto
import com.garmevex.work.core.net.StaffDto
import com.garmevex.work.core.net.UpdateOrgRequest
import com.garmevex.work.core.net.userMessage
import com.garmevex.work.core.org.OrgManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 企业页状态聚合：
 *  - 当前企业 (org)
 *  - 待审批请假列表（需审批权限）
 *  - 成员花名册 (staff list，需员工管理权限)
 *  - 成员名字 (memberNames)
 *  - 我的权限集 (myPermissions)
 *  - 邀请码列表（需成员管理权限）
 */
class OrgViewModel : ViewModel() {

    /**
     * Each update goes through copy, so fields not named in a copy keep their previous values,
     * including lists from an earlier refresh.
     */
    data class UiState(
        val loading: Boolean = false,
        val org: MyOrgDto? = null,
        val myUserId: String = "",
        val isAdmin: Boolean = false,
        val canApprove: Boolean = false,
        val canManageStaff: Boolean = false,
        val canManageMembers: Boolean = false,
        val permissions: Set<String> = emptySet(),
        val pendingLeaves: List<LeaveRequestDto> = emptyList(),
        val staff: List<StaffDto> = emptyList(),
        val memberNames: List<MemberNameDto> = emptyList(),
        val invites: List<InviteDto> = emptyList(),
        val processingLeaveId: String? = null,
        val busy: Boolean = false,
        val error: String? = null,
        val successMsg: String? = null,
    ) {
        /**
         * A blank orgId means no company is loaded, and runBusyAction and refreshStaff do nothing
         * when they see it.
         */
        val orgId: String
            get() = org?.orgId ?: ""

        /** The company info tab's (Java) names of loading and busy. */
        fun isLoading(): Boolean = loading

        fun isBusy(): Boolean = busy

        /**
         * For example, with isAdmin false and permissions {"staff.leave.approve"},
         * hasPermission("staff.profile.manage") is false, while adding "*" to the set makes every
         * code pass.
         */
        fun hasPermission(code: String): Boolean =
            isAdmin || permissions.contains("*") || permissions.contains(code)
    }

    /**
     * Only this class writes the mutable flow; callers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    /** 上次 refresh 的时间戳（毫秒），用于 resume 时按节流窗口决定是否真刷。 */
    private var lastRefreshedAt: Long = 0L

    /**
     * 节流刷新：从未刷新过或距上次 refresh 超过 60 秒才真刷；不足窗口则跳过。
     */
    fun refreshIfStale() {
        // Zero means no refresh has happened yet. For example, with a last refresh at 1,000,000
        // ms, a call at 1,050,000 is skipped (50,000 ≤ 60,000) and a call at 1,061,000 refreshes.
        if (lastRefreshedAt == 0L || System.currentTimeMillis() - lastRefreshedAt > 60_000L) {
            refresh()
        }
    }

    /**
     * 触发一次完整刷新：企业、权限、成员名字、待审请假、花名册、邀请码，最后一次性写入状态。
     * 这里不检查节流窗口，调用即刷新。
     */
    fun refresh() {
        // The stamp is set before the coroutine starts, so a refresh that fails or is still
        // running also holds back refreshIfStale for the window.
        lastRefreshedAt = System.currentTimeMillis()
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                // The current company must be read after OrgManager.refresh, because this code
                // reads it from OrgManager's state.
                OrgManager.refresh()
                val org = OrgManager.state.value.current
                // With no company the coroutine stops before any permission call, and the lists
                // from the last successful refresh stay in the state.
                if (org == null) {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        org = null,
                        error = "您尚未加入任何企业",
                    )
                    return@launch
                }
                val orgId = org.orgId
                // This call has no runCatching, so its failure ends the whole refresh in the catch
                // blocks below.
                val perms = ServiceLocator.api.myPermissions()
                // This lambda checks the permission list; an admin holds every code, as
                // UiState.hasPermission has it.
                val hasPermission: (String) -> Boolean = { code ->
                    perms.permissions.contains("*") || perms.permissions.contains(code)
                }
                // Admin status holds if any one of four sources grants it: the admin flag,
                // memberType "admin", the "*" permission or the org's own isAdmin.
                val isAdmin = perms.isAdmin || perms.memberType == "admin" ||
                    perms.permissions.contains("*") || org.isAdmin
                val canApprove = isAdmin || hasPermission("staff.leave.approve")
                val canManageStaff = isAdmin || hasPermission("staff.profile.manage")
                val canManageMembers = isAdmin || hasPermission("company.member.manage")

                // 以下各路失败都不影响主体数据，按空列表处理。
                val memberNames = runCatching { ServiceLocator.api.memberNames(orgId).items }
                    .getOrDefault(emptyList())
                // The map turns a userId into a nickname, and if a userId repeats, associate keeps
                // the last entry.
                val names = memberNames.associate { it.userId to it.nickname }

                // names must be built before this line because enrichLeaves fills staffName from
                // it.
                val pendingLeaves = if (canApprove) {
                    runCatching { enrichLeaves(orgId, names) }.getOrDefault(emptyList())
                } else {
                    emptyList()
                }

                val staff = if (canManageStaff) {
                    runCatching { ServiceLocator.api.staffList(orgId, pageSize = 200).items }
                        .getOrDefault(emptyList())
                } else {
                    emptyList()
                }

                val invites = if (canManageMembers) {
                    // Unusable invites are dropped here, as loadInvites also does, so both paths
                    // show the same subset.
                    runCatching { ServiceLocator.api.listInvites(orgId).invites.filter { it.usable } }
                        .getOrDefault(emptyList())
                } else {
                    emptyList()
                }

                // All results land in one state write, so observers never see a mix of new
                // permissions and old lists. A null auth state gives an empty myUserId.
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    org = org,
                    myUserId = ServiceLocator.tokenStore.authState.first()?.userId ?: "",
                    isAdmin = isAdmin,
                    canApprove = canApprove,
                    canManageStaff = canManageStaff,
                    canManageMembers = canManageMembers,
                    permissions = perms.permissions.toSet(),
                    pendingLeaves = pendingLeaves,
                    staff = staff,
                    memberNames = memberNames,
                    invites = invites,
                )
            } catch (e: ApiClient.UnauthorizedException) {
                // An expired login wipes the stored credentials as well as showing the message.
                ServiceLocator.tokenStore.clear()
                _uiState.value = _uiState.value.copy(loading = false, error = "登录已过期")
            } catch (e: Exception) {
                // Other failures keep the previous data and only set loading false and the error
                // text.
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载失败：" + e.userMessage(),
                )
            }
        }
    }

    /**
     * orgId is captured before the action runs, and after adding, names, roster and org are
     * reloaded instead of the new member being inserted locally.
     */
    fun addMember(phone: String, onDone: () -> Unit) {
        val orgId = uiState.value.orgId
        runBusyAction(successMsg = "已添加成员", onDone = onDone) {
            ServiceLocator.api.addMember(orgId, AddMemberRequest(phone))
            refreshOrgMembers(orgId)
        }
    }

    fun createInvite(role: Int = 7, capacity: Int = 20) {
        val orgId = uiState.value.orgId
        // After creation the invite list is fetched again rather than appended, so server-side
        // filtering by usable applies.
        runBusyAction(successMsg = "邀请码已生成") {
            ServiceLocator.api.createInvite(orgId, CreateInviteRequest(role, capacity))
            loadInvites(orgId)
        }
    }

    fun removeMember(userId: String) {
        val orgId = uiState.value.orgId
        // A successful removal refreshes names and roster so the removed member disappears from
        // both.
        runBusyAction(successMsg = "已移出企业") {
            ServiceLocator.api.removeMember(orgId, userId)
            refreshOrgMembers(orgId)
        }
    }

    fun revokeInvite(inviteId: String) {
        val orgId = uiState.value.orgId
        runBusyAction(successMsg = "邀请码已撤销") {
            ServiceLocator.api.revokeInvite(orgId, inviteId)
            loadInvites(orgId)
        }
    }

    fun setAdmin(userId: String, admin: Boolean) {
        val orgId = uiState.value.orgId
        // The success message is picked from the same flag that chooses promote or demote.
        runBusyAction(successMsg = if (admin) "已设为管理员" else "已取消管理员") {
            if (admin) {
                ServiceLocator.api.promoteMember(orgId, userId)
            } else {
                ServiceLocator.api.demoteMember(orgId, userId)
            }
            refreshOrgMembers(orgId)
        }
    }

    fun updateOrg(req: UpdateOrgRequest, onDone: () -> Unit) {
        val orgId = uiState.value.orgId
        runBusyAction(successMsg = "公司信息已更新", onDone = onDone) {
            ServiceLocator.api.updateOrg(orgId, req)
            // The org is reloaded from OrgManager and copied into the UI state, so the edited
            // fields come from the server and not from req.
            OrgManager.reload()
            // 同步本地 UI 缓存
            _uiState.value = _uiState.value.copy(org = OrgManager.state.value.current)
        }
    }

    /**
     * 统一收口 busy / error / successMsg 生命周期。
     * 忙碌中或尚无企业时直接忽略；登录失效时清除凭证。
     */
    private fun runBusyAction(
        successMsg: String,
        onDone: () -> Unit = {},
        action: suspend () -> Unit,
    ) {
        // A second action while one is running is dropped silently: no error is set and onDone is
        // not called.
        if (uiState.value.busy) return
        if (uiState.value.orgId.isBlank()) return
        // busy is set before launch, so an immediate second tap already hits the guard above.
        _uiState.value = _uiState.value.copy(busy = true, error = null, successMsg = null)
        viewModelScope.launch {
            try {
                action()
                _uiState.value = _uiState.value.copy(
                    busy = false, successMsg = successMsg,
                )
                // onDone runs only on success, after the state already shows successMsg.
                onDone()
            } catch (e: ApiClient.UnauthorizedException) {
                ServiceLocator.tokenStore.clear()
                _uiState.value = _uiState.value.copy(
                    busy = false,
                    error = "登录已过期",
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    busy = false,
                    error = e.userMessage(),
                )
            }
        }
    }

    /** 拉取待审请假，并用成员名字回填 staffName、计算时长（不小于 0）。 */
    private suspend fun enrichLeaves(orgId: String, names: Map<String, String?>): List<LeaveRequestDto> {
        // Only "pending" leaves are fetched. For example, startAt 1000 and endAt 8200 give 7200 /
        // 3600.0 = 2.0 hours.
        val leaves = ServiceLocator.api.listLeaves(orgId, "pending").items
        // A staffUserId with no known nickname becomes an empty staffName. A span where endAt is
        // before startAt gives hours = 0.0 instead of a negative value.
        return leaves.map { leave ->
            leave.copy(
                staffName = names[leave.staffUserId] ?: "",
                hours = ((leave.endAt - leave.startAt) / 3600.0).coerceAtLeast(0.0),
            )
        }
    }

    /**
     * This has no runCatching, so a failed reload reaches runBusyAction and shows an error even
     * though the create or revoke call itself succeeded.
     */
    private suspend fun loadInvites(orgId: String) {
        val invites = ServiceLocator.api.listInvites(orgId).invites
        _uiState.value = _uiState.value.copy(invites = invites.filter { it.usable })
    }

    /** Reloads the member names and the roster after a member dialog saved (a failure keeps the old lists). */
    fun refreshStaff() {
        val orgId = uiState.value.orgId
        if (orgId.isBlank()) return
        // Failures are swallowed here and the busy flag is not used, so this can run alongside a
        // busy action.
        viewModelScope.launch { runCatching { refreshOrgMembers(orgId) } }
    }

    /** 重新拉取成员名字与花名册（失败时沿用旧数据），并重载当前企业。 */
    private suspend fun refreshOrgMembers(orgId: String) {
        // On failure the names and roster already in the state are kept, not cleared.
        val names = runCatching { ServiceLocator.api.memberNames(orgId).items }
            .getOrDefault(_uiState.value.memberNames)
        // Without staff permission no roster request is made and the existing list is kept.
        val staff = if (!_uiState.value.canManageStaff) {
            _uiState.value.staff
        } else {
            runCatching { ServiceLocator.api.staffList(orgId, pageSize = 200).items }
                .getOrDefault(_uiState.value.staff)
        }
        // If the reload leaves no current company, the org already in the state is kept.
        OrgManager.reload()
        _uiState.value = _uiState.value.copy(
            org = OrgManager.state.value.current ?: _uiState.value.org,
            staff = staff,
            memberNames = names,
        )
    }
}
