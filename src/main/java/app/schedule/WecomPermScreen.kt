/*
 * A Compose screen that loads WeCom accounts, org members, non-system roles and the existing
 * grants, lets an admin give each member or role a level on each account, and writes every grant
 * back in one PUT. Edits live in two state maps, one for members and one for roles, each shaped
 * owner id → (account uid → level). indexAccounts fills these maps once after the load. The dialog
 * edits them by swapping in a whole new map, and toGrantList flattens them into the save body.
 * isDirty enables the save button and is reset only through the callback passed to hud.actionVoid.
 */
package app.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

/** 可选权限等级，按显示顺序。 */
private val permOptions: List<Pair<String, String>> = listOf(
    "none" to "无权限",
    "read" to "可查看",
    "manage" to "可操作",
)

/** 按 key（user_id / role_id）建索引：授权对象 → (账号 uid → 等级)。 */
private fun indexAccounts(rows: List<JsonObject>, key: String): Map<String, Map<String, String>> {
    // If several rows carry the same owner id, the last row's grants replace the earlier ones.
    val out = mutableMapOf<String, Map<String, String>>()
    for (row in rows) {
        val owner = JsonStrings.getFirstNonBlankString(row, key)
        // associate keeps the last level seen for a repeated uid, so
        // [{uid:a,level:read},{uid:a,level:manage}] becomes {a:manage}.
        val accounts = JsonStrings.getObjectList(row, "grants").associate { acc ->
            JsonStrings.getFirstNonBlankString(acc, "uid") to JsonStrings.getFirstNonBlankString(acc, "level")
        }
        out[owner] = accounts
    }
    return out
}

/** 把成员/角色的授权索引展平回保存 body 所需的行结构（跳过没有授权的对象）。 */
private fun toGrantList(index: Map<String, Map<String, String>>, key: String): List<JsonObject> =
    index.filterValues { it.isNotEmpty() }.map { (owner, accounts) ->
        jsonObjectOf(key to owner, "grants" to accounts.map { (uid, level) ->
            jsonObjectOf("uid" to uid, "level" to level)
        })
    }

/**
 * WeCom 权限管理，对接 api/wecom/permissions/{org}（读 users/roles，写 {users:[…],roles:[…]}）。
 * 权限模型是「账号级」：每条授权绑定一个企微账号 uid，等级 none/read/manage。
 * 这里按 成员 / 角色 两个维度编辑这些授权行。
 */
@Composable
fun WecomPermScreen(onBack: () -> Unit) {
    val hud = rememberHud()
    // 成员 / 角色 → (账号 uid → 等级)，修改时整张 Map 替换写入。
    val memberGrants = remember { mutableStateOf<Map<String, Map<String, String>>>(mapOf()) }
    val roleGrants = remember { mutableStateOf<Map<String, Map<String, String>>>(mapOf()) }
    val tab = remember { mutableStateOf("members") }
    // 当前编辑的成员/角色（id 到名称）；null = 授权弹窗未打开。
    val selected = remember { mutableStateOf<Pair<String, String>?>(null) }
    // 授权有未保存的改动。
    val isDirty = remember { mutableStateOf(false) }
    // This flag makes the server grants load into the state only once, so a later run of the
    // effect cannot overwrite unsaved edits.
    val syncedSelection = remember { mutableStateOf(false) }

    // 加载企微账号、成员、角色与现有授权；账号与授权拉取失败时退回空值。
    val loader = rememberLoader(Unit, null) {
        val org = AttendanceApi.currentOrgId()
        // Account loading failure is swallowed into an empty list; each account becomes
        // (instance_uid, nickname), with the nickname falling back to instance_uid.
        val accounts = runCatching {
            JsonStrings.getObjectList(AttendanceApi.get("api/wecom/orgs/$org/overview"), "accounts")
        }.getOrDefault(emptyList())
            .map { JsonStrings.getFirstNonBlankString(it, "instance_uid") to JsonStrings.getFirstNonBlankString(it, "nickname", "instance_uid") }
        // Member and role loading is not wrapped in runCatching, so a failure there escapes this
        // block instead of defaulting.
        val members = loadMemberOptions()
        val roles = JsonStrings.getObjectList(AttendanceApi.get("api/org/admin/orgs/$org/roles"), "roles")
            .filter { !JsonStrings.getBooleanOrFalse(it, "is_system") }
            .map { JsonStrings.getFirstNonBlankString(it, "role_id") to JsonStrings.getFirstNonBlankString(it, "name") }
        // Missing permissions fall back to an empty JSON object, which indexes into empty maps, so
        // the screen shows no existing grants.
        val perms = runCatching { AttendanceApi.get("api/wecom/permissions/$org") }
            .getOrDefault(JsonStrings.getEmptyJson())
        Data(members, roles, accounts, perms)
    }
    val data = loader.value

    // 把后端已有授权灌入表单，仅首次。
    val populated = memberGrants.value.values.any { it.isNotEmpty() } ||
        roleGrants.value.values.any { it.isNotEmpty() }
    // Keyed on isLoaded, so the effect reruns when loading finishes; the guard below also needs
    // non-null data and an unsynced flag.
    LaunchedEffect(loader.isLoaded) {
        val loaded = loader.value
        if (loader.isLoaded && loaded != null && !syncedSelection.value) {
            syncedSelection.value = true
            memberGrants.value = indexAccounts(JsonStrings.getObjectList(loaded.perms, "users"), "user_id")
            roleGrants.value = indexAccounts(JsonStrings.getObjectList(loaded.perms, "roles"), "role_id")
        }
    }

    fun save() {
        hud.actionVoid("权限已保存", { isDirty.value = false }) {
            val org = AttendanceApi.currentOrgId()
            // The PUT sends the full grant set. Owners that were cleared, or whose map became
            // empty, are left out of the body rather than sent with empty grants.
            AttendanceApi.put("api/wecom/permissions/$org", jsonObjectOf(
                "users" to toGrantList(memberGrants.value, "user_id"),
                "roles" to toGrantList(roleGrants.value, "role_id"),
            ))
        }
    }

    AdminScaffold(
        title = "企微托管",
        onBack = onBack,
        hud = hud,
        actions = {
            // 有未保存改动且没有正在执行的操作时才可保存。
            TextButton(onClick = { save() }, enabled = isDirty.value && !hud.isRunning) {
                Text("保存")
            }
        },
    ) {
        // Nothing below renders until data exists, so the list and the tab filter never see null
        // rows.
        if (renderLoaderState(loader, false) || data == null) return@AdminScaffold
        Column(Modifier.fillMaxWidth()) {
            // The "当前" line comes from populated, which reads the live edit state, so it already
            // reflects unsaved changes.
            WsHint(
                "控制成员可查看 / 操作哪些企微账号。企业还没配置授权时全员可看全部；" +
                    "一旦配置，未被授权的成员看不到也不能操作对应账号" +
                    "（含其名下 AI 员工）。管理员始终不受限。" +
                    if (populated) "\n当前：已启用授权。" else "\n当前：未配置，全员可见。",
            )
            WsFilterRow(listOf("members" to "按成员", "roles" to "按角色"), current = tab.value,
                onSelect = { tab.value = it })
            val rows = when (tab.value) {
                "members" -> data.members
                else -> data.roles
            }
            // The tab picks both the rows and the grant map, so counts always match the dimension
            // being listed.
            val grants = when (tab.value) {
                "members" -> memberGrants.value
                else -> roleGrants.value
            }
            LazyColumn(Modifier.fillMaxWidth()) {
                items(rows, key = { it.first }) { (id, name) ->
                    val n = grants[id]?.size ?: 0
                    // Only read or manage entries remain in a grant map, because choosing none
                    // removes the uid. For example, {a:read, b:manage} shows "已授权 2 个账号".
                    val s = if (n > 0) "已授权 $n 个账号" else "未单独授权"
                    val tags = if (n > 0) listOf("已配置") else emptyList()
                    RowItem(title = name, subtitle = s, tags = tags,
                        onClick = { selected.value = id to name })
                }
            }
        }
    }

    // 点某成员/角色 → 对该单元做细粒度账号级授权（无权限 / 可查看 / 可操作 各账号一行）。
    selected.value?.let { (key, name) ->
        val current = (if (tab.value == "members") memberGrants else roleGrants).value[key] ?: mapOf()
        // The dialog's current map is read when this composes; each selection writes a new map,
        // recomposes, and refreshes current.
        AlertDialog(
            onDismissRequest = { selected.value = null },
            confirmButton = {
                TextButton(onClick = { selected.value = null }) { Text("完成") }
            },
            dismissButton = {
                // 清除该成员/角色的全部账号授权。
                TextButton(onClick = {
                    if (tab.value == "members") {
                        // Clearing removes the owner key entirely, so the next save omits that
                        // member.
                        memberGrants.value = memberGrants.value - key
                    } else {
                        // The same removal applies to the role map when the roles tab is active.
                        roleGrants.value = roleGrants.value - key
                    }
                    isDirty.value = true
                    selected.value = null
                }) { Text("清除") }
            },
            title = { Text(name, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) },
            text = {
                val accounts = data?.accounts ?: emptyList()
                if (accounts.isEmpty()) {
                    Text("云端暂无企微账号", fontSize = 13.sp)
                } else {
                    LazyColumn(Modifier.heightIn(max = 420.dp)) {
                        // Rows are keyed by uid, so each account keeps its own row even if
                        // nicknames repeat.
                        items(accounts, key = { it.first }) { (uid, nickname) ->
                            Column(Modifier.padding(vertical = 4.dp)) {
                                Text(nickname, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                                // An account with no entry shows as none.
                                WsFilterRow(permOptions, current = current[uid] ?: "none",
                                    onSelect = { level ->
                                        // level=none 表示移除该账号授权。
                                        val next = if (level == "none") current - uid else current + (uid to level)
                                        if (tab.value == "members") {
                                            // With current {a:read}, choosing manage for b stores
                                            // {a:read, b:manage}, and choosing none for a then
                                            // stores {b:manage}. An owner left with an empty map
                                            // stays in state, but toGrantList skips it when
                                            // saving.
                                            memberGrants.value = memberGrants.value + (key to next)
                                        } else {
                                            roleGrants.value = roleGrants.value + (key to next)
                                        }
                                        isDirty.value = true
                                    })
                            }
                        }
                    }
                }
            },
        )
    }
}
