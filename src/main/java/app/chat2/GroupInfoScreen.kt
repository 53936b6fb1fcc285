package app.chat2

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat2.palette.ChatColors
import com.garmevex.work.core.net.MemberDto

/** The group info screen's state as its header pieces ([ChatAvatarLine]) read it. */
typealias GroupInfoState = ConversationViewModel.UiState

/** The member picker's header cancel label on this screen. */
object GroupInfoActions {
    val CancelTextButton = GroupInfoComposables.cancelTextButton.composable<@Composable RowScope.() -> Unit>()
}

/** The "AI" tag's text colour on the member grid (AiLabelLambda reads it, packed): the accent green. */
val agentTextColor: Long = ChatColors.accent.value.toLong()

/**
 * Chat info (route `chat/{id}/info`): the members (an owner taps one to remove it), 添加成员, and
 * for a group its name, avatar, and leaving or (the owner) dissolving it; [onFinished] once left
 * or dissolved.
 */
@Composable
fun GroupInfoScreen(
    conversationId: String,
    onBack: () -> Unit,
    onFinished: () -> Unit,
    vm: ConversationViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state = vm.state.collectAsState()
    val st = state.value
    var renaming by remember { mutableStateOf<String?>(null) }
    var removing by remember { mutableStateOf<MemberDto?>(null) }
    var confirmQuit by remember { mutableStateOf(false) }
    var adding by remember { mutableStateOf(false) }
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) vm.updateAvatar(context.contentResolver, uri)
    }

    LaunchedEffect(conversationId) { vm.openConversation(conversationId) }
    LaunchedEffect(st.message) {
        st.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            vm.clearBusy()
        }
    }
    LaunchedEffect(st.finished) { if (st.finished) onFinished() }

    val detail = st.detail
    val members = detail?.members.orEmpty()
    val isGroup = detail?.type == "group"
    val owner = vm.isOwner()
    val title = conversationTitle(detail, st.myUserId)

    if (adding) {
        BackHandler { adding = false }
        MemberPickerPage(
            title = "添加成员",
            showNameField = false,
            roster = st.roster,
            agents = st.agents,
            onClose = { adding = false },
            onConfirm = { userIds, agentIds, _ ->
                adding = false
                vm.addMembers(userIds, agentIds)
            },
            excludeUserIds = members.mapNotNull { it.userId }.toSet(),
            excludeAgentIds = members.mapNotNull { it.agentId }.toSet(),
        )
        return
    }

    Column(Modifier.fillMaxSize().background(ChatColors.background)) {
        Box(Modifier.fillMaxWidth().height(52.dp), contentAlignment = Alignment.Center) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.CenterStart),
                content = GroupInfoComposables.backIconLambda.composable<@Composable () -> Unit>(),
            )
            Text(
                if (members.isEmpty()) "聊天信息" else "聊天信息(${members.size})",
                color = ChatColors.Text,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        if (detail == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (st.loading) CircularProgressIndicator()
            }
            return@Column
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Column(
                Modifier.fillMaxWidth().background(Color.White).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                val cells = members.map<MemberDto, MemberDto?> { it } + if (isGroup) listOf(null) else emptyList()
                cells.chunked(5).forEach { row ->
                    Row(Modifier.fillMaxWidth()) {
                        row.forEach { m ->
                            Box(Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
                                if (m == null) {
                                    AddMemberCell { vm.loadRosterAndAgents(); adding = true }
                                } else {
                                    val removable = isGroup && owner && !(m.memberType == "user" && m.userId == st.myUserId)
                                    MemberCell(m, if (removable) ({ removing = m }) else null)
                                }
                            }
                        }
                        repeat(5 - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
            if (isGroup) {
                Spacer(Modifier.height(10.dp))
                InfoRow("群聊名称", { renaming = detail.name ?: detail.displayName ?: "" }) {
                    Box(Modifier.weight(1f, fill = false)) { ChatTitleText(title).RenderTitle() }
                }
                HorizontalDivider(thickness = 0.5.dp, color = ChatColors.divider)
                InfoRow("群头像", { avatarPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                    ChatAvatarLine(title, detail, members, state).RenderAvatar()
                }
                Spacer(Modifier.height(10.dp))
                Box(
                    Modifier.fillMaxWidth().background(Color.White).clickable(enabled = !st.busy) { confirmQuit = true }.padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(if (owner) "解散群聊" else "退出群聊", color = Color(0xFFFA5151), fontSize = 16.sp)
                }
            }
        }
    }

    renaming?.let { draft ->
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = GroupInfoComposables.editGroupNameLabel.composable<@Composable () -> Unit>(),
            text = {
                OutlinedTextField(
                    value = draft,
                    onValueChange = { renaming = it.take(100) },
                    singleLine = true,
                    placeholder = { Text("群聊名称") },
                )
            },
            confirmButton = {
                TextButton(
                    onClick = { renaming = null; vm.renameGroup(draft) },
                    enabled = draft.isNotBlank(),
                    content = GroupInfoComposables.confirmButton.composable<@Composable RowScope.() -> Unit>(),
                )
            },
            dismissButton = {
                TextButton(onClick = { renaming = null }, content = GroupInfoComposables.cancelButton.composable<@Composable RowScope.() -> Unit>())
            },
        )
    }

    if (confirmQuit) {
        AlertDialog(
            onDismissRequest = { confirmQuit = false },
            title = { Text(if (owner) "解散群聊" else "退出群聊") },
            text = { Text(if (owner) "解散后所有成员将无法再看到该群聊。" else "退出后将不再收到该群聊的消息。") },
            confirmButton = {
                TextButton(
                    onClick = { confirmQuit = false; if (owner) vm.dissolveGroup() else vm.leaveGroup() },
                    content = GroupInfoComposables.confirmButtonWithIcon.composable<@Composable RowScope.() -> Unit>(),
                )
            },
            dismissButton = {
                TextButton(onClick = { confirmQuit = false }, content = GroupInfoComposables.cancelButtonSecond.composable<@Composable RowScope.() -> Unit>())
            },
        )
    }

    removing?.let { m ->
        AlertDialog(
            onDismissRequest = { removing = null },
            title = GroupInfoComposables.removeMemberLabel.composable<@Composable () -> Unit>(),
            text = { Text("确定将「${m.displayName}」移出群聊？") },
            confirmButton = {
                TextButton(
                    onClick = { removing = null; vm.removeMember(m) },
                    content = GroupInfoComposables.removeButton.composable<@Composable RowScope.() -> Unit>(),
                )
            },
            dismissButton = {
                TextButton(onClick = { removing = null }, content = GroupInfoComposables.cancelButtonThird.composable<@Composable RowScope.() -> Unit>())
            },
        )
    }
}

@Composable
private fun MemberCell(m: MemberDto, onRemove: (() -> Unit)?) {
    Column(
        Modifier.width(60.dp).then(if (onRemove != null) Modifier.clickable(onClick = onRemove) else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NameAvatar(m.displayName, m.avatar, 48.dp)
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                m.displayName,
                Modifier.weight(1f, fill = false),
                color = ChatColors.textSecondary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
            if (m.memberType == "agent") {
                Surface(shape = RoundedCornerShape(4.dp), color = ChatColors.accent.copy(alpha = 0.14f)) {
                    (GroupInfoComposables.aiLabel.composable<@Composable () -> Unit>())()
                }
            }
        }
    }
}

@Composable
private fun AddMemberCell(onClick: () -> Unit) {
    Column(Modifier.width(60.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.size(48.dp).background(Color.White, RoundedCornerShape(6.dp))
                .padding(1.dp).background(ChatColors.background, RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Default.Add, contentDescription = null, tint = ChatColors.textSecondary)
        }
        Spacer(Modifier.height(4.dp))
        Text("添加成员", color = ChatColors.textSecondary, fontSize = 12.sp)
    }
}

@Composable
private fun InfoRow(label: String, onClick: () -> Unit, value: @Composable RowScope.() -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), color = ChatColors.Text, fontSize = 16.sp)
        value()
    }
}
