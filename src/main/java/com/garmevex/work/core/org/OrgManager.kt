/*
 * Keeps the user's organization list and active organization as observable state, filled from the
 * server's myOrgs call and persisted through the token store. refresh is the only path that
 * replaces the list: create and join call it forced through refreshAfterMutation, while switchTo
 * edits the isCurrent flags locally. busy guards the three mutators: each one checks it, sets it
 * before the network call, and clears it on success and on caught errors. epoch counts
 * active-organization changes so observers can rebuild.
 */
package com.garmevex.work.core.org

import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.CreateOrgRequest
import com.garmevex.work.core.net.JoinOrgRequest
import com.garmevex.work.core.net.MyOrgDto
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 企业状态：拉取 myOrgs，维护企业列表与当前企业（state.current）。
 * - epoch 在当前企业变化时自增，供监听方重建页面。
 * - 当前企业 id 通过 TokenStore 读写。
 */
object OrgManager {

    /**
     * Immutable snapshot; every update replaces the whole value with a copy, so collectors of
     * state see each change.
     */
    data class State(
        /** 服务端返回的企业列表，每行带 isCurrent 标记。 */
        val orgs: List<MyOrgDto> = emptyList(),
        /** 已至少拉过一次。 */
        val loaded: Boolean = false,
        /** 切换/创建/加入进行中。 */
        val busy: Boolean = false,
    ) {
        /** 当前活动企业：取 isCurrent 标记所在行，没有则取第一行。 */
        val current: MyOrgDto? get() = orgs.firstOrNull { it.isCurrent } ?: orgs.firstOrNull()
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    private val _epoch = MutableStateFlow(0)
    /** 当前企业变化时自增。 */
    val epoch: StateFlow<Int> = _epoch

    /**
     * Read-then-write increment; collectors of epoch only react to the new number, never to its
     * size.
     */
    private fun bump() { _epoch.value = _epoch.value + 1 }

    /**
     * 拉取全部企业并校正当前企业：以服务端 is_current 为准，回写 TokenStore。
     * 当前企业 id 变化时 bump。返回是否成功；登录过期时清除登录态。
     */
    suspend fun refresh(force: Boolean = false): Boolean = try {
        val orgs = ServiceLocator.api.myOrgs().orgs
        // Same rule as State.current, so the stored id matches the organization the UI treats as
        // active.
        val current = orgs.firstOrNull { it.isCurrent } ?: orgs.firstOrNull()
        val prev = ServiceLocator.tokenStore.currentOrgId()
        // An empty list leaves the stored id untouched.
        if (current != null) ServiceLocator.tokenStore.saveCurrentOrgId(current.orgId)
        _state.value = _state.value.copy(orgs = orgs, loaded = true)
        // 当前企业 id 变化才 bump；prev 为空白且非 force 时不 bump。
        if (current != null && current.orgId != prev && (force || !prev.isNullOrBlank())) bump()
        // Success only means the fetch worked; it does not mean the current organization changed.
        true
    } catch (e: ApiClient.UnauthorizedException) {
        // An expired login also wipes stored credentials; any other failure leaves state and the
        // stored id unchanged and returns false.
        ServiceLocator.tokenStore.clear(); false
    } catch (e: Exception) { false }

    /**
     * Non-forced, so a first load with no stored id never bumps epoch; the result is discarded.
     */
    suspend fun reload() { refresh() }

    data class JoinResult(val orgName: String, val already: Boolean, val switched: Boolean)

    /**
     * 创建企业；成功后刷新状态。返回空=成功，非空=错误文案。
     */
    suspend fun create(name: String): String? {
        val orgName = name.trim()
        if (orgName.isEmpty()) return "企业名不能为空"
        /**
         * Length counts UTF-16 chars of the trimmed name.
         */
        if (orgName.length > 50) return "企业名不能超过 50 字"
        /**
         * busy is set before the request, so a second tap during it gets the wait message instead
         * of a duplicate create.
         */
        if (_state.value.busy) return "操作进行中，请稍候"
        _state.value = _state.value.copy(busy = true)
        return try {
            ServiceLocator.api.createOrg(CreateOrgRequest(orgName))
            // The organization exists even when the follow-up refresh fails, so that case returns
            // a softer message rather than an error.
            if (refreshAfterMutation()) null else "企业已创建，但刷新列表失败，请下拉重试"
        } catch (e: ApiClient.UnauthorizedException) {
            ServiceLocator.tokenStore.clear(); _state.value = _state.value.copy(busy = false); "登录已过期"
        } catch (e: Exception) {
            _state.value = _state.value.copy(busy = false); userMessage(e)
        }
    }

    /** 应用邀请码：加入企业（code 为原始邀请码）。返回结果或错误文案。 */
    suspend fun join(code: String): Pair<JoinResult?, String?> {
        // Uppercasing makes codes typed in any case send the same value.
        val c = code.trim().uppercase()
        if (c.isEmpty()) return null to "请输入邀请码"
        if (_state.value.busy) return null to "操作进行中，请稍候"
        _state.value = _state.value.copy(busy = true)
        return try {
            val resp = ServiceLocator.api.joinOrg(JoinOrgRequest(c))
            // 刷新列表；刷新结果不影响加入结果。
            refreshAfterMutation()
            JoinResult(resp.orgName, resp.already, resp.switched) to null
        } catch (e: ApiClient.UnauthorizedException) {
            ServiceLocator.tokenStore.clear(); _state.value = _state.value.copy(busy = false); null to "登录已过期"
        } catch (e: Exception) {
            _state.value = _state.value.copy(busy = false); null to userMessage(e)
        }
    }

    /**
     * 变更类操作（创建/加入）成功后的统一收尾：强制刷新列表（当前企业 id 变化时 bump）+ 清 busy。
     */
    private suspend fun refreshAfterMutation(): Boolean {
        // Forced, so a user whose stored id was blank (e.g. null before their first join) still
        // triggers a bump when the server marks the new organization current.
        val ok = refresh(true)
        _state.value = _state.value.copy(busy = false)
        return ok
    }

    /**
     * 切换当前企业。成功后落库 + 按新当前企业更新列表的 isCurrent + bump。
     * 返回空=成功，非空=错误文案。
     */
    suspend fun switchTo(orgId: String): String? {
        if (_state.value.busy) return "操作进行中，请稍候"
        val cur = _state.value.current
        // Returns before busy is set and without a network call.
        if (cur?.orgId == orgId) return null // 已是当前企业
        _state.value = _state.value.copy(busy = true)
        return try {
            ServiceLocator.api.switchOrg(orgId)
            ServiceLocator.tokenStore.saveCurrentOrgId(orgId)
            val s = _state.value
            // Flags only rows matching orgId; if orgId is absent from the list, no row is flagged
            // and current falls back to the first row.
            _state.value = s.copy(
                orgs = s.orgs.map { it.copy(isCurrent = it.orgId == orgId) },
                busy = false,
            )
            // Unconditional here, unlike refresh, because the early return already excluded a
            // no-op switch.
            bump()
            null
        } catch (e: ApiClient.UnauthorizedException) {
            ServiceLocator.tokenStore.clear()
            _state.value = _state.value.copy(busy = false)
            "登录已过期"
        } catch (e: Exception) {
            _state.value = _state.value.copy(busy = false)
            userMessage(e)
        }
    }

    /** 清空状态。 */
    fun reset() { _state.value = State() }
}
