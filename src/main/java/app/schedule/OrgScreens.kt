/*
 * The org screens of the company admin: 企业概览 (counts and the tree of regions, stores and
 * departments, also as the card OrgScreens.orgOverviewCard), the 区域 / 门店 / 部门 lists
 * (EntityCrudScreen) and 角色管理 (roles with their visible apps and permission codes).
 *
 * Their rows and requests are the fragments beside this file (OverviewItemContent,
 * RegionTitleItem, EntityItemContent, RoleListItem, the role editor's items, SaveRoleAction ...)
 * and their labels the OrgScreenSingletons slots; this file joins them.
 */
package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

// ─── Label slots ────────────────────────────────────────────────────────────────────────────────

private val emptyStructureHint: @Composable LazyItemScope.() -> Unit get() = composableSlot(OrgScreenSingletons.lambda_1)
/**
 * The label of EntityCrudScreen's search field; like the other slots here, it is read through
 * composableSlot from an OrgScreenSingletons lambda, and its receiver matches where it is placed
 * (LazyItemScope for list items, RowScope for TextButton content, none for a field label).
 */
private val searchNameLabel: @Composable () -> Unit get() = composableSlot(OrgScreenSingletons.lambda_2)
/**
 * Content of RolesScreen's top-bar button, which opens the editor on an empty role.
 */
private val newRoleLabel: @Composable RowScope.() -> Unit get() = composableSlot(OrgScreenSingletons.lambda_3)
/**
 * Content of RoleEditor's top-bar button that runs save.
 */
private val saveRoleLabel: @Composable RowScope.() -> Unit get() = composableSlot(OrgScreenSingletons.lambda_4)
/**
 * The list item shown above the app checkboxes in RoleEditor.
 */
private val visibleAppsTitle: @Composable LazyItemScope.() -> Unit get() = composableSlot(OrgScreenSingletons.lambda_6)

/** The 角色名称 label of the role editor. */
fun OrgScreenSingletons.getROLE_NAME_LABEL(): @Composable () -> Unit = composableSlot(OrgScreenSingletons.lambda_5)

/** The 删除角色 button's label. */
val OrgScreenSingletons.deleteRoleButton: @Composable RowScope.() -> Unit get() = composableSlot(OrgScreenSingletons.lambda_7)

/**
 * Hands out the shared OrgScreenSingletons instance, the holder of the lambdas the slots above
 * read.
 */
fun getOrgScreenSingletons(): OrgScreenSingletons = OrgScreenSingletons.instance

// ─── 企业概览 ───────────────────────────────────────────────────────────────────────────────────

object OrgScreens {
    /** The overview card of the company home, in the form its Java-shaped caller gives: composer and changed bits. */
    fun orgOverviewCard(onOpen: () -> Unit, composer: Composer, changed: Int) {
        // onOpen is captured here, so the invoked function needs only the composer and the changed
        // bits.
        val card: @Composable () -> Unit = { OrgOverviewCard(onOpen) }
        // A composable lambda of no parameters is, compiled, a function of the composer and the changed bits.
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * The structure of the org current at call time; the card and the overview screen both read it.
 */
private fun structurePath(): String = "api/company/${currentOrgId()}/structure"

/**
 * The card and the overview screen each call this, so each holds its own request for the same
 * path.
 */
@Composable
private fun rememberStructure(): TypedRequestState<JsonObject?> =
    rememberRequest(currentOrgId(), null as JsonObject?) { AttendanceApi.get(structurePath()) }

/** The counts of a structure reply: its real regions (a group of stores without one has no id), stores, departments. */
private class StructureCounts(structure: JsonObject) {
    /**
     * Every entry of "regions", including a group of stores with a blank region_id.
     */
    val regions = structure.getObjectList("regions")
    val namedRegions = regions.filter { it.getString("region_id").isNotBlank() }
    /**
     * Stores of all regions, blank-id groups included, so no store is missed.
     */
    val stores = regions.flatMap { it.getObjectList("stores") }
    /**
     * Example: a region "r1" with stores "s1" and "s2", plus a blank-id group with one store of
     * blank store_id holding 3 depts, gives 1 named region, 3 stores, storeCount 2 and deptCount
     * 3.
     */
    val storeCount = stores.count { it.getString("store_id").isNotBlank() }
    /**
     * Depts are summed over all stores, even those with a blank store_id.
     */
    val deptCount = stores.sumOf { it.getObjectList("depts").size }
}

/**
 * The whole card is clickable; 查看 › is only a label, not a button of its own.
 */
@Composable
private fun OrgOverviewCard(onOpen: () -> Unit) {
    val structure = rememberStructure()
    Column(Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("企业概览", Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text("查看 ›", fontSize = 13.sp, color = MaterialTheme.colorScheme.primary)
        }
        // Null means the reply has not arrived or failed; the request's error text wins over the
        // loading text.
        val data = structure.value
        if (data == null) {
            HintText(structure.error ?: "加载中…")
        } else {
            val counts = StructureCounts(data)
            // OverviewItemContent gets the named regions as a list, the other two as counts, plus
            // the request state.
            val stats = OverviewItemContent(counts.namedRegions, counts.storeCount, counts.deptCount, structure)
            // The stats row is a list item; a short list of one lets the card show it.
            LazyColumn(Modifier.heightIn(max = 160.dp), userScrollEnabled = false) {
                // itemContent takes the LazyItemScope the item block provides.
                item { stats.itemContent(this) }
            }
        }
    }
}

@Composable
fun OrgOverviewScreen(onBack: () -> Unit) {
    // A second request of the same structure, apart from any card on the home screen.
    val structure = rememberStructure()
    AdminScaffold("企业概览", onBack) {
        // Passes false as the emptiness flag; an empty structure is handled by emptyStructureHint
        // below instead.
        if (showRequestPlaceholder(structure, false)) return@AdminScaffold
        // The fallback keeps StructureCounts from seeing null when the placeholder did not return.
        val counts = StructureCounts(structure.value ?: emptyJsonObject())
        val stats = OverviewItemContent(counts.namedRegions, counts.storeCount, counts.deptCount, structure)
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            item { stats.itemContent(this) }
            if (counts.regions.isEmpty()) item(content = emptyStructureHint)
            // The tree is flattened in reply order: a region's title, then each store followed by
            // its depts. Blank-id groups get a title item too.
            counts.regions.forEach { region ->
                item { RegionTitleItem(region).itemContent(this) }
                region.getObjectList("stores").forEach { store ->
                    item { StoreSummaryItem(store).itemContent(this) }
                    store.getObjectList("depts").forEach { dept -> item { DepartmentSummaryItem(dept).itemContent(this) } }
                }
            }
        }
    }
}

// ─── 区域 / 门店 / 部门 ─────────────────────────────────────────────────────────────────────────

/** The options of the entity types the fields refer to: type → (id, name). */
class EntityCrudFields(val options: Map<String, List<Pair<String, String>>>)

/** The referred entity's name for a ref field's value; the value itself when it names none. */
fun resolveRefLabel(fields: EntityCrudFields, field: JsonObject, value: String): String =
    fields.options[field.optNonBlankString("ref")]?.firstOrNull { it.first == value }?.second ?: value

/**
 * The same state EntityCrudScreen opens its form from; a row with an id edits it, an empty object
 * creates.
 */
fun setSelectedRecord(state: MutableState<JsonObject?>, row: JsonObject) {
    state.value = row
}

/**
 * The collection of one entity type; "/id" appended addresses a single row for PATCH.
 */
private fun entitiesPath(type: String): String = "api/data/orgs/${currentOrgId()}/entities/$type"

/** A field definition as a form field: a ref is a choice of the referred entities, a remark several lines. */
private fun formFieldOf(def: JsonObject, fields: EntityCrudFields): FormField {
    val key = def.getString("name")
    val type = when {
        // A ref becomes a choice with an empty option first, so the reference can be cleared.
        // Example: ref "store" with options [("s1", "A")] gives [("", "（无）"), ("s1", "A")].
        def.getString("type") == "ref" -> FieldType.Choice(listOf("" to "（无）") + fields.options[def.getString("ref")].orEmpty())
        def.getString("type") == "textarea" -> FieldType.Multiline
        else -> FieldType.Text
    }
    // A blank label falls back to the key; a missing required flag reads as false.
    return FormField(key, def.getString("label").ifBlank { key }, type, required = def.getBooleanOrFalse("required"))
}

/**
 * One screen per entity type; search, selection and pending delete are remembered per type and
 * start over when type changes.
 */
@Composable
fun EntityCrudScreen(type: String, title: String, onBack: () -> Unit) {
    // The single runner for save and delete; its isRunning marks the form dialog busy.
    val runner = rememberAsyncActionState()
    var search by remember(type) { mutableStateOf("") }
    val list = rememberRequest(type, null as JsonObject?) { AttendanceApi.get(entitiesPath(type)) }
    // Field definitions come from the same reply as the rows, so there are none until the list has
    // loaded.
    val defs = list.value?.getObjectList("fields").orEmpty()
    // distinct keeps one request per referred type, however many fields point at it.
    val refTypes = defs.filter { it.getString("type") == "ref" }.map { it.getString("ref") }.distinct()
    // refTypes is passed as list passes type; each referred type is fetched with one GET of its
    // entities, reduced to (id, name) pairs of its "items".
    val refs = rememberRequest(refTypes, EntityCrudFields(emptyMap())) {
        EntityCrudFields(
            refTypes.associateWith { ref ->
                AttendanceApi.get(entitiesPath(ref)).getObjectList("items").map { it.getString("id") to it.getString("name") }
            },
        )
    }
    // Null means no form; emptyJsonObject (from 新建) means a new row, since its id is blank.
    val selected = remember(type) { mutableStateOf<JsonObject?>(null) }
    // The row awaiting delete confirmation; non-null shows the confirm dialog.
    var deleting by remember(type) { mutableStateOf<JsonObject?>(null) }

    AdminScaffold(
        title,
        onBack,
        runner,
        actions = { TextButton(onClick = { selected.value = emptyJsonObject() }) { Text("新建") } },
    ) {
        OutlinedTextField(
            search,
            { search = it },
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            label = searchNameLabel,
            singleLine = true,
        )
        val needle = search.trim()
        // The trimmed text matches name or code without case, so " ab " finds "Lab"; a blank
        // search keeps every row.
        val rows = list.value?.getObjectList("items").orEmpty().filter {
            needle.isEmpty() || it.getString("name").contains(needle, ignoreCase = true) || it.getString("code").contains(needle, ignoreCase = true)
        }
        // The empty-list text tells an empty collection from a search with no match.
        if (showRequestPlaceholder(list, rows.isEmpty(), if (needle.isEmpty()) "还没有$title" else "没有匹配的$title")) return@AdminScaffold
        // The rows get the selected state, the same state the form below reads.
        val items = EntityItemContent(rows, defs, refs.value, selected)
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(rows.size) { index -> items.itemContent(this, index) }
        }
    }

    // The form shows whenever selected is non-null; the title, delete button and request all
    // follow from whether the row has an id.
    selected.value?.let { row ->
        val id = row.getString("id")
        // Built from the current refs value, so ref choices are whatever has loaded by then.
        val fields = defs.map { formFieldOf(it, refs.value) }
        FormDialog(
            title = (if (id.isBlank()) "新建" else "编辑") + title,
            fields = fields,
            initialValues = fields.associate { it.key to row.getString(it.key) },
            busy = runner.isRunning,
            onDelete = if (id.isBlank()) {
                // A new row has nothing to delete, so the form gets no delete action.
                null
            } else {
                {
                    // The row moves from the form to the confirm dialog: setting deleting shows
                    // the confirm, clearing selected closes the form.
                    deleting = row
                    selected.value = null
                }
            },
            onSubmit = { values ->
                val body = jsonObjectOf(*values.map { it.key to it.value.trim() }.toTypedArray())
                runner.run("已保存", {
                    // On success the form closes and the list is requested again to show the
                    // stored row.
                    selected.value = null
                    list.load()
                }) {
                    // Every form value is sent trimmed; a blank id creates with POST, otherwise
                    // PATCH on that row.
                    if (id.isBlank()) AttendanceApi.post(entitiesPath(type), body) else AttendanceApi.patch("${entitiesPath(type)}/$id", body)
                }
            },
            onDismiss = { selected.value = null },
        )
    }

    // Shown after the form has handed the row over; dismissing only clears deleting and leaves the
    // form closed.
    deleting?.let { row ->
        ConfirmDialog(
            title = "删除$title",
            message = "确定删除「${row.getString("name")}」吗？",
            confirmText = "删除",
            danger = true,
            onConfirm = {
                runner.run("已删除", {
                    // Both dialog states are cleared before reloading, so neither reopens on the
                    // deleted row.
                    deleting = null
                    selected.value = null
                    list.load()
                }) { invokeFetch(type, row, "id") }
            },
            onDismiss = { deleting = null },
        )
    }
}

// ─── 角色管理 ───────────────────────────────────────────────────────────────────────────────────

private val appCatalogue = listOf("work" to "工作中心", "company" to "企业管理", "customers" to "客户管理", "cashier" to "收银台")

/** The apps a role can make visible (app id, name). */
fun getEntityGroups(): List<Pair<String, String>> = appCatalogue

/**
 * The {code, label} shape each permission row and group header reads.
 */
private fun permission(code: String, label: String) = jsonObjectOf("code" to code, "label" to label)

/** The permission codes a role can hold, in groups (title, [{code, label}]). */
private val permissionGroups: List<Pair<String, List<JsonObject>>> = listOf(
    "公司与成员" to listOf(
        permission("company.member.manage", "成员管理"),
        permission("company.role.manage", "角色管理"),
        permission("staff.profile.manage", "员工档案"),
    ),
    "任务与日程" to listOf(
        permission("staff.task.manage", "任务管理"),
        permission("schedule.view", "查看日程"),
        permission("schedule.setting.manage", "日程设置"),
    ),
    "排班与考勤" to listOf(
        permission("staff.schedule.manage", "排班与补卡"),
        permission("staff.attendance.view", "查看考勤"),
        permission("staff.leave.approve", "请假审批"),
    ),
    "客户" to listOf(permission("crm.customer.manage", "管理客户")),
)

/**
 * Hands this list and the app code to AppSelectionCallback as a checkbox's change listener.
 */
fun MutableList<String>.createAppCheckListener(code: String): (Boolean) -> Unit = AppSelectionCallback(this, code)

/**
 * Reads the role name text.
 */
fun getRoleName(state: MutableState<String>): String = state.value

/**
 * Writes the role name text.
 */
fun setRoleName(state: MutableState<String>, name: String) {
    state.value = name
}

/** Asks before the role is deleted. */
fun setRoleEditorOpen(state: MutableState<Boolean>, open: Boolean) {
    // Writes the flag as given.
    state.value = open
}

/**
 * The role open in the editor, or null when the list is shown.
 */
fun getSelectedRoleRecord(state: MutableState<JsonObject?>): JsonObject? = state.value

/** Opens the role in the editor. */
fun setRoleRecord(state: MutableState<JsonObject?>, role: JsonObject) {
    // Writes the role as the one open in the editor.
    state.value = role
}

/**
 * The org's roles collection of the admin API.
 */
private fun rolesPath(): String = "api/org/admin/orgs/${currentOrgId()}/roles"

@Composable
fun RolesScreen(onBack: () -> Unit) {
    // Shared by the list and the editor, so the editor's save and delete report through it.
    val runner = rememberAsyncActionState()
    // Roles come from the reply's "roles" array; the list starts empty.
    val roles = rememberRequest(currentOrgId(), emptyList<JsonObject>()) { AttendanceApi.get(rolesPath()).getObjectList("roles") }
    val editing = remember { mutableStateOf<JsonObject?>(null) }
    // While a role is open, the editor replaces the whole list screen; onSaved reloads the list
    // for when the editor closes.
    if (editing.value != null) {
        RoleEditor(editing, runner, onSaved = { roles.load() })
        return
    }
    AdminScaffold(
        "角色管理",
        onBack,
        runner,
        actions = { TextButton(onClick = { editing.value = emptyJsonObject() }, content = newRoleLabel) },
    ) {
        // A fixed hint above the list, shown before the placeholder check.
        HintText("成员持有角色后，获得角色的可见应用与功能权限。")
        if (showRequestPlaceholder(roles, roles.value.isEmpty(), "还没有角色")) return@AdminScaffold
        // The rows get the editing state, through which a role opens.
        val rows = RoleListItem(roles.value, editing)
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(roles.value.size) { index -> rows.itemContent(this, index) }
        }
    }
}

/** The role's name, visible apps and permission codes on a page of their own; 保存 sends them. */
@Composable
private fun RoleEditor(editing: MutableState<JsonObject?>, runner: AsyncActionState, onSaved: () -> Unit) {
    // Nothing is drawn once editing is cleared; RolesScreen then shows the list again.
    val role = editing.value ?: return
    val roleId = role.getString("role_id")
    // State is remembered per role, so opening another role starts from that role's values.
    val name = remember(role) { mutableStateOf(role.getString("name")) }
    // Copies of app_ids and permission_codes; checkboxes change these lists, not the role object,
    // until save.
    val apps = remember(role) { mutableStateListOf<String>().apply { addAll(role.getStringList("app_ids")) } }
    val codes = remember(role) { mutableStateListOf<String>().apply { addAll(role.getStringList("permission_codes")) } }
    val confirmDelete = remember(role) { mutableStateOf(false) }
    // Clearing editing is what takes RolesScreen back to the list; it is also the top bar's back
    // action.
    val close = { editing.value = null }
    // A blank name fails on the runner with no request sent; otherwise the trimmed name and
    // snapshots of both lists are sent.
    val save = {
        if (name.value.isBlank()) {
            // Set by hand because run is not called on this path.
            runner.message = "请填写角色名称"
            runner.hasFailed = true
        } else {
            // Success closes the editor first, then reloads the roles.
            runner.run("已保存", {
                close()
                onSaved()
            }) { SaveRoleAction(name.value.trim(), apps.toList(), codes.toList(), editing).runSuspend() }
        }
    }
    // A blank role_id means a role not yet stored, hence 新建角色.
    AdminScaffold(
        if (roleId.isBlank()) "新建角色" else "编辑角色",
        close,
        runner,
        actions = { TextButton(onClick = save, enabled = !runner.isRunning, content = saveRoleLabel) },
    ) {
        // One checkbox row per catalogue entry, writing into apps.
        val appRows = AppCheckboxItem(getEntityGroups(), apps)
        // Item order: name row, apps title, the 4 app rows, then each permission group's header
        // and rows. With groups of 3, 3, 3 and 1 that is 20 items, plus the delete row for a
        // stored role.
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            item { RoleEditorFieldContent(name).roleNameRow(this) }
            item(content = visibleAppsTitle)
            items(getEntityGroups().size) { index -> appRows.itemContent(this, index) }
            permissionGroups.forEach { (groupTitle, permissions) ->
                item { RoleAppsHeaderItem(permissions, codes, groupTitle).itemContent(this) }
                // All groups write into the same codes list, so a code is kept once whatever group
                // it shows in.
                val rows = JsonAppCheckboxItem(permissions, codes)
                items(permissions.size) { index -> rows.itemContent(this, index) }
            }
            // Only a stored role gets this last item, which receives the confirmDelete flag.
            if (roleId.isNotBlank()) item { RoleSaveButtonItem(confirmDelete).itemContent(this) }
        }
    }
    // The confirm dialog is drawn over the editor page; the flag is cleared before the delete runs
    // so the dialog closes at once.
    if (confirmDelete.value) {
        ConfirmDialog(
            title = "删除角色",
            message = "确定删除「${role.getString("name")}」吗？持有它的成员将失去它的权限。",
            confirmText = "删除",
            danger = true,
            onConfirm = {
                confirmDelete.value = false
                runner.run("已删除角色", {
                    // On success the editor closes and the list reloads without the role.
                    close()
                    onSaved()
                }) { DeleteRoleAction(roleId).runSuspend() }
            },
            onDismiss = { confirmDelete.value = false },
        )
    }
}
