/*
 * Renders the chat screen on Robolectric against a StubServer that the class shares. The tests
 * cover loading, history paging, sending, the offline queue, socket updates, mentions,
 * attachments, AI streaming, rendering, copying and recalling. Each test makes its accounts
 * through Chat, seeds the server, renders ChatScreen and then reads the screen's texts together
 * with the server's, Room's or the view model's state. Picker and camera results are answered
 * through Robolectric's shadows, using files handed out by FileProvider from the activity's cache
 * dir. An after hook closes any socket a test opened and signs out.
 */
package app.chat2

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.StateRestorationTester
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ScreenHost
import app.ScreenReader
import app.offMain
import app.send
import app.signIn
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.data.PendingMessageEntity
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stub.StubServer
import java.io.File
import java.io.RandomAccessFile

/** The chat screen (route `chat/{id}?name=`), rendered as ChatInfoRoute renders it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreenTest {
    /**
     * ScreenHost wraps the compose rule, because order 0 is the outermost rule.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Set only by Chat.connect(). Tests that skip connect() run without a socket and see only what
     * the screen loads.
     */
    private var connection: ChatConnection? = null

    @After
    fun disconnect() {
        connection?.close()
        signOut()
    }

    /** Me (signed in, socket connected) and colleague 小李 in my org, with our direct chat. */
    private inner class Chat(n: Int) {
        /**
         * Phone numbers come from n: Chat(8) uses 13910000016 for me and 13910000017 for 小李, the
         * same number that mentionsGoWithTheMessage… looks up again.
         */
        val myPhone = "1391000%04d".format(n * 2)
        val myToken = server.signIn(myPhone, "店长")
        val bobToken = server.colleague(myPhone, "1391000%04d".format(n * 2 + 1), "小李")
        val me = server.userId(myPhone)
        /**
         * 小李 requests the direct chat with me, so cid already exists when the screen opens.
         */
        val cid = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_user_id":"$me"}""", bobToken)
            .jsonObject.conversationId()
        /**
         * Re-read from the server on every access, so waits see new messages and read marks as
         * they happen.
         */
        val conv get() = server.chat.conversations[cid]!!

        fun connect() {
            connection = ChatConnection(server, myToken)
        }

        /** The screen's view model (the route's `viewModel()`, made here so the test can read it). */
        val vm = ChatViewModel()

        /** Saves and restores the screen's state as a recreated activity does. */
        val restoration = StateRestorationTester(rule)

        /** Renders the screen as its route does (title from `?name=`, back, 更多 -> info). */
        fun open(title: String? = "小李") {
            // The content is set through the restoration tester, which lets
            // emulateSavedInstanceStateRestore() recreate it later from saved state. The two empty
            // lambdas answer back and 更多.
            restoration.setContent { MaterialTheme { ChatScreen(cid, title, {}, {}, vm) } }
        }

        /** Until the conversation has loaded and the screen listens to the socket (when one is connected). */
        fun waitLoaded() = waitFor {
            // When a socket is connected, the bus's flow counts its subscribers; waiting for one
            // means a message sent next is collected rather than missed. Without a bus, only the
            // load is awaited.
            val bus = ServiceLocator.chatEventBus?.events as? kotlinx.coroutines.flow.MutableSharedFlow<*>
            vm.uiState.value.detail != null && !vm.uiState.value.loading && (bus == null || bus.subscriptionCount.value > 0)
        }
    }

    /** The input bar's field (the only text field while the mention sheet is closed). */
    private fun field() = rule.onNode(androidx.compose.ui.test.hasSetTextAction())

    /**
     * Appends to whatever text the field already holds.
     */
    private fun input(text: String) = field().performTextInput(text)

    private fun send() {
        rule.onNodeWithContentDescription("发送").performClick()
        // Waiting for idle composes any bubble the click added before the caller checks for it.
        rule.waitForIdle()
    }

    private fun texts() = ScreenReader.texts(rule)

    /** Waits while the screen runs (recompositions, replies reaching the main thread) until [done]. */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); done() }

    private val context: Context get() = rule.activity

    /** FileProvider keeps the roots of the first context it saw; each test has a cache dir of its own. */
    @org.junit.Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A file that FileProvider hands out, as a picker or the camera returns it. */
    private fun shared(name: String, bytes: ByteArray): Uri {
        // Writes into the camera folder under the cache dir; getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured roots.
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, name)
        file.writeBytes(bytes)
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    /** Answers the activity the screen just started for a result (picker, camera). */
    private fun answer(data: Uri?): Intent {
        // Requires that the screen has started an activity for a result; if it has not, `started`
        // is null and the next line throws.
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // Delivers RESULT_OK with the uri as its data, as a picker does.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(data))
        // Lets the screen handle the result before the caller checks anything.
        rule.waitForIdle()
        return started.intent
    }

    @Test
    fun openingAChatShowsCachedThenServerMessagesAndMarksThemRead() {
        val chat = Chat(1)
        // The bold markers are stored exactly as sent. The screen renders them, so its text reads
        // without the asterisks.
        server.say(chat.cid, chat.bobToken, "你好，**今天**到店吗")
        server.say(chat.cid, chat.bobToken, "顺便带上报价单")
        chat.open()
        ScreenReader.waitForText(rule, "顺便带上报价单")
        assertTrue(texts().contains("你好，今天到店吗"))
        assertTrue(texts().contains("小李"))
        // Two messages from 小李 give a read seq of 2 once the screen marks them read.
        waitFor { chat.conv.readSeq[chat.me] == 2L }
        // offMain keeps the DAO call off the main thread. recent() lists the newest message first
        // and keeps the raw markdown.
        val cached = offMain { ServiceLocator.db.messageDao().recent(chat.cid, 50) }
        assertEquals(listOf("顺便带上报价单", "你好，**今天**到店吗"), cached.map { it.content })
    }

    @Test
    fun scrollingToTheTopLoadsOlderHistory() {
        val chat = Chat(2)
        // Sends more messages than the first load shows, so 第1条 appears only after older history
        // has been fetched.
        repeat(60) { server.say(chat.cid, chat.bobToken, "第${it + 1}条") }
        chat.open()
        ScreenReader.waitForText(rule, "第60条")
        // up to the top (and again, as a user does when a refresh was still running the first time)
        waitFor {
            rule.onNode(hasScrollAction()).performScrollToIndex(5)
            rule.onNode(hasScrollAction()).performScrollToIndex(0)
            texts().contains("第1条")
        }
    }

    @Test
    fun sendingTextShowsItAtOnceAndIgnoresTheSameTextWithinTwoSeconds() {
        val chat = Chat(3)
        chat.connect()
        val vm = chat.vm
        chat.open()
        chat.waitLoaded()
        // With no messages, the screen shows this two-line placeholder.
        assertTrue(texts().contains("暂无消息\n发条消息试试，或在电脑端打开示例AI发消息"))
        input("下午三点开会")
        send()
        // Checked straight after the click, before any wait on the server, so the bubble must
        // appear before the send completes.
        assertTrue(texts().contains("下午三点开会"))
        // Waits for the server's copy and for the view model to leave its sending state before the
        // same text is typed again.
        waitFor { chat.conv.messages.size == 1 && !vm.uiState.value.sending }
        input("下午三点开会")
        send()
        // This is well within two seconds of the first send, so afterwards the server still holds
        // one message and the screen still shows one bubble.
        Thread.sleep(300)
        rule.waitForIdle()
        assertEquals(1, chat.conv.messages.size)
        assertEquals(1, texts().count { it == "下午三点开会" })
        // A delivered message leaves no row in the pending queue.
        waitFor { offMain { ServiceLocator.db.pendingMessageDao().listByConv(chat.cid) }.isEmpty() }
    }

    @Test
    fun aMessageThatCannotBeSentIsQueuedAndSentWhenTheChatIsOpenedAgain() {
        val chat = Chat(4)
        val group = server.send(
            "POST", "api/chat/conversations/group", """{"name":"值班群","member_user_ids":["${chat.me}"]}""", chat.bobToken,
        ).jsonObject.conversationId()
        // Bumping this value discards the composed screen. Because it is also part of the view
        // model key, the screen gets a fresh ChatViewModel, just as when the chat is opened again.
        var opened by mutableIntStateOf(0)
        rule.setContent {
            MaterialTheme { key(opened) { ChatScreen(group, "值班群", {}, {}, viewModel(key = "open$opened")) } }
        }
        ScreenReader.waitForText(rule, "创建了群聊")
        // 小李 removes me from the group, so the server refuses my next send.
        server.send("DELETE", "api/chat/conversations/$group/members/users/${chat.me}", token = chat.bobToken)
        input("我今天请假")
        send()
        ScreenReader.waitForText(rule, "消息发送失败（已加入待发送队列）")
        // The failed message is kept as one pending row and never reached the server.
        assertEquals(1, offMain { ServiceLocator.db.pendingMessageDao().listByConv(group) }.size)
        assertTrue(server.chat.conversations[group]!!.messages.none { it.content == "我今天请假" })

        // After 小李 adds me back, reopening the screen sends the queued message; the queue then
        // empties and the text shows.
        server.send("POST", "api/chat/conversations/$group/members", """{"user_ids":["${chat.me}"]}""", chat.bobToken)
        rule.runOnUiThread { opened++ }
        waitFor { server.chat.conversations[group]!!.messages.any { it.content == "我今天请假" } }
        waitFor { offMain { ServiceLocator.db.pendingMessageDao().listByConv(group) }.isEmpty() }
        ScreenReader.waitForText(rule, "我今天请假")
    }

    @Test
    fun queuedMessagesOfAnEarlierSessionAreResentOnOpen() {
        val chat = Chat(5)
        offMain {
            // Enqueued before the screen opens, the way an earlier session would leave it.
            ServiceLocator.db.pendingMessageDao().enqueue(
                PendingMessageEntity("mobile-msg-earlier", chat.cid, "昨晚没发出去的", "text", "", "[]", "[]", false),
            )
        }
        chat.open()
        // The resent message carries the queued row's client request id.
        waitFor { chat.conv.messages.any { it.content == "昨晚没发出去的" && it.clientRequestId == "mobile-msg-earlier" } }
        waitFor { offMain { ServiceLocator.db.pendingMessageDao().listByConv(chat.cid) }.isEmpty() }
    }

    @Test
    fun liveMessagesArriveOverTheSocket() {
        val chat = Chat(6)
        chat.connect()
        chat.open()
        // Waiting for the subscription first means the socket message below is not sent before the
        // screen listens.
        chat.waitLoaded()
        server.say(chat.cid, chat.bobToken, "货到了，来拿一下")
        ScreenReader.waitForText(rule, "货到了，来拿一下")
        // One read message gives a read seq of 1.
        waitFor { chat.conv.readSeq[chat.me] == 1L }
    }

    @Test
    fun voiceInputSaysItIsComingSoon() {
        val chat = Chat(7)
        chat.open()
        rule.onNodeWithContentDescription("语音").performClick()
        rule.waitForIdle()
        assertEquals("语音输入即将支持", ShadowToast.getTextOfLatestToast())
    }

    /** 小李 makes a group with me and 示例AI; returns its id. */
    private fun Chat.group(name: String = "门店群"): String {
        val ai = server.staff(myPhone, "示例AI").cloudId
        // 小李 creates the group with me and the AI employee as its members.
        return server.send(
            "POST", "api/chat/conversations/group",
            """{"name":"$name","member_user_ids":["$me"],"member_agent_ids":["$ai"]}""", bobToken,
        ).jsonObject.conversationId()
    }

    /**
     * Passes no view model, so ChatScreen falls back to its own default; these tests read the
     * server rather than a view model.
     */
    private fun openGroup(id: String, title: String) = rule.setContent { MaterialTheme { ChatScreen(id, title, {}, {}) } }

    @Test
    fun mentionsGoWithTheMessageOnlyWhileTheirNameStaysInTheText() {
        val chat = Chat(8)
        val group = chat.group()
        val conv = server.chat.conversations[group]!!
        val ai = server.staff(chat.myPhone, "示例AI").cloudId
        // Chat(8) gave 小李 the phone 13910000017, so this is 小李's user id.
        val bob = server.userId("1391000%04d".format(17))
        openGroup(group, "门店群")
        ScreenReader.waitForText(rule, "创建了群聊")

        input("@")
        ScreenReader.waitForText(rule, "选择提醒的人")
        // Picking 小李 puts "@小李 " in front of the text typed next, so the content becomes @小李 看下排班
        // and carries that mention.
        ScreenReader.click(rule, "小李")
        input("看下排班")
        send()
        waitFor { conv.messages.any { it.content == "@小李 看下排班" } }
        val first = conv.messages.first { it.content == "@小李 看下排班" }
        assertEquals(listOf(bob), first.mentionUsers)
        assertFalse(first.mentionAll)

        input("@")
        ScreenReader.waitForText(rule, "选择提醒的人")
        ScreenReader.click(rule, "示例AI")
        // Replacing all the text removes the inserted @示例AI, so the message goes out with no agent
        // mention.
        field().performTextReplacement("算了不用了")
        send()
        waitFor { conv.messages.any { it.content == "算了不用了" } }
        assertTrue(conv.messages.first { it.content == "算了不用了" }.mentionAgents.isEmpty())

        input("@")
        ScreenReader.waitForText(rule, "选择提醒的人")
        // 所有人 sets the mention-everyone flag instead of listing users.
        ScreenReader.click(rule, "所有人")
        input("十点集合")
        send()
        waitFor { conv.messages.any { it.content == "@所有人 十点集合" } }
        assertTrue(conv.messages.first { it.content == "@所有人 十点集合" }.mentionAll)
        // 示例AI answers the message meant for everyone (and only that one)
        waitFor { conv.messages.count { it.senderId == ai } == 1 }
    }

    @Test
    fun picturesFromTheAlbumAndTheCameraAreUploadedAndSent() {
        val chat = Chat(9)
        val vm = chat.vm
        chat.open()
        chat.waitLoaded()
        assertTrue(texts().contains("暂无消息\n发条消息试试，或在电脑端打开示例AI发消息"))
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithContentDescription("相册").performClick()
        // 添加 then 相册 starts an activity for a result, which is answered here with a shared file.
        answer(shared("album.png", png))
        waitFor { chat.conv.messages.any { it.type == "image" } }
        val url = chat.conv.messages.first { it.type == "image" }.attachmentUrl
        // The third '/'-separated part of the attachment url is the key of the upload on the
        // server, and the stored bytes must equal the picked file.
        assertTrue(server.uploads.files[url.split('/')[2]]!!.bytes.contentEquals(png))
        waitFor { !vm.uiState.value.sending }

        // Granted beforehand so that 拍摄 can go on to start the capture intent.
        shadowOf(rule.activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithContentDescription("拍摄").performClick()
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // The screen picks where the photo goes and passes that uri as EXTRA_OUTPUT; the test
        // writes bytes there, as a camera app would.
        val out = started.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 9, 9)
        context.contentResolver.openOutputStream(out)!!.use { it.write(jpeg) }
        // the activity is recreated while the camera app is in front
        chat.restoration.emulateSavedInstanceStateRestore()
        // The camera returns an empty Intent, so the screen must find the photo through the output
        // uri it kept across the restore.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        waitFor { chat.conv.messages.count { it.type == "image" } == 2 }
        val shot = chat.conv.messages.last { it.type == "image" }.attachmentUrl
        assertTrue(server.uploads.files[shot.split('/')[2]]!!.bytes.contentEquals(jpeg))
        // Both images render, each with the 图片 content description.
        waitFor { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("图片")).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun filesUpTo50MbAreSentAndLargerOnesAreRefused() {
        val chat = Chat(10)
        val vm = chat.vm
        chat.open()
        chat.waitLoaded()
        assertTrue(texts().contains("暂无消息\n发条消息试试，或在电脑端打开示例AI发消息"))
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithContentDescription("文件").performClick()
        answer(shared("报价单.pdf", "%PDF-1.4 报价".toByteArray()))
        // A file bubble shows the name and 点击打开, and the message content is the file name.
        ScreenReader.waitForText(rule, "点击打开")
        waitFor { chat.conv.messages.any { it.type == "file" } }
        val msg = chat.conv.messages.single { it.type == "file" }
        assertEquals("报价单.pdf", msg.content)
        assertTrue(texts().contains("报价单.pdf"))
        waitFor { !vm.uiState.value.sending }

        val big = File(File(context.cacheDir, "camera"), "录像.mp4")
        // 52,428,801 bytes, one past 50 MB; setLength grows the file without writing any data.
        RandomAccessFile(big, "rw").use { it.setLength(50L * 1024 * 1024 + 1) }
        val uploads = server.uploads.files.size
        rule.onNodeWithContentDescription("添加").performClick()
        // More than one node now carries the 文件 description; the last of them is clicked.
        rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("文件")).onLast().performClick()
        answer(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", big))
        ScreenReader.waitForText(rule, "文件超过 50MB，请在电脑端发送")
        // The oversized file is refused before any upload, and no second file message appears.
        assertEquals(uploads, server.uploads.files.size)
        assertEquals(1, chat.conv.messages.count { it.type == "file" })
    }

    @Test
    fun anAiReplyStreamsInThenBecomesItsMessage() {
        val chat = Chat(11)
        val ai = server.staff(chat.myPhone, "示例AI")
        val cid = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_agent_id":"${ai.cloudId}"}""", chat.myToken)
            .jsonObject.conversationId()
        chat.connect()
        // Slower agent frames keep the streaming bubble on screen long enough to observe it. The
        // finally block puts 150 back, so later tests on the shared server run with that value
        // even if this one fails.
        server.chat.agentFrameDelayMs = 400
        try {
            val vm = ChatViewModel()
            rule.setContent { MaterialTheme { ChatScreen(cid, "示例AI", {}, {}, vm) } }
            waitFor { vm.uiState.value.detail != null && !vm.uiState.value.loading }
            input("帮我写开业通知")
            send()
            // This notice is shown while the reply is streaming.
            ScreenReader.waitForText(rule, "正在电脑端执行中")
            val streams = { vm.uiState.value.rows.filterIsInstance<BubbleState.Streaming>().map { it.bubble } }
            // the last frame is empty: the text streamed so far stays
            waitFor { streams().any { it.isFinal } }
            val reply = "**已收到**\n\n> 帮我写开业通知\n\n我会在电脑端（店长的电脑）处理这条消息。"
            // There is exactly one streaming bubble, and its text is the whole reply.
            assertEquals(reply, streams().single().text)
            waitFor { server.chat.conversations[cid]!!.messages.any { it.senderId == ai.cloudId } }
            // Once the server has stored the reply, the streaming bubble gives way to the saved
            // message, so the reply text renders only once.
            waitFor { streams().isEmpty() }
            val saved = vm.uiState.value.rows.filterIsInstance<BubbleState.Saved>().map { it.message }
            assertEquals(listOf("帮我写开业通知", reply), saved.map { it.content })
            assertEquals(1, texts().count { it.startsWith("我会在电脑端") })
        } finally {
            server.chat.agentFrameDelayMs = 150
        }
    }

    @Test
    fun messagesRenderTheirKindSenderAndTime() {
        val chat = Chat(12)
        val group = chat.group("通知群")
        // Contains a markdown heading, a list, bold text and a link; the screen shows each part as
        // plain text.
        server.say(group, chat.bobToken, "# 通知\n- 第一条\n- 第二条\n\n明天 **9点** 到[门店](https://example.com/shop)")
        // The fourth argument of say is raw JSON text that starts with a comma. url goes in
        // without added quotes, and both the image message and the file message point at this one
        // upload.
        val url = server.upload("api/chat/conversations/$group/attachments", chat.bobToken, "a.png", "image/png", byteArrayOf(1, 2))["url"]!!
        server.say(group, chat.bobToken, "", ""","message_type":"image","attachment_url":$url""")
        server.say(group, chat.bobToken, "排班表.xlsx", ""","message_type":"file","attachment_url":$url""")
        server.say(group, chat.myToken, "收到")
        openGroup(group, "通知群")
        ScreenReader.waitForText(rule, "排班表.xlsx")
        // Every message was sent moments ago, so each shows the current time as HH:mm in the
        // default locale.
        val time = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date())
        val bottom = texts()
        listOf("排班表.xlsx", "点击打开", "收到", time).forEach { assertTrue("$it in $bottom", bottom.contains(it)) }
        rule.onNodeWithContentDescription("图片").assertExists()
        // Scrolling to index 0 reaches the group-creation line and the markdown message, which are
        // off screen at first.
        rule.onNode(hasScrollAction()).performScrollToIndex(0)
        val top = texts()
        listOf("小李 创建了群聊", "通知", "第一条", "第二条", "明天 9点 到门店", "小李", time).forEach {
            assertTrue("$it in $top", top.contains(it))
        }

    }

    @Test
    fun copyingAMessagePutsItsTextOnTheClipboard() {
        val chat = Chat(13)
        server.say(chat.cid, chat.bobToken, "取件码 **8812**")
        chat.open()
        ScreenReader.waitForText(rule, "取件码 8812")
        rule.onNodeWithContentDescription("复制").performClick()
        rule.waitForIdle()
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The clipboard gets the stored text with its markdown, not the rendered 取件码 8812.
        assertEquals("取件码 **8812**", clip.getItemAt(0).text.toString())
        // A toast confirms the copy.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recallingAMessageHidesItForMe() {
        val chat = Chat(14)
        server.say(chat.cid, chat.myToken, "发错了")
        server.say(chat.cid, chat.bobToken, "好的")
        chat.open()
        ScreenReader.waitForText(rule, "发错了")
        // Waits for the avatar text to be composed before long-pressing it.
        waitFor { rule.onAllNodes(hasText("店")).fetchSemanticsNodes().isNotEmpty() }
        // on my avatar: a long press on the text itself starts a text selection, whose magnifier
        // Robolectric can't draw
        rule.onNodeWithText("店").performTouchInput { longClick() }
        ScreenReader.waitForText(rule, "确定要撤回这条消息吗？")
        ScreenReader.click(rule, "撤回")
        waitFor { !texts().contains("发错了") }
        val msg = chat.conv.messages.first { it.content == "发错了" }
        // Recall hides the message on the server only for me, removes it from the Room cache and
        // leaves 小李's reply in place.
        assertEquals(setOf(chat.me), msg.hiddenFor.toSet())
        assertTrue(offMain { ServiceLocator.db.messageDao().recent(chat.cid, 50) }.none { it.messageId == msg.id })
        assertTrue(texts().contains("好的"))
    }

    @Test
    fun theOwnersDeleteIconOpensTheSameConfirmationAsALongPress() {
        val chat = Chat(16)
        server.say(chat.cid, chat.bobToken, "这条删掉")
        // Making me the owner on the server is what gives the screen's messages a 删除 icon.
        chat.conv.members.single { it.userId == chat.me }.role = "owner"
        chat.open()
        ScreenReader.waitForText(rule, "这条删掉")
        waitFor { rule.onAllNodesWithContentDescription("删除").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("删除").performClick()
        ScreenReader.waitForText(rule, "确定要撤回这条消息吗？")
    }

    companion object {
        /**
         * One server serves the whole class; it starts before the first test and shuts down after
         * the last.
         */
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = startBackend()
        }

        @AfterClass @JvmStatic
        fun stop() = server.shutdown()
    }
}
