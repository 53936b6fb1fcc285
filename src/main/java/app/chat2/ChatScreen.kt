/*
 * Renders a single conversation: a title bar, an optional error banner, the message list and an
 * input bar with an attachment panel, all driven by ChatViewModel's uiState. Effects load the
 * conversation when the id changes, refresh on every resume, keep the list pinned to the bottom
 * and page older history when the top is reached. User actions such as sending, recalling,
 * mentioning and attaching images, files or photos go straight to view-model calls. Local UI state
 * (the input value, panel visibility, the pending recall and the pending camera URI) lives in
 * remembered state and is cleared or reset by the same handlers that use it.
 */
package app.chat2

import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat2.BubbleState as ChatRow
import app.chat2.palette.ChatColors
import com.garmevex.work.core.net.MemberDto
import com.garmevex.work.core.net.MessageDto
import java.io.File
import kotlinx.coroutines.delay

@Composable
fun ChatScreen(
    conversationId: String,
    title: String? = null,
    onBack: () -> Unit,
    onMore: () -> Unit = {},
    viewModel: ChatViewModel = viewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    var input by remember { mutableStateOf(TextFieldValue("")) }
    val inputText = input.text
    val focusRequester = remember { FocusRequester() }
    // Bumped after each inserted mention so the input field regains focus.
    var mentionInsertCount by remember { mutableStateOf(0) }
    var showMentionPanel by remember { mutableStateOf(false) }
    var showAttachPanel by remember { mutableStateOf(false) }
    // Keyed on the id itself, so this simply tracks uiState.myUserId. The member-based values
    // below use it as a remember key so they are recomputed when it changes.
    val myUserId = remember(uiState.myUserId) { uiState.myUserId }
    // The loaded detail's title wins; until it has loaded, a non-blank title argument shows.
    val displayTitle = uiState.detail?.let { conversationTitle(it, uiState.myUserId) }
        ?: title?.takeIf { !it.isBlank() } ?: conversationTitle(null, uiState.myUserId)

    // Runs on first composition and again whenever conversationId changes. The previous run is
    // cancelled on a key change, so the view model is asked to load exactly one conversation at a
    // time.
    LaunchedEffect(conversationId) {
        viewModel.load(conversationId)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Calls refresh on every ON_RESUME, for example when returning from the camera, a picker or
    // another screen. A lifecycle that is already resumed sends ON_RESUME to a newly added
    // observer, so refresh also runs once right after the first composition, alongside load.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when the owner changes, stops stale observers from
        // piling up and calling refresh more than once.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Member id (agent id or user id) -> avatar, only for members that have one.
    val avatars = remember(uiState.members) {
        // Agents are keyed by agentId and users by userId. For example, an agent with agentId "a1"
        // and a non-blank avatar gives the entry "a1" to that avatar, while a user with a blank
        // avatar is dropped. If two members share an id, toMap keeps the later one.
        uiState.members.mapNotNull { m ->
            val id = if (m.memberType == "agent") m.agentId else m.userId
            if (id != null && m.avatar != null && !m.avatar.isBlank()) id to m.avatar else null
        }.toMap()
    }

    // True only when a user member whose userId equals myUserId has role "owner". The result is
    // passed to every MessageBubble.
    val isOwner = remember(uiState.members, myUserId) {
        uiState.members.any { it.memberType == "user" && it.userId == myUserId && it.role == "owner" }
    }

    // Set by a bubble's long press or its 删除 icon. While it is non-null the confirmation dialog is shown.
    // Confirming calls recall with that message and clears it. Cancelling or dismissing only
    // clears it.
    var pendingMessage by remember { mutableStateOf<MessageDto?>(null) }
    val message = pendingMessage
    if (message != null) {
        AlertDialog(
            onDismissRequest = { pendingMessage = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.recall(message)
                    pendingMessage = null
                }) { Text("撤回") }
            },
            dismissButton = {
                TextButton(onClick = { pendingMessage = null }) { Text("取消") }
            },
            title = { Text("撤回消息") },
            text = { Text("确定要撤回这条消息吗？") },
        )
    }

    // Only agents with a non-null agentId and a non-null agentOnline result are kept. agentOnline
    // is called twice per member, so the non-null assertion in associate relies on it returning
    // the same result for the same member.
    val agentStates = remember(uiState.members) {
        uiState.members
            .filter { it.memberType == "agent" && it.agentId != null && agentOnline(it) != null }
            .associate { it.agentId!! to agentOnline(it)!! }
    }

    val myName = remember(uiState.members, myUserId) {
        // Falls back to the fixed "我" label when the current user has no member record yet, for
        // example before members have loaded.
        uiState.members.firstOrNull { it.memberType == "user" && it.userId == myUserId }?.displayName ?: "我"
    }

    var initialScrolled by remember { mutableStateOf(false) }
    // The last row's key and the growing length of a streaming row are the triggers for the
    // auto-scroll effect below.
    val lastRow = uiState.rows.lastOrNull()
    val lastKey = lastRow?.key
    // Streaming text grows without adding rows, so its length is part of the key to keep the view
    // following each new chunk.
    val streamingLength = if (lastRow is ChatRow.Streaming) lastRow.bubble.text.length else 0
    // True only when the last row is a finished message sent by a user whose id matches myUserId.
    // A Streaming row or a null last row gives false.
    val lastIsMine = (lastRow as? ChatRow.Saved)?.message?.let {
        it.senderId == myUserId && it.senderType == "user"
    } == true

    // The first run that sees rows jumps to the end without animation and marks initialScrolled.
    // Later runs animate to the end only when the user is near the bottom or sent the last
    // message. For example, with 20 rows the last index is 19 and the threshold is 17: a last
    // visible index of 17 or more follows, while 16 stays put unless the message is our own.
    LaunchedEffect(lastKey, streamingLength) {
        if (uiState.rows.isEmpty()) return@LaunchedEffect
        val size = uiState.rows.size
        val lastIndex = size - 1
        if (!initialScrolled) {
            listState.scrollToItem(lastIndex)
            initialScrolled = true
            return@LaunchedEffect
        }
        // When no items are laid out yet, the last index is assumed to be visible, so the view
        // follows.
        val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: lastIndex
        // Follow new content only for our own message or when already near the bottom.
        if (!lastIsMine && lastVisible < size - 3) return@LaunchedEffect
        listState.animateScrollToItem(lastIndex)
    }

    // snapshotFlow emits each new first-visible index. Reaching index 0 asks for older messages.
    // The initialScrolled check stops a load from firing during the first frames, before the list
    // has jumped to the bottom.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            if (index == 0 && initialScrolled) {
                viewModel.loadOlder()
            }
        }
    }

    // Image-only system picker. The URI is null when the user cancels, and then nothing is sent.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            viewModel.sendImage(context.contentResolver, uri)
        }
    }

    // Inserts "@name " at the selection start and places the cursor right after it. For example,
    // "hi @" with the cursor at 4 gives before "hi " and after "", so the text becomes "hi @Ann "
    // with the cursor at 8. The start is clamped to the text length, so an out-of-range selection
    // cannot break substring.
    fun insertMention(name: String) {
        val text = input.text
        val cursor = input.selection.start.coerceIn(0, text.length)
        var before = text.substring(0, cursor)
        val after = text.substring(cursor)
        // Replace the "@" that opened the panel instead of doubling it.
        if (before.endsWith("@")) {
            before = before.dropLast(1)
        }
        val token = "@$name "
        input = TextFieldValue(before + token + after, TextRange(before.length + token.length))
        // Changing this counter restarts the focus effect, which gives the field its focus back
        // once the panel is closed.
        mentionInsertCount = mentionInsertCount + 1
    }

    // Picking a member first records the mention in the view model and then writes its visible
    // token. "Pick all" records a mention of everyone and writes "@所有人 ". Only onDismiss hides the
    // panel here.
    if (showMentionPanel) {
        MentionPanel(
            members = uiState.members,
            myUserId = uiState.myUserId,
            onPick = { m ->
                viewModel.addMention(m)
                insertMention(m.displayName)
            },
            onPickAll = {
                viewModel.mentionAll()
                insertMention("所有人")
            },
            onDismiss = { showMentionPanel = false },
        )
    }

    // Skips the initial count of zero and waits while the panel is open. The 150 ms delay gives
    // the panel time to leave before focus is requested. runCatching absorbs the exception
    // requestFocus throws when the requester is not attached to a composed node.
    LaunchedEffect(mentionInsertCount, showMentionPanel) {
        if (mentionInsertCount <= 0 || showMentionPanel) return@LaunchedEffect
        delay(150)
        runCatching { focusRequester.requestFocus() }
    }

    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            viewModel.sendFile(context.contentResolver, uri)
        }
    }

    // TakePicture returns only a success flag, so the target URI chosen in openCamera is kept here,
    // saved with the screen's state in case the activity is recreated while the camera is open,
    // and read back when the result arrives.
    var pendingPhotoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingPhotoUri
        if (success && uri != null) {
            viewModel.sendImage(context.contentResolver, uri)
        }
    }

    // Creates a file in the cache "camera" directory, named with the current time in milliseconds,
    // and exposes it through FileProvider with the authority packageName + ".fileprovider". That
    // authority and path must be declared in the manifest's provider configuration. If
    // getUriForFile throws, or the launch fails, the exception is caught and its message is shown
    // in a toast.
    fun openCamera() {
        try {
            val dir = File(context.cacheDir, "camera")
            dir.mkdirs()
            val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            pendingPhotoUri = uri
            takePicture.launch(uri!!)
        } catch (e: Exception) {
            Toast.makeText(context, "无法打开相机：" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Asks for the camera permission at runtime. When it is granted the camera opens right away;
    // when it is denied a toast explains that the permission is required.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            openCamera()
        } else {
            Toast.makeText(context, "需要相机权限才能拍摄", Toast.LENGTH_SHORT).show()
        }
    }

    val focusManager = LocalFocusManager.current

    // imePadding on the outer column lifts the whole screen, including the input bar, above the
    // soft keyboard. The list takes all the height left by the title bar, error banner and input
    // bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ChatColors.background)
            .imePadding(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatColors.background)
                .height(52.dp),
            contentAlignment = Alignment.Center,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            // The member count is shown in parentheses, for example "Team(5)". When detail is
            // missing or the count is 0, only the bare title appears.
            val memberCount = uiState.detail?.memberCount ?: 0
            val titleText = if (memberCount > 0) "$displayTitle($memberCount)" else displayTitle
            // The 56 dp side padding keeps the centered, single-line, ellipsized title clear of
            // the back and more buttons at either edge.
            Text(
                text = titleText,
                modifier = Modifier.padding(horizontal = 56.dp),
                color = ChatColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            IconButton(onClick = onMore, modifier = Modifier.align(Alignment.CenterEnd)) {
                Icon(Icons.Default.MoreVert, contentDescription = "更多")
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = ChatColors.divider)

        // Shows the view model's error text as a full-width banner above the list for as long as
        // it is non-null.
        val error = uiState.error
        if (error != null) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.errorContainer,
            ) {
                Text(
                    text = error,
                    modifier = Modifier.padding(8.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    fontSize = 12.sp,
                )
            }
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            // The spinner shows only while loading with no rows, so a reload or refresh keeps the
            // existing list on screen. With no rows and no loading, the empty-state hint is shown.
            if (uiState.loading && uiState.rows.isEmpty()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else if (!uiState.rows.isEmpty()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 8.dp),
                ) {
                    // Row keys give items a stable identity across updates, which keeps scroll
                    // positions and bubble state in place. LazyColumn requires these keys to be
                    // unique. Long-pressing a message opens the recall dialog for it.
                    items(uiState.rows, key = { it.key }) { row ->
                        when (row) {
                            is ChatRow.Saved -> MessageBubble(
                                message = row.message,
                                myUserId = myUserId,
                                isOwner = isOwner,
                                agentStates = agentStates,
                                avatars = avatars,
                                myName = myName,
                                unresolvedMentions = mentionLabels(row.message, uiState.members),
                                onLongPress = { pendingMessage = row.message },
                            )
                            is ChatRow.Streaming -> StreamingBubbleView(row.bubble)
                        }
                    }
                }
            } else {
                Text(
                    text = "暂无消息\n发条消息试试，或在电脑端打开示例AI发消息",
                    modifier = Modifier.align(Alignment.Center),
                    color = ChatColors.textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Input bar: a rounded white field with a voice button, followed by either the send button
        // or the plus button, with the attachment panel underneath.
        Column(modifier = Modifier.background(ChatColors.inputBar)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .navigationBarsPadding(),
                verticalAlignment = Alignment.Bottom,
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(26.dp))
                        .background(Color.White)
                        .padding(horizontal = 2.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The voice button only shows a "coming soon" toast.
                    IconButton(onClick = {
                        Toast.makeText(context, "语音输入即将支持", Toast.LENGTH_SHORT).show()
                    }) {
                        Icon(Icons.Default.Mic, contentDescription = "语音")
                    }
                    // The mention panel opens when the text grew and the character just before the
                    // cursor is "@" at the start of the text or after a non-letter, non-digit
                    // character. For example, typing "@" after "hi " opens it, since the character
                    // two back is a space; typing "@" after "mail" does not, since "l" is a
                    // letter.
                    BasicTextField(
                        value = input,
                        onValueChange = { new ->
                            val cursor = new.selection.start
                            // Open the mention panel when a standalone "@" was just typed.
                            val triggered = new.text.length > input.text.length &&
                                cursor > 0 &&
                                new.text[cursor - 1] == '@' &&
                                (cursor == 1 || !Character.isLetterOrDigit(new.text[cursor - 2]))
                            input = new
                            if (triggered) {
                                // The new value is stored before the panel opens, so insertMention
                                // sees the "@" that was just typed and replaces it.
                                showMentionPanel = true
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 40.dp)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // Focusing the field closes the attachment panel, so the keyboard
                                // and the panel never appear together.
                                if (it.isFocused) {
                                    showAttachPanel = false
                                }
                            }
                            .padding(vertical = 2.dp),
                        textStyle = TextStyle(color = ChatColors.textPrimary, fontSize = 16.sp),
                        maxLines = 5,
                        cursorBrush = SolidColor(ChatColors.accent),
                        decorationBox = { inner ->
                            Box(
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 9.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // inputText comes from the current composition, so the placeholder
                                // disappears as soon as there is any character, even a space.
                                // inner() is always drawn, so the cursor stays visible over the
                                // placeholder.
                                if (inputText.isEmpty()) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Icon(
                                            Icons.Default.AlternateEmail,
                                            contentDescription = null,
                                            modifier = Modifier.size(18.dp),
                                            tint = ChatColors.placeholder,
                                        )
                                        Spacer(Modifier.width(4.dp))
                                        Text(
                                            text = "@AI员工/群成员",
                                            color = ChatColors.placeholder,
                                            fontSize = 15.sp,
                                            maxLines = 1,
                                        )
                                    }
                                }
                                inner()
                            }
                        },
                    )
                }
                Spacer(Modifier.width(4.dp))
                // Text that is blank, including whitespace-only text, shows the plus button
                // instead of send.
                if (!inputText.isBlank()) {
                    Surface(
                        onClick = {
                            if (!uiState.sending) {
                                viewModel.send(inputText)
                                input = TextFieldValue("")
                            }
                        },
                        modifier = Modifier
                            .padding(end = 4.dp, bottom = 3.dp)
                            .height(34.dp),
                        enabled = !uiState.sending,
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.primary,
                    ) {
                        Box(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "发送", tint = Color.White)
                        }
                    }
                } else {
                    // Opening the panel clears focus to hide the keyboard. Tapping again closes
                    // it. Refocusing the field also closes it through onFocusChanged.
                    IconButton(onClick = {
                        showAttachPanel = !showAttachPanel
                        if (showAttachPanel) {
                            focusManager.clearFocus()
                        }
                    }) {
                        Icon(Icons.Default.Add, contentDescription = "添加")
                    }
                }
            }

            // Each action closes the panel before starting its picker or camera flow.
            if (showAttachPanel) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 18.dp)
                        .navigationBarsPadding(),
                    horizontalArrangement = Arrangement.spacedBy(28.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    PanelAction(Icons.Default.Image, "相册") {
                        showAttachPanel = false
                        imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    PanelAction(Icons.Default.PhotoCamera, "拍摄") {
                        showAttachPanel = false
                        // With the CAMERA permission already granted the camera opens directly.
                        // Otherwise the permission launcher asks for it, and its callback opens
                        // the camera if the user grants it.
                        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            openCamera()
                        } else {
                            cameraPermission.launch("android.permission.CAMERA")
                        }
                    }
                    PanelAction(Icons.Default.AttachFile, "文件") {
                        showAttachPanel = false
                        filePicker.launch("*/*")
                    }
                }
            }
        }
    }
}

// Names of mentioned members that the message text does not already spell out as "@name".
private fun mentionLabels(message: MessageDto, members: List<MemberDto>): List<String> {
    // For example, with mentionAll set, one agent mention that matches a member named "Bot" and
    // the content "@Bot hi", the names are ["所有人", "Bot"]. "Bot" is dropped because the text
    // contains "@Bot", which leaves ["所有人"].
    val names = mutableListOf<String>()
    if (message.mentionAll) {
        names.add("所有人")
    }
    for (mention in message.mentions) {
        // Agent mentions match agent members by agentId and all other mentions match user members
        // by userId. When no member is found, a generic agent or member label is used instead.
        val member = members.firstOrNull { m ->
            if (mention.mentionType == "agent") {
                m.memberType == "agent" && m.agentId == mention.agentId
            } else {
                m.memberType == "user" && m.userId == mention.userId
            }
        }
        names.add(member?.displayName ?: if (mention.mentionType == "agent") "AI 员工" else "成员")
    }
    // distinct merges repeated names before the filter, so each remaining label appears only once.
    return names.distinct().filter { !message.content.contains("@$it") }
}

// Keeps the order of regular rows and moves streaming rows to the end.
internal fun streamingLast(rows: List<ChatRow>): List<ChatRow> =
    rows.filter { it !is ChatRow.Streaming } + rows.filterIsInstance<ChatRow.Streaming>()

/**
 * A 62 dp white rounded tile with a 30 dp icon and a caption below it. The label also serves as
 * the icon's content description, and the whole tile is the click target.
 */
@Composable
private fun PanelAction(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Surface(
            onClick = onClick,
            modifier = Modifier.size(62.dp),
            shape = RoundedCornerShape(14.dp),
            color = Color.White,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    icon,
                    contentDescription = label,
                    modifier = Modifier.size(30.dp),
                    tint = ChatColors.textPrimary,
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(text = label, color = ChatColors.textSecondary, fontSize = 12.sp)
    }
}

/**
 * Pulses its alpha between 0.4 and 1 over 800 ms, reversing each cycle. Every 400 ms the dot count
 * steps through 0, 1, 2, 3 and back to 0, so the text shows from zero to three trailing dots. The
 * loop runs until the composable leaves composition, which cancels the effect.
 */
@Composable
private fun RunningOnDesktopHint(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "desktopRunning")
    val alpha by transition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "alpha",
    )
    var dots by remember { mutableStateOf(0) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(400)
            dots = (dots + 1) % 4
        }
    }
    Text(
        text = "正在电脑端执行中" + ".".repeat(dots),
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary.copy(alpha = alpha),
        fontSize = 14.sp,
    )
}

/**
 * Laid out like another sender's message: aligned to the start, with an avatar, a name line and a
 * bubble whose top-start corner is 4 dp and other corners are 18 dp, at most 280 dp wide.
 */
@Composable
private fun StreamingBubbleView(bubble: StreamingBubble) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 52.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        NameAvatar(bubble.name, bubble.avatar, 40.dp)
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.widthIn(max = 280.dp)) {
            Row(
                modifier = Modifier.padding(bottom = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = bubble.name, color = ChatColors.textSecondary, fontSize = 12.sp)
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Surface(
                    shape = RoundedCornerShape(4.dp, 18.dp, 18.dp, 18.dp),
                    color = ChatColors.bubbleOther,
                ) {
                    // Nothing streamed yet: show the animated "running on desktop" hint.
                    if (bubble.text.length == 0) {
                        // An empty streaming bubble shows the animated hint. Once any text
                        // arrives, that text is rendered as markdown instead.
                        RunningOnDesktopHint(Modifier.padding(horizontal = 14.dp, vertical = 10.dp))
                    } else {
                        MarkdownText(bubble.text, Modifier.padding(horizontal = 12.dp, vertical = 10.dp))
                    }
                }
            }
        }
    }
}
