/*
 * Builds the form for editing an approval template out of state holders it is given: a name field,
 * a group picker, a description field, three switches, and a member-picker button. Each control
 * reads its value through an ApprovalScreens accessor and writes changes back through the matching
 * mutate call. The caller therefore owns every MutableState here and sees edits as they happen.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * membersState is only ever set to true here, when the picker button is pressed. visibleIdsState
 * and memberNameOf are not read directly; they are handed to VisibleMembersLabel to build the
 * button text.
 */
internal class TemplateEditorContent(
    private val kindState: MutableState<String>,
    private val fieldLabelState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val requireCommentState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val membersOnlyState: MutableState<Boolean>,
    private val membersState: MutableState<Boolean>,
    private val memberNameOf: (String) -> CharSequence,
    private val visibleIdsState: MutableState<List<String>>,
) {
    @Composable
    fun renderEditor() {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The name field is single-line and full width. Each keystroke goes through mutateKind
            // rather than writing kindState directly.
            TextField(
                ApprovalScreens.kindState(kindState),
                { ApprovalScreens.mutateKind(kindState, it) },
                Modifier.fillMaxWidth(),
                label = slot(ApprovalComposables.templateNameLabel),
                singleLine = true,
            )
            // Each group name from ApprovalScreens.groups() is paired with itself, so the shown
            // label and the stored value are the same string.
            FieldEditor(
                spec = ActionItem("g", "分组", ActionKind.Options(ApprovalScreens.groups().map { it to it })),
                kind = ApprovalScreens.fieldLabelState(fieldLabelState),
                onKindChange = { ApprovalScreens.mutateFieldLabel(fieldLabelState, it) },
            )
            TextField(
                ApprovalScreens.descriptionState(descriptionState),
                { ApprovalScreens.mutateDescription(descriptionState, it) },
                Modifier.fillMaxWidth(),
                label = slot(ApprovalComposables.descriptionLabel),
            )
            ApprovalScreens.switchLine(
                "审批时必须填写意见",
                ApprovalScreens.requiredState(requireCommentState),
                { ApprovalScreens.mutateRequired(requireCommentState, it) },
            )
            ApprovalScreens.switchLine(
                "启用",
                ApprovalScreens.enabledState(enabledState),
                { ApprovalScreens.mutateEnabled(enabledState, it) },
            )
            ApprovalScreens.switchLine(
                "仅指定成员可见（关闭=全公司可见）",
                ApprovalScreens.membersOnlyState(membersOnlyState),
                { ApprovalScreens.mutateMembersOnly(membersOnlyState, it) },
            )
            // This is read on each composition, so the picker button appears only while the
            // members-only switch reads on.
            if (ApprovalScreens.membersOnlyState(membersOnlyState)) {
                // Opens the member picker
                TextButton({ ApprovalScreens.mutateMembersPicker(membersState, true) }) {
                    VisibleMembersLabel(memberNameOf, visibleIdsState).renderVisibleText()
                }
            }
        }
    }
}
