/*
 * Provides three Compose dialogs for editing a staff member: a profile form with pay fields, a
 * multi-select of assignable roles, and a store and department picker for position. Each dialog
 * starts a keyed loader and, until data arrives, shows a close-only dialog with a spinner or the
 * load error, then returns early. Once loaded it renders the real editor. Saving goes through the
 * shared HUD action, which receives onDone and, where given, a success message, and wraps the
 * request calls. Money is shown in yuan but stored in fen, so the form converts both ways.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import kotlinx.serialization.json.JsonObject

/**
 * Placeholder hint for the skill-level field, which itself stays free text.
 */
private val SKILL_LEVEL_OPTIONS = "如：初级 / 中级 / 高级"

@Composable
fun ArchiveDialog(
    staffId: String,
    name: String,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
    nickname: String = "",
) {
    val action = rememberHud()
    // Keyed on staffId, so the record is fetched again when the dialog is opened for a different
    // staff member.
    val loaded = rememberLoader(staffId) {
        AttendanceApi.get("api/data/orgs/${AttendanceApi.currentOrgId()}/entities/staff/$staffId")
    }
    val staff = loaded.value
    // Until the record arrives, a close-only dialog shows the load error if one is set, or else a
    // small spinner; the early return keeps the form from rendering without data.
    if (staff == null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
            title = { Text(name) },
            text = {
                if (loaded.error != null) {
                    Text(loaded.error ?: "")
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            },
        )
        return
    }
    // Some field keys are local to the form; onSave maps hourly, base, rate and bank back to the
    // record's own keys.
    FormDialog(
        title = "员工档案 · $name",
        fields = listOf(
            ActionItem("name", "姓名", FieldKind.Text, required = true),
            ActionItem("nickname", "别名", FieldKind.Text),
            ActionItem("code", "工号", FieldKind.Text),
            ActionItem("skill_level", "技能等级", FieldKind.Text, placeholder = SKILL_LEVEL_OPTIONS),
            ActionItem("phone", "手机号", FieldKind.Text),
            ActionItem("status", "状态", FieldKind.Picker(
                listOf("active" to "在职", "inactive" to "停用", "left" to "离职"),
            )),
            ActionItem("hourly", "时薪（元）", FieldKind.Number),
            ActionItem("base", "底薪（元）", FieldKind.Number),
            ActionItem("rate", "提成比例（%）", FieldKind.Number),
            ActionItem("id_card", "身份证号", FieldKind.Text),
            ActionItem("bank", "银行账号", FieldKind.Text),
            ActionItem("remark", "备注", FieldKind.Multiline),
        ),
        initialValues = mapOf(
            "name" to staff.str("name"),
            "nickname" to nickname,
            "code" to staff.str("code"),
            "skill_level" to staff.str("skill_level"),
            "phone" to staff.str("phone"),
            "status" to staff.str("status").ifBlank { "active" },
            "hourly" to staff.formatFenAsYuan("hourly_rate_fen"),
            "base" to staff.formatFenAsYuan("base_salary_fen"),
            "rate" to if (staff.has("commission_rate_pct")) staff.dbl("commission_rate_pct").toString() else "",
            "id_card" to staff.str("id_card"),
            "bank" to staff.str("bank_account"),
            "remark" to staff.str("remark"),
        ),
        loading = action.isRunning,
        onSave = { values ->
            val patch = buildList<Pair<String, Any?>> {
                // Text fields are always sent trimmed, so clearing one in the form clears it on
                // the record; status and remark are sent untrimmed.
                add("name" to (values["name"] ?: "").trim())
                add("code" to (values["code"] ?: "").trim())
                add("skill_level" to (values["skill_level"] ?: "").trim())
                add("phone" to (values["phone"] ?: "").trim())
                add("status" to (values["status"] ?: ""))
                add("id_card" to (values["id_card"] ?: "").trim())
                add("bank_account" to (values["bank"] ?: "").trim())
                add("remark" to (values["remark"] ?: ""))
                // Yuan are turned into whole fen by rounding, so "12.5" gives 1250. A blank or
                // non-numeric amount adds no key, so the stored value is left as it was rather
                // than cleared.
                values["hourly"]?.toDoubleOrNull()?.let { add("hourly_rate_fen" to Math.round(it * 100)) }
                values["base"]?.toDoubleOrNull()?.let { add("base_salary_fen" to Math.round(it * 100)) }
                // The commission percentage is sent as the parsed number with no scaling, and like
                // the amounts it is left out when blank or not numeric.
                values["rate"]?.toDoubleOrNull()?.let { add("commission_rate_pct" to it) }
            }
            action.run("档案已保存", onDone) {
                // The record is patched first; the alias is then sent to a separate identity
                // endpoint within the same action.
                AttendanceApi.patch("api/data/orgs/${AttendanceApi.currentOrgId()}/entities/staff/$staffId", jsonObjectOf(*patch.toTypedArray()))
                // 别名通过单独的 identity 接口更新
                if ((values["nickname"] ?: "").trim() != nickname) {
                    // Sent only when the trimmed alias differs from the nickname passed in, so an
                    // unchanged alias makes no second request.
                    AttendanceApi.patch(
                        "api/staff/orgs/${AttendanceApi.currentOrgId()}/staff/$staffId/identity",
                        jsonObjectOf("nickname" to (values["nickname"] ?: "").trim()),
                    )
                }
            }
        },
        onDismiss = onDismiss,
    )
}

/**
 * Turns a fen amount into a yuan string for the form and drops a zero fraction: 1200 gives "12",
 * 1250 gives "12.5". A missing key gives an empty field, which onSave then leaves out of the
 * patch.
 */
private fun JsonObject.formatFenAsYuan(key: String): String {
    if (!has(key)) return ""
    val yuan = dbl(key) / 100.0
    return if (yuan % 1.0 == 0.0) yuan.toLong().toString() else yuan.toString()
}

@Composable
fun AssignRolesDialog(
    userId: String,
    name: String,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
) {
    val action = rememberHud()
    // Keyed on userId; loads the org's roles, then the member list, and yields the assignable
    // roles paired with the member's current role ids.
    val loaded = rememberLoader(userId) {
        val orgId = AttendanceApi.currentOrgId()
        val rolesResp = AttendanceApi.get("api/org/admin/orgs/$orgId/roles")
        val all = rolesResp.objectList("roles")
        // System roles are never offered as options, but their ids are added to the initial
        // selection.
        val systemIds = all.filter { it.bool("is_system") }.map { it.str("role_id") }.toSet()
        val membersResp = AttendanceApi.get("api/org/admin/orgs/$orgId/members")
        val member = membersResp.objectList("members").find { it.str("user_id") == userId }
        // If the user is not in the member list, the starting selection holds only the system role
        // ids.
        val currentIds = member?.stringList("role_ids")?.toSet().orEmpty() + systemIds
        all.filter { !it.bool("is_system") } to currentIds
    }
    val result = loaded.value
    // Same loading placeholder as the profile dialog: error text if loading failed, or else a
    // spinner.
    if (result == null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
            title = { Text(name) },
            text = {
                if (loaded.error != null) {
                    Text(loaded.error ?: "")
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            },
        )
        return
    }
    val (roles, selected) = result
    // Options are role_id and name pairs for non-system roles only.
    PickDialog(
        title = "分配角色 · $name",
        options = roles.map { it.str("role_id") to it.str("name") },
        initialSelected = selected,
        multi = true,
        onSave = { sel ->
            action.run("角色已更新", onDone) {
                val orgId = AttendanceApi.currentOrgId()
                // The whole selected set is sent as the new role list, rather than adding or
                // removing single roles.
                AttendanceApi.put("api/org/admin/orgs/$orgId/members/$userId/roles", jsonObjectOf("role_ids" to sel.toList()))
            }
        },
        onDismiss = onDismiss,
    )
}

@Composable
fun PositionDialog(
    userId: String,
    name: String,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
) {
    val action = rememberHud()
    // Keyed on userId; fetches the company structure of regions, stores and departments, plus the
    // member entry that holds the current store and department ids.
    val loaded = rememberLoader(userId) {
        val orgId = AttendanceApi.currentOrgId()
        val structure = AttendanceApi.get("api/company/$orgId/structure")
        val membersResp = AttendanceApi.get("api/org/admin/orgs/$orgId/members")
        val current = membersResp.objectList("members").find { it.str("user_id") == userId }
        structure to current
    }
    val result = loaded.value
    // Until both responses arrive, only a close button and the error text or spinner are shown.
    if (result == null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
            title = { Text(name) },
            text = {
                if (loaded.error != null) {
                    Text(loaded.error ?: "")
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            },
        )
        return
    }
    val (structure, current) = result
    val regions = structure.objectList("regions")
    // 每个门店与其所属区域名配对
    val storeOptions = regions.flatMap { r ->
        r.objectList("stores").map { it to r.str("name") }
    }
    // Both selections start from the member's saved ids, or empty when the member or field is
    // missing; an empty id means unassigned.
    var storeId by remember { mutableStateOf(current?.str("store_id").orEmpty()) }
    var deptId by remember { mutableStateOf(current?.str("dept_id").orEmpty()) }
    // Departments come from the selected store, so with no store, or a store id not found in the
    // structure, the department list is empty.
    val selectedStore = storeOptions.find { it.first.str("store_id") == storeId }
    val deptOptions = selectedStore?.first?.objectList("depts").orEmpty()

    // Outside taps and back presses do nothing while the save is running.
    AlertDialog(
        onDismissRequest = { if (!action.isRunning) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    action.run(onDone = onDone) {
                        // Blank ids are sent as null, so choosing the unassigned or none option
                        // clears that part of the position.
                        AttendanceApi.put(
                            "api/company/${AttendanceApi.currentOrgId()}/members/$userId/position",
                            jsonObjectOf(
                                "store_id" to storeId.ifBlank { null },
                                "dept_id" to deptId.ifBlank { null },
                            ),
                        )
                    }
                },
                enabled = !action.isRunning,
            ) { Text("保存") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("设置岗位 · $name") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                // Shows the shared action's state in the dialog body, since this dialog builds its
                // own layout rather than using FormDialog.
                HudMessage(action)
                // Each store option is labelled with its region name, a slash, then the store
                // name; the leading empty id stands for no store.
                FieldEditor(
                    ActionItem(
                        "s",
                        "门店",
                        FieldKind.Picker(listOf("" to "（未分配）") + storeOptions.map { (store, regionName) -> store.str("store_id") to "$regionName / ${store.str("name")}" }),
                    ),
                    storeId,
                ) {
                    storeId = it
                    // Clearing the department on a store change keeps a department from one store
                    // from being saved with another.
                    deptId = ""
                }
                // Department choices are rebuilt from the current store on each recomposition; the
                // empty id means no department.
                FieldEditor(
                    ActionItem("d", "部门", FieldKind.Picker(listOf("" to "（无）") + deptOptions.map { it.str("dept_id") to it.str("name") })),
                    deptId,
                ) { deptId = it }
            }
        },
    )
}
