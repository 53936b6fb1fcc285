/*
 * Draws one action's card in a column: a title row with an on/off switch, a row of status chips,
 * and lines for who does the action and its time limit. The public composable picks the
 * configuration to show and hands everything to a private holder class, whose Content draws the
 * card. Toggling the switch sends a PUT for the action's key under the base path, and the action
 * request is refreshed only through the runner's onSuccess step.
 */
package app.customer.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.AsyncActionState
import app.schedule.AttendanceApi
import app.schedule.Chip
import app.schedule.RequestState
import app.schedule.getBooleanOrFalse
import app.schedule.getFirstNonBlankString
import app.schedule.getInt
import app.schedule.getStringList
import app.schedule.jsonObjectOf
import kotlinx.serialization.json.JsonObject

private class ActionCardContent(
    private val roleIds: List<String>,
    private val userIds: List<String>,
    private val action: JsonObject,
    private val config: JsonObject,
    private val asyncState: AsyncActionState,
    private val actionRequest: RequestState,
    private val basePath: String,
    private val customConfig: JsonObject,
    private val lookupRequest: RequestState,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = action.getFirstNonBlankString("label"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The checked state is read from config and not kept locally, so after a toggle the
            // switch shows the new value only once a config carrying it is passed in. It is
            // disabled while asyncState is running, so a second toggle cannot start before the
            // first ends.
            Switch(
                checked = config.getBooleanOrFalse("enabled"),
                onCheckedChange = { checked ->
                    asyncState.run(onSuccess = { actionRequest.refresh() }) {
                        // The path ends with the action's key: basePath "/x" and key "visit" give
                        // "/x/actions/visit". The body carries only the requested enabled flag.
                        AttendanceApi.put(
                            "$basePath/actions/${action.getFirstNonBlankString("key")}",
                            jsonObjectOf("enabled" to checked),
                        )
                    }
                },
                enabled = !asyncState.isRunning,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A done_by value with no entry in the confirm-mode labels yields null, and the chip
            // is then drawn with empty text instead of being skipped.
            val confirmTag = getConfirmModeLabels()[action.getFirstNonBlankString("done_by")]
            Chip(confirmTag ?: "")
            // A missing dispatches_task is read as false, so such actions also get this chip.
            if (!action.getBooleanOrFalse("dispatches_task")) {
                Chip("沿用原记录任务")
            }
            if (action.getFirstNonBlankString("trigger") == "scheduled") {
                Chip("定时生成")
            }
            // customConfig is the same object as config, so this chip follows the custom flag of
            // whichever of cfg or effective was picked.
            if (customConfig.getBooleanOrFalse("custom")) {
                Chip("已自定义")
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // Roles win over users: with roleIds ["r1"] and userIds ["u1"], only the role names are
        // shown. The default_roles and the fixed note appear only when both lists are empty.
        val whoLabel =
            "谁来做：" + when {
                roleIds.isNotEmpty() -> "指定 " + lookupRequest.resolveRoleNames(roleIds).joinToString("、")
                userIds.isNotEmpty() -> lookupRequest.resolveUserNames(userIds).joinToString("、")
                else -> action.getStringList("default_roles").joinToString("、") +
                        "（标准岗位，企业里无同名角色，未配置时派给相关人/管理员）"
            }
        Text(text = whoLabel, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(
            text = "完成时限：${formatSlaMinutes(config.getInt("sla_min"))}",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * One action's card content as the config list calls it: the chosen users and roles (in that
 * order), the action with its configuration, the runner and the request to refresh after the
 * switch, the config path, and the request whose value names the roles and members.
 */
@Composable
internal fun ColumnScope.ActionCardContent(
    userIds: List<String>,
    roleIds: List<String>,
    action: JsonObject,
    effective: JsonObject?,
    asyncState: AsyncActionState,
    actionRequest: RequestState,
    basePath: String,
    cfg: JsonObject?,
    lookupRequest: RequestState,
) {
    // A saved cfg takes priority over the effective config. With neither, an empty object is used
    // so the reads below never see null.
    val config = cfg ?: effective ?: JsonObject(emptyMap())
    // This function takes users before roles, while actionCard and the class take roles first.
    with(actionCard(roleIds, userIds, action, config, asyncState, actionRequest, basePath, lookupRequest)) { Content() }
}

// Outside any ColumnScope, so the name means the class here, not the function above.
private fun actionCard(
    roleIds: List<String>,
    userIds: List<String>,
    action: JsonObject,
    config: JsonObject,
    asyncState: AsyncActionState,
    actionRequest: RequestState,
    basePath: String,
    lookupRequest: RequestState,
) = ActionCardContent(roleIds, userIds, action, config, asyncState, actionRequest, basePath, config, lookupRequest)
