/*
 * Renders the editor for one approval level: a header with its 1-based number and reorder and
 * delete buttons, then a type selector and, for the "users" type, a mode selector and an approver
 * button. Every edit writes a copy of the captured rule back into the shared rules list at the
 * same index, so that list is the one state these controls share.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class StepCard(
    private val rule: AccessRule,
    private val index: Int,
    private val rules: SnapshotStateList<AccessRule>,
    private val optionIndex: MutableState<Int?>,
    private val approverLabel: (String) -> String,
) {
    @Composable
    fun renderCard(scope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the level number as index + 1, so index 0 reads "第 1 级".
            Text(
                text = "第 ${index + 1} 级",
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium
            )
            TextButton(
                onClick = {
                    if (index > 0) rules.add(index - 1, rules.removeAt(index))
                },
                content = slot(ApprovalComposables.moveUpItemButton),
            )
            // Example: with 3 rules and index 1, removeAt leaves 2 items and add at 2 appends,
            // moving the rule to the end; at the last index the guard makes this a no-op.
            TextButton(
                onClick = {
                    if (index < rules.size - 1) rules.add(index + 1, rules.removeAt(index))
                },
                content = slot(ApprovalComposables.moveDownItemButton),
            )
            TextButton(
                onClick = { rules.removeAt(index) },
                content = slot(ApprovalComposables.deleteItemButton),
            )
        }
        // Changing the type resets the mode; selected users are only kept for the "users" type.
        FieldEditor(
            ActionItem(
                key = "t",
                label = "审批人类型",
                kind = ActionKind.Select(
                    listOf(
                        "users" to "指定成员",
                        "admin" to "企业管理员"
                    )
                )
            ),
            rule.type,
            { rules[index] = rule.copy(type = it, mode = "any", userIds = if (it == "users") rule.userIds else emptyList()) })
        // Mode and approver controls appear only for the "users" type.
        if (rule.type == "users") {
            FieldEditor(
                ActionItem(
                    key = "m",
                    label = "多人审批方式",
                    kind = ActionKind.Select(
                        listOf(
                            "any" to "或签（一人通过即可）",
                            "all" to "会签（全部通过）"
                        ),
                    ),
                ),
                rule.mode,
                { rules[index] = rule.copy(mode = it) },
            )
            // Passes optionIndex and this index to clearStep; the label joins each selected user
            // ID through approverLabel with "、", or shows a prompt when none are chosen.
            TextButton(
                onClick = { clearStep(optionIndex, index) },
                content = {
                    Text(if (rule.userIds.isEmpty()) "选择审批人" else rule.userIds.joinToString(
                        separator = "、",
                        transform = { approverLabel(it) }))
                },
            )
        }
    }
}
