/*
 * Four Compose admin screens edit separate sections of one customer settings object. Each section
 * is read from and written back to the same settings endpoint: customer levels (with a nested
 * auto-level screen), lifecycle and public-pool rules, owner roles, and list visibility plus claim
 * permission. Each screen loads through rememberRequestState, copies the loaded JSON into local
 * Compose state, and on save sends only the top-level keys it edits with AttendanceApi.put. Every
 * call other than the initial loads runs inside a runner.run block, and the action buttons are
 * disabled while runner.busy is set. The utility functions build request bodies, clamp numeric
 * input and map user ids to display names.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// region screens

@Composable
fun CustomerLevelsScreen(onBack: () -> Unit) {
    // Settings are fetched into state.data. levels is an editable copy, so edits stay local until
    // the save action serialises the whole list.
    val runner = rememberAsyncRunner()
    val state = rememberRequestState(Unit, emptyJsonObject()) { fetchSettingsObject() }
    val levels = remember { mutableStateListOf<LevelItem>() }
    val analysisDesc = remember { mutableStateOf("") }
    // initialized makes the copy from state.data happen only on the first successful load. Later
    // reloads, such as the one after leaving the auto-level screen, leave unsaved edits in levels
    // and analysisDesc untouched.
    val initialized = remember { mutableStateOf(false) }
    // Index into levels of the entry whose dialog is open, or null when no dialog is shown.
    val editing = remember { mutableStateOf<Int?>(null) }
    // While true, the rest of this screen is skipped and LevelAutoScreen is shown instead. The
    // values remembered above stay because they are remembered before the early return.
    val showAuto = remember { mutableStateOf(false) }

    LaunchedEffect(state.loaded) {
        if (state.loaded && !initialized.value) {
            initialized.value = true
            // A missing or non-object level_rules falls back to an empty object, so the reads
            // below run on it instead of on null.
            val rules = state.data["level_rules"] as? JsonObject ?: emptyJsonObject()
            levels.clear()
            for (item in rules.getObjectList("levels")) {
                val code = item.getStringOrEmpty("code")
                val label = item.getStringOrEmpty("label")
                // A stored blank colour becomes the same default used for new entries and in
                // onSave, which is the second entry of PRESET_COLORS.
                val color = item.getStringOrEmpty("color").ifBlank { "#3B82F6" }
                val desc = item.getStringOrEmpty("rule_desc")
                levels.add(LevelItem(code, label, color, desc))
            }
            analysisDesc.value = rules.getStringOrEmpty("analysis_desc")
        }
    }

    // On return the flag is cleared and state.load() refreshes state.data, so the enabled summary
    // below follows what LevelAutoScreen saved. levels is not rebuilt because initialized is
    // already true.
    if (showAuto.value) {
        // auto is read on every composition, but LevelAutoScreen remembers its form fields from
        // the first object it receives.
        val auto = state.data["level_auto"] as? JsonObject ?: emptyJsonObject()
        LevelAutoScreen(auto, runner, onBack = {
            showAuto.value = false
            state.load()
        })
        return
    }

    AdminScaffold(
        "客户等级",
        onBack,
        runner,
        actions = {
            TextButton(
                onClick = {
                    runner.run("已保存") {
                        // The body rebuilds level_rules wholesale from the local list in its
                        // current order, so deleted entries disappear and added ones are stored.
                        // level_auto is not part of this request.
                        AttendanceApi.put(
                            settingsEndpointPath(),
                            jsonObjectOf(
                                "level_rules" to jsonObjectOf(
                                    "levels" to JsonArray(levels.map {
                                        jsonObjectOf(
                                            "code" to it.code,
                                            "label" to it.label,
                                            "color" to it.color,
                                            "rule_desc" to it.desc,
                                        )
                                    }),
                                    "analysis_desc" to analysisDesc.value,
                                ),
                            ),
                        )
                    }
                },
                enabled = state.loaded && !runner.busy,
            ) { Text("保存") }
        },
    ) {
        // Nothing below is drawn while loadingOrEmpty returns true. The second argument is false
        // here, whereas CustomerOwnerScreen passes a real emptiness condition.
        if (loadingOrEmpty(state, false)) return@AdminScaffold
        LazyColumn(Modifier.fillMaxSize()) {
            item { Text("等级列表", Modifier.padding(16.dp), fontWeight = FontWeight.SemiBold) }
            // the item key combines the level code with its position, since codes may repeat while editing
            items(levels.size, key = { levels[it].code + it }) { index ->
                val level = levels[index]
                // Tapping a row opens the dialog on that row's current index. The row shows the
                // label first and then the code.
                SettingRow(level.label, level.code, onClick = { editing.value = index })
            }
            item {
                // The new blank entry is appended and opened straight away. Dismissing the dialog
                // removes it again while its code and label are still empty.
                TextButton(onClick = {
                    levels.add(LevelItem("", "", "#3B82F6", ""))
                    editing.value = levels.lastIndex
                }) { Text("添加等级") }
            }
            item {
                OutlinedTextField(
                    analysisDesc.value,
                    { analysisDesc.value = it },
                    Modifier.fillMaxWidth().padding(16.dp),
                    label = { Text("分析说明") },
                )
            }
            item { Text("自动分级", Modifier.padding(16.dp), fontWeight = FontWeight.SemiBold) }
            item {
                // Read straight from state.data rather than from a local copy, so the status text
                // follows each reload of the settings.
                val auto = state.data["level_auto"] as? JsonObject
                SettingRow(
                    "自动分级规则",
                    if (auto?.getBooleanOrFalse("enabled") == true) "已启用" else "未启用",
                    onClick = { showAuto.value = true },
                )
            }
        }
    }

    val index = editing.value
    if (index != null) {
        // getOrNull guards an index that no longer exists in levels by closing the dialog instead
        // of throwing.
        val level = levels.getOrNull(index)
        if (level == null) {
            editing.value = null
        } else {
            // The keys code, label, color and desc link each FormField to its entry in values and
            // in the map handed to onSave, so renaming one means renaming it in all three places.
            val fields = listOf(
                FormField("code", "等级码", FieldType.Text, true),
                FormField("label", "显示名称", FieldType.Text, true),
                FormField("color", "颜色", FieldType.Select(PRESET_COLORS), false),
                FormField("desc", "划分规则（说明）", FieldType.MultiLine, false),
            )
            val values = mapOf(
                "code" to level.code,
                "label" to level.label,
                "color" to level.color,
                "desc" to level.desc,
            )
            // onSave trims code and label, maps a blank colour to the default, and replaces the
            // entry in place, keeping its position. onDismiss checks the level captured before
            // editing. For example, a fresh ("", "") entry is removed, while an existing entry
            // keeps its old values because nothing was written.
            FormDialog(
                "编辑等级",
                fields,
                values,
                onDelete = {
                    levels.removeAt(index)
                    editing.value = null
                },
                onSave = { v ->
                    val code = (v["code"] ?: "").trim()
                    val label = (v["label"] ?: "").trim()
                    val rawColor = v["color"] ?: ""
                    val color = if (rawColor.isBlank()) "#3B82F6" else rawColor
                    val desc = v["desc"] ?: ""
                    levels[index] = LevelItem(code, label, color, desc)
                    editing.value = null
                },
                onDismiss = {
                    if (level.code.isEmpty() && level.label.isEmpty()) levels.removeAt(index)
                    editing.value = null
                },
            )
        }
    }
}

/**
 * Form for the level_auto settings. Its fields are remembered once from the settings passed in, so
 * a later, different settings object does not refresh them. Save, preview, result and run each
 * call the settings endpoint or its level-auto sub-paths; the last three put the returned message
 * under the buttons.
 */
@Composable
private fun LevelAutoScreen(settings: JsonObject, runner: AsyncRunner, onBack: () -> Unit) {
    val enabled = remember { mutableStateOf(settings.getBooleanOrFalse("enabled")) }
    val model = remember { mutableStateOf(settings.getStringOrEmpty("model").ifBlank { "amount" }) }
    // A stored window of zero or less, e.g. 0 or -5, shows as 365. buildAutoLevelSettings applies
    // the same 365 fallback when the field is left empty.
    val windowDays = remember {
        val days = settings.getInt("window_days")
        mutableStateOf(if (days > 0) days.toString() else "365")
    }
    val autoApply = remember { mutableStateOf(settings.getBooleanOrFalse("auto_apply")) }
    // Blank model and recompute values fall back to amount and weekly, both of which appear in the
    // option lists of the selects below.
    val recompute = remember { mutableStateOf(settings.getStringOrEmpty("recompute").ifBlank { "weekly" }) }
    val message = remember { mutableStateOf("") }

    AdminScaffold(
        "自动分级规则",
        onBack,
        runner,
        actions = {
            TextButton(
                onClick = {
                    runner.run("已保存") {
                        // Only level_auto is sent. buildAutoLevelSettings starts from the original
                        // settings, so keys this form does not edit are written back as they were.
                        AttendanceApi.put(
                            settingsEndpointPath(),
                            jsonObjectOf(
                                "level_auto" to buildAutoLevelSettings(settings, enabled, model, windowDays, autoApply, recompute),
                            ),
                        )
                    }
                },
                enabled = !runner.busy,
            ) { Text("保存") }
        },
    ) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            HintText("按「消费金额」或「RFM 综合评分」给有成交的客户自动定等级。档位阈值沿用已配置值；首次配置阈值请在桌面端用「系统建议」生成。")
            SwitchRow("启用自动分级", enabled.value) { enabled.value = it }
            FieldEditor(
                FormField("m", "评分模型", FieldType.Select(listOf("amount" to "消费金额", "rfm" to "RFM 综合评分"))),
                model.value,
            ) { model.value = it }
            // Non-digit characters are dropped on entry, so the text is either empty or digits.
            // buildAutoLevelSettings turns empty into 365 and raises anything under 7 to 7.
            OutlinedTextField(
                windowDays.value,
                { windowDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("统计窗口（天）") },
                singleLine = true,
            )
            FieldEditor(
                FormField("r", "重算周期", FieldType.Select(listOf("daily" to "每天", "weekly" to "每周", "monthly" to "每月"))),
                recompute.value,
            ) { recompute.value = it }
            SwitchRow("自动应用到客户等级", autoApply.value) { autoApply.value = it }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    onClick = {
                        runner.run {
                            // The form is saved before the preview request in the same block, so
                            // the stored settings match the screen when the preview is requested.
                            // If the put throws, the preview call is not reached.
                            AttendanceApi.put(
                                settingsEndpointPath(),
                                jsonObjectOf(
                                    "level_auto" to buildAutoLevelSettings(settings, enabled, model, windowDays, autoApply, recompute),
                                ),
                            )
                            // The response's message field replaces the previous text; when that
                            // text is blank, the line below is hidden.
                            val result = AttendanceApi.post("${settingsEndpointPath()}/level-auto/preview", emptyJsonObject())
                            message.value = result.getStringOrEmpty("message")
                        }
                    },
                    enabled = !runner.busy,
                ) { Text("试算") }
                OutlinedButton(
                    onClick = {
                        runner.run {
                            // Unlike the preview, viewing results and running do not save first,
                            // so they act on whatever settings are already stored.
                            val result = AttendanceApi.get("${settingsEndpointPath()}/level-auto/result")
                            message.value = result.getStringOrEmpty("message")
                        }
                    },
                    enabled = !runner.busy,
                ) { Text("查看结果") }
                Button(
                    onClick = {
                        runner.run {
                            val result = AttendanceApi.post("${settingsEndpointPath()}/level-auto/run", emptyJsonObject())
                            message.value = result.getStringOrEmpty("message")
                        }
                    },
                    enabled = !runner.busy,
                ) { Text("立即执行") }
            }
            if (message.value.isNotBlank()) {
                Text(message.value, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Edits two independent rule groups, lifecycle_rules and assign_rules. Each group has its own save
 * button that sends only that group.
 */
@Composable
fun CustomerRulesScreen(onBack: () -> Unit) {
    val runner = rememberAsyncRunner()
    val state = rememberRequestState(Unit, emptyJsonObject()) { fetchSettingsObject() }
    val initialized = remember { mutableStateOf(false) }
    // These initial values are shown until the first load replaces them. They are also kept when
    // the stored settings lack a group.
    val lifecycleEnabled = remember { mutableStateOf(true) }
    val dormantDays = remember { mutableStateOf("90") }
    val churnDays = remember { mutableStateOf("180") }
    val activityBases = remember { mutableStateOf(setOf("visit", "consume")) }
    val autoRelease = remember { mutableStateOf(false) }
    val noVisitDays = remember { mutableStateOf("0") }
    val noDealDays = remember { mutableStateOf("0") }
    val noFollowDays = remember { mutableStateOf("0") }
    val newProtectDays = remember { mutableStateOf("7") }
    val autoPoolDesc = remember { mutableStateOf("") }
    // Counts per lifecycle status, fetched once after the first load. It stays null until then,
    // which hides the distribution line.
    val stats = remember { mutableStateOf<JsonObject?>(null) }
    val message = remember { mutableStateOf("") }

    // Same first-load-only copy as CustomerLevelsScreen, guarded by initialized.
    LaunchedEffect(state.loaded) {
        if (state.loaded && !initialized.value) {
            initialized.value = true
            val lifecycle = state.data["lifecycle_rules"] as? JsonObject
            // Without a lifecycle_rules object, every lifecycle field keeps its default, e.g. 90
            // and 180 days.
            if (lifecycle != null) {
                lifecycleEnabled.value = lifecycle.getBooleanOrFalse("enabled")
                dormantDays.value = lifecycle.getInt("dormant_days").toString()
                churnDays.value = lifecycle.getInt("churn_days").toString()
                // An empty stored list is ignored and the default of visit and consume stays. This
                // matches the save guard below, which refuses an empty selection.
                if (lifecycle.getStringList("activity_bases").isNotEmpty()) {
                    activityBases.value = lifecycle.getStringList("activity_bases").toSet()
                }
            }
            val assign = state.data["assign_rules"] as? JsonObject ?: emptyJsonObject()
            autoRelease.value = assign.getBooleanOrFalse("auto_release_enabled")
            noVisitDays.value = assign.getInt("no_visit_days").toString()
            noDealDays.value = assign.getInt("no_deal_days").toString()
            noFollowDays.value = assign.getInt("no_follow_days").toString()
            // new_protect_days falls back to 7 only when the key is absent, so a stored 0 stays 0.
            // The other assign fields are read directly without a presence check.
            newProtectDays.value =
                if (assign.hasKey("new_protect_days")) assign.getInt("new_protect_days").toString() else "7"
            // auto_pool_desc has no editor on this screen, so the public-pool save writes back the
            // value loaded here.
            autoPoolDesc.value = assign.getStringOrEmpty("auto_pool_desc")
            // The stats request starts from inside the effect through the runner, so it shares the
            // runner's busy state with the save buttons.
            runner.run {
                stats.value = AttendanceApi.get("${settingsEndpointPath()}/lifecycle-stats")
            }
        }
    }

    // Pairs of stored code and label. The codes are what activityBases holds and what gets saved.
    val activityOptions = listOf("visit" to "到店", "consume" to "消耗", "recharge" to "充值")
    // The order here sets the order of the distribution text. Each code is looked up in the counts
    // object of the stats response.
    val statusOptions = listOf(
        "new" to "新客",
        "following" to "跟进中",
        "deal" to "已成交",
        "revisit" to "复诊",
        "dormant" to "沉睡",
        "churned" to "流失",
    )

    AdminScaffold("分配规则", onBack, runner) {
        if (loadingOrEmpty(state, false)) return@AdminScaffold
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("客户状态规则（沉睡 / 流失）", fontWeight = FontWeight.SemiBold)
            HintText("系统自动给客户标注：新客 → 跟进中 → 已成交 → 复诊 → 沉睡 → 流失。")
            SwitchRow("启用", lifecycleEnabled.value) { lifecycleEnabled.value = it }
            OutlinedTextField(
                dormantDays.value,
                { dormantDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("沉睡天数") },
                singleLine = true,
            )
            OutlinedTextField(
                churnDays.value,
                { churnDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("流失天数") },
                singleLine = true,
            )
            Text("算作「有活动」的行为", fontSize = 13.sp)
            Row {
                for ((code, label) in activityOptions) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Checking adds the code to the set and unchecking removes it; set
                        // semantics keep a code from appearing twice.
                        Checkbox(
                            code in activityBases.value,
                            { checked ->
                                activityBases.value =
                                    if (checked) activityBases.value + code else activityBases.value - code
                            },
                        )
                        Text(label, fontSize = 13.sp)
                    }
                }
            }
            val current = stats.value
            if (current != null) {
                val counts = current["counts"] as? JsonObject
                if (counts != null) {
                    // Builds one "label count" part for each of the six statuses in statusOptions
                    // order, joined by a Chinese comma.
                    Text(
                        "当前分布：" + statusOptions.joinToString("，") { "${it.second} ${counts.getInt(it.first)}" },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
            }
            // An empty activity selection is rejected locally: the runner is given an error
            // message and no request is sent.
            Button(
                onClick = {
                    if (activityBases.value.isEmpty()) {
                        runner.message = "至少勾选一种「算作有活动」的行为"
                        runner.isError = true
                    } else {
                        runner.run("客户状态规则已保存") {
                            // Day values pass through parseWindowDays, so an empty field saves as
                            // 0 and anything above 3650 saves as 3650.
                            AttendanceApi.put(
                                settingsEndpointPath(),
                                jsonObjectOf(
                                    "lifecycle_rules" to jsonObjectOf(
                                        "enabled" to lifecycleEnabled.value,
                                        "dormant_days" to parseWindowDays(dormantDays.value),
                                        "churn_days" to parseWindowDays(churnDays.value),
                                        "activity_bases" to JsonArray(activityBases.value.map { JsonPrimitive(it) }),
                                    ),
                                ),
                            )
                        }
                    }
                },
                enabled = !runner.busy,
            ) { Text("保存状态规则") }

            Text("自动掉入公共池", Modifier.padding(top = 16.dp), fontWeight = FontWeight.SemiBold)
            HintText("员工名下的客户长期没动静，系统每天凌晨放回公共池。任一条件满足就掉入，填 0 表示不启用该条件。")
            SwitchRow("启用", autoRelease.value) { autoRelease.value = it }
            // The four day fields share the digit-only filter. Following the hint above, 0 turns a
            // condition off, and an empty field also saves as 0 through parseWindowDays.
            OutlinedTextField(
                noVisitDays.value,
                { noVisitDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("未到店天数") },
                singleLine = true,
            )
            OutlinedTextField(
                noDealDays.value,
                { noDealDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("未成交天数") },
                singleLine = true,
            )
            OutlinedTextField(
                noFollowDays.value,
                { noFollowDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("未跟进天数") },
                singleLine = true,
            )
            OutlinedTextField(
                newProtectDays.value,
                { newProtectDays.value = it.filter { c -> c.isDigit() } },
                Modifier.fillMaxWidth(),
                label = { Text("新客保护天数") },
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = {
                        runner.run("公共池规则已保存") {
                            // Sends only assign_rules. The lifecycle group is saved by its own
                            // button, so unsaved lifecycle edits are not stored by this one.
                            AttendanceApi.put(
                                settingsEndpointPath(),
                                jsonObjectOf(
                                    "assign_rules" to jsonObjectOf(
                                        "auto_release_enabled" to autoRelease.value,
                                        "no_visit_days" to parseWindowDays(noVisitDays.value),
                                        "no_deal_days" to parseWindowDays(noDealDays.value),
                                        "no_follow_days" to parseWindowDays(noFollowDays.value),
                                        "new_protect_days" to parseWindowDays(newProtectDays.value),
                                        "auto_pool_desc" to autoPoolDesc.value,
                                    ),
                                ),
                            )
                        }
                    },
                    enabled = !runner.busy,
                ) { Text("保存公共池规则") }
                OutlinedButton(
                    onClick = {
                        runner.run {
                            // The trial run does not save first, so it uses the stored
                            // assign_rules rather than unsaved values in the fields.
                            val result = AttendanceApi.post("${settingsEndpointPath()}/auto-pool/preview", emptyJsonObject())
                            message.value = result.getStringOrEmpty("message")
                        }
                    },
                    enabled = !runner.busy,
                ) { Text("试运行") }
            }
            if (message.value.isNotBlank()) {
                Text(message.value, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Lets the admin pick which non-system roles own new customers, give each a display label, and
 * mark one as primary.
 */
@Composable
fun CustomerOwnerScreen(onBack: () -> Unit) {
    val runner = rememberAsyncRunner()
    // The loader combines two requests into one object, with settings under settings and the org's
    // roles under roles, so one loaded flag covers both.
    val state = rememberRequestState(Unit, emptyJsonObject()) {
        val settings = fetchSettingsObject()
        val response = AttendanceApi.get("api/org/admin/orgs/${AttendanceApi.currentOrgId()}/roles")
        val roles = response.getObjectList("roles")
        JsonObject(mapOf("settings" to settings, "roles" to JsonArray(roles)))
    }
    val roles = remember { mutableStateListOf<RoleOwnerItem>() }
    val initialized = remember { mutableStateOf(false) }

    LaunchedEffect(state.loaded) {
        if (state.loaded && !initialized.value) {
            initialized.value = true
            val settings = state.data["settings"] as? JsonObject
            // owner_roles.roles holds the current selection. Indexing it by role_id lets each
            // listed role find its stored entry in one lookup.
            val ownerRoles = (settings ?: emptyJsonObject())["owner_roles"] as? JsonObject
            val selected = ownerRoles?.getObjectList("roles") ?: emptyList()
            val byId = selected.associateBy { it.getStringOrEmpty("role_id") }
            // System roles are never offered, so they are never written to owner_roles on save.
            // Stored entries whose role is missing from this list are dropped in the same way.
            val available = state.data.getObjectList("roles").filter { !it.getBooleanOrFalse("is_system") }
            for (role in available) {
                // Each item starts checked only if its role_id is in the stored selection, and
                // takes its label and primary flag from that stored entry.
                val chosen = byId[role.getStringOrEmpty("role_id")]
                roles.add(
                    RoleOwnerItem(
                        role.getStringOrEmpty("role_id"),
                        role.getStringOrEmpty("name"),
                        chosen != null,
                        chosen?.getStringOrEmpty("label") ?: "",
                        chosen != null && chosen.getBooleanOrFalse("primary"),
                    ),
                )
            }
        }
    }

    // Index into roles of the item whose label dialog is open, or null.
    val editing = remember { mutableStateOf<Int?>(null) }

    AdminScaffold(
        "客户归属",
        onBack,
        runner,
        actions = {
            TextButton(
                onClick = {
                    val chosen = roles.filter { it.checked }
                    val payload = chosen.map {
                        // Only checked roles go into the payload, in list order and with trimmed
                        // labels. An unchecked role's primary flag is dropped along with it.
                        jsonObjectOf("role_id" to it.roleId, "label" to it.label.trim(), "primary" to it.primary)
                    }.toMutableList()
                    // without an explicit primary role the first chosen one becomes primary
                    if (chosen.isNotEmpty() && chosen.none { it.primary }) {
                        // Example: A and B are checked and neither is primary. payload[0] is
                        // rebuilt for A with primary true, and B stays false.
                        payload[0] = jsonObjectOf(
                            "role_id" to chosen[0].roleId,
                            "label" to chosen[0].label.trim(),
                            "primary" to true,
                        )
                    }
                    runner.run(
                        if (payload.isEmpty()) "已保存：未选角色，新客户默认归属企业主" else "已保存：客户归属按所选角色",
                    ) {
                        // An empty payload still saves, writing an empty roles array. The message
                        // chosen above then says new customers default to the enterprise owner.
                        AttendanceApi.put(
                            settingsEndpointPath(),
                            jsonObjectOf("owner_roles" to jsonObjectOf("roles" to JsonArray(payload))),
                        )
                    }
                },
                enabled = state.loaded && !runner.busy,
            ) { Text("保存") }
        },
    ) {
        // The empty message is shown only once loading has finished and no selectable role was
        // found; it points to role management.
        if (loadingOrEmpty(state, state.loaded && roles.isEmpty(), "企业里还没有可选的角色，请先在「角色管理」里创建")) {
            return@AdminScaffold
        }
        LazyColumn(Modifier.fillMaxSize()) {
            item { HintText("勾选的角色会成为新客户的归属人") }
            // Keys use roleId, so items keep their identity when neighbouring items change.
            items(roles.size, key = { roles[it].roleId }) { index ->
                val role = roles[index]
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each change replaces the item with a copy, because RoleOwnerItem holds only
                    // vals and the state list observes element replacement.
                    Checkbox(role.checked, { roles[index] = role.copy(checked = it) })
                    Text(role.name, Modifier.weight(1f))
                    if (role.checked) {
                        TextButton(onClick = { editing.value = index }) { Text(role.label.ifBlank { "显示名称" }) }
                        // A click rewrites every item, clearing primary on all the others, so at
                        // most one item is primary afterwards. The radio appears only for checked
                        // roles.
                        RadioButton(
                            selected = role.primary,
                            onClick = {
                                for (i in roles.indices) roles[i] = roles[i].copy(primary = i == index)
                            },
                        )
                    }
                }
            }
        }
    }

    val index = editing.value
    if (index != null) {
        val role = roles.getOrNull(index)
        if (role == null) {
            editing.value = null
        } else {
            // The placeholder shows the role name. The label is stored untrimmed here and is
            // trimmed only when the whole selection is saved; a blank label makes the row button
            // show a generic caption.
            FormDialog(
                "显示名称",
                listOf(FormField("label", "显示名称（选填）", FieldType.Text, placeholder = role.name)),
                mapOf("label" to role.label),
                onSave = { v ->
                    roles[index] = role.copy(label = v["label"] ?: "")
                    editing.value = null
                },
                onDismiss = { editing.value = null },
            )
        }
    }
}

/**
 * Shows who may see the public pool, who may see all customers, and who may claim or release
 * customers. Each list is edited through a user picker.
 */
@Composable
fun CustomerViewScreen(onBack: () -> Unit) {
    val runner = rememberAsyncRunner()
    // The loader returns the settings paired with the org users as id and display-name pairs. data
    // stays null until loaded, so the reads below fall back to empty values.
    val state = rememberRequestState<Pair<JsonObject, List<Pair<String, String>>>?>(Unit, null) {
        fetchSettingsObject() to loadOrgUsers()
    }
    // Which picker is open: pool, all or claim. The empty string means none.
    val editing = remember { mutableStateOf("") }

    val settings = state.data?.first ?: emptyJsonObject()
    val users = state.data?.second ?: emptyList()
    val visibility = settings["list_visibility"] as? JsonObject ?: emptyJsonObject()
    // Non-primitive override values map to "", which neither set below matches, so such users
    // appear in neither list.
    val overrides = (visibility["overrides"] as? JsonObject)
        ?.mapValues { (it.value as? JsonPrimitive)?.content ?: "" }
        ?: emptyMap()
    // "all" implies the pool is visible as well
    val poolAllowed = overrides.filter { it.value == "pool" || it.value == "all" }.keys
    // Example: overrides {a: all, b: pool} gives poolAllowed {a, b} and allAllowed {a}.
    val allAllowed = overrides.filter { it.value == "all" }.keys
    val claimRules = settings["claim_rules"] as? JsonObject
    val claimUsers = claimRules?.getStringList("users")?.toSet() ?: emptySet()
    // The label function is rebuilt only when users changes. Ids without a matching user show as
    // the raw id.
    val labelOf = remember(users) { { id: String -> resolveRoleLabel(users, id) } }

    AdminScaffold("客户查看", onBack, runner) {
        if (loadingOrEmpty(state, false)) return@AdminScaffold
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            HintText("「我的客户」全员可见。下面三项按员工名单开通；管理员不受限。")
            SettingRow(
                "可查看公共池",
                if (poolAllowed.isEmpty()) "未开通任何员工" else poolAllowed.joinToString("、") { labelOf(it) },
                onClick = { editing.value = "pool" },
            )
            SettingRow(
                "可查看所有客户",
                if (allAllowed.isEmpty()) "未开通任何员工" else allAllowed.joinToString("、") { labelOf(it) },
                onClick = { editing.value = "all" },
            )
            SettingRow(
                "可领取 / 放弃客户",
                if (claimUsers.isEmpty()) "未开通任何员工" else claimUsers.joinToString("、") { labelOf(it) },
                onClick = { editing.value = "claim" },
            )
        }
    }

    // Every picker result writes both visibility tiers together. With the example sets above,
    // confirming the pool picker with {b} saves b as pool and drops a, because all is narrowed to
    // the selection. Confirming the all picker with {b} saves a as pool and b as all.
    when (editing.value) {
        "pool" -> UserPickerDialog(
            "可查看公共池的员工",
            users,
            poolAllowed,
            true,
            onConfirm = { selected ->
                editing.value = ""
                saveVisibilityRules(runner, state, visibility, selected, allAllowed.intersect(selected))
            },
            onDismiss = { editing.value = "" },
        )
        "all" -> UserPickerDialog(
            "可查看所有客户的员工",
            users,
            allAllowed,
            true,
            onConfirm = { selected ->
                editing.value = ""
                saveVisibilityRules(runner, state, visibility, poolAllowed - selected, selected)
            },
            onDismiss = { editing.value = "" },
        )
        "claim" -> UserPickerDialog(
            "可领取 / 放弃客户的员工",
            users,
            claimUsers,
            true,
            onConfirm = { selected ->
                editing.value = ""
                runner.run("领取/放弃权限已保存", { state.load() }) {
                    // Claim users are stored as a plain array of ids, separate from
                    // list_visibility, and the callback passed to run reloads state.
                    AttendanceApi.put(
                        settingsEndpointPath(),
                        jsonObjectOf("claim_rules" to jsonObjectOf("users" to JsonArray(selected.map { JsonPrimitive(it) }))),
                    )
                }
            },
            onDismiss = { editing.value = "" },
        )
    }
}

// endregion

// region utilities

private suspend fun fetchSettingsObject(): JsonObject {
    // A response without an object under settings yields an empty object, so callers read keys
    // without null checks.
    val response = AttendanceApi.get(settingsEndpointPath())
    return response["settings"] as? JsonObject ?: emptyJsonObject()
}

/**
 * Every request here builds on this path, including the level-auto, lifecycle-stats and auto-pool
 * sub-paths.
 */
private fun settingsEndpointPath(): String = customerConfigPath()

/**
 * settings here receives the list_visibility object, not the whole settings. The two sets are
 * merged into one map from user id to pool or all before the put, and the callback reloads action
 * afterwards.
 */
private fun saveVisibilityRules(
    scope: AsyncRunner,
    action: RequestState,
    settings: JsonObject,
    poolAllowed: Set<String>,
    allAllowed: Set<String>,
) {
    // "all" entries are written last so they win over "pool" for the same user
    val overrides = LinkedHashMap<String, String>()
    poolAllowed.forEach { overrides[it] = "pool" }
    allAllowed.forEach { overrides[it] = "all" }
    scope.run("查看权限已保存", {
        action.load()
    }) {
        // default_scope has no editor. The stored value is sent back unchanged, and a blank one
        // becomes self.
        val defaultScope = settings.getStringOrEmpty("default_scope")
        AttendanceApi.put(
            settingsEndpointPath(),
            jsonObjectOf(
                "list_visibility" to jsonObjectOf(
                    "default_scope" to defaultScope.ifBlank { "self" },
                    "overrides" to overrides,
                ),
            ),
        )
    }
}

/**
 * Examples: "" gives 0, "45" gives 45 and "9000" gives 3650. A digit string too long for Int makes
 * toIntOrNull return null, so it also gives 0.
 */
internal fun parseWindowDays(text: String): Int = (text.toIntOrNull() ?: 0).coerceIn(0, 3650)

/**
 * Returns the second element of the first pair whose first element equals id. Returns id itself
 * when no pair matches or when that second element is null.
 */
private fun resolveRoleLabel(all: List<Pair<String, String?>>, id: String): String {
    return all.firstOrNull { it.first == id }?.second ?: id
}

/**
 * Merges the form states into a copy of the existing level_auto object and returns the result as
 * the request value.
 */
internal fun buildAutoLevelSettings(
    settings: JsonObject,
    enabled: MutableState<Boolean>,
    model: MutableState<String>,
    windowDays: MutableState<String>,
    autoApply: MutableState<Boolean>,
    recompute: MutableState<String>,
): JsonObject {
    // Copying the map keeps every stored key that is not overwritten below.
    val map = settings.toMutableMap()
    map["enabled"] = toJsonElement(enabled.value)
    map["model"] = toJsonElement(model.value)
    // Example: "" or "abc" gives 365, "0" or "3" gives 7, and "90" gives 90.
    map["window_days"] = toJsonElement(maxOf(7, windowDays.value.toIntOrNull() ?: 365))
    map["auto_apply"] = toJsonElement(autoApply.value)
    map["recompute"] = toJsonElement(recompute.value)
    // keep tier settings configured elsewhere; only fill in defaults when missing
    if (map["threshold_mode"] == null) {
        map["threshold_mode"] = toJsonElement("pct")
    }
    if (map["freq_basis"] == null) {
        map["freq_basis"] = toJsonElement("consume")
    }
    if (map["tiers"] == null) {
        map["tiers"] = JsonArray(emptyList())
    }
    return JsonObject(map)
}

// endregion

// region data models

data class LevelItem(val code: String, val label: String, val color: String, val desc: String)
/**
 * One selectable role. checked marks it as an owner role, label is the optional display name, and
 * primary marks the main owner role.
 */
data class RoleOwnerItem(
    val roleId: String,
    val name: String,
    val checked: Boolean,
    val label: String,
    val primary: Boolean,
)

/**
 * Pairs of stored hex value and display label for the level colour select, in the same
 * value-to-label shape as the other select options here. The default level colour is the second
 * entry.
 */
private val PRESET_COLORS = listOf(
    "#F59E0B" to "橙",
    "#3B82F6" to "蓝",
    "#10B981" to "绿",
    "#8B5CF6" to "紫",
    "#EC4F9F" to "粉",
    "#06A6D4" to "青",
    "#F79009" to "琥珀",
    "#475467" to "灰",
)

// endregion
