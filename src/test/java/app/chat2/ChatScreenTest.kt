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
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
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
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    private var connection: ChatConnection? = null

    @After
    fun disconnect() {
        connection?.close()
    }

    /** Me (signed in, socket connected) and colleague 小李 in my org, with our direct chat. */
    private inner class Chat(n: Int) {
        val myPhone = "1391000%04d".format(n * 2)
        val myToken = server.signIn(myPhone, "店长")
        val bobToken = server.colleague(myPhone, "1391000%04d".format(n * 2 + 1), "小李")
        val me = server.userId(myPhone)
        val cid = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_user_id":"$me"}""", bobToken)
            .jsonObject.conversationId()
        val conv get() = server.chat.conversations[cid]!!

        fun connect() {
            connection = ChatConnection(server, myToken)
        }

        /** Renders the screen as its route does (title from `?name=`, back, 更多 -> info). */
        fun open(title: String? = "小李", vm: ChatViewModel? = null) {
            rule.setContent {
                MaterialTheme {
                    if (vm != null) ChatScreen(cid, title, {}, {}, vm) else ChatScreen(cid, title, {}, {})
                }
            }
        }
    }

    private fun input(text: String) = ScreenReader.field(rule, "@AI员工/群成员").performTextInput(text)

    private fun send() {
        rule.onNodeWithContentDescription("发送").performClick()
        rule.waitForIdle()
    }

    private fun texts() = ScreenReader.texts(rule)

    /** Waits while the screen runs (recompositions, replies reaching the main thread) until [done]. */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); done() }

    private val context: Context get() = rule.activity

    /** A file that FileProvider hands out, as a picker or the camera returns it. */
    private fun shared(name: String, bytes: ByteArray): Uri {
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, name)
        file.writeBytes(bytes)
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    /** Answers the activity the screen just started for a result (picker, camera). */
    private fun answer(data: Uri?): Intent {
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(data))
        rule.waitForIdle()
        return started.intent
    }

    @Test
    fun openingAChatShowsCachedThenServerMessagesAndMarksThemRead() {
        val chat = Chat(1)
        server.say(chat.cid, chat.bobToken, "你好，**今天**到店吗")
        server.say(chat.cid, chat.bobToken, "顺便带上报价单")
        chat.open()
        ScreenReader.waitForText(rule, "顺便带上报价单")
        assertTrue(texts().contains("你好，今天到店吗"))
        assertTrue(texts().contains("小李"))
        waitFor { chat.conv.readSeq[chat.me] == 2L }
        val cached = offMain { ServiceLocator.db.messageDao().recent(chat.cid, 50) }
        assertEquals(listOf("顺便带上报价单", "你好，**今天**到店吗"), cached.map { it.content })
    }

    @Test
    fun scrollingToTheTopLoadsOlderHistory() {
        val chat = Chat(2)
        repeat(60) { server.say(chat.cid, chat.bobToken, "第${it + 1}条") }
        chat.open()
        ScreenReader.waitForText(rule, "第60条")
        rule.onNode(hasScrollAction()).performScrollToIndex(0)
        ScreenReader.waitForText(rule, "第11条")
        waitFor {
            rule.onNode(hasScrollAction()).performScrollToIndex(0)
            texts().contains("第1条")
        }
    }

    @Test
    fun sendingTextShowsItAtOnceAndIgnoresTheSameTextWithinTwoSeconds() {
        val chat = Chat(3)
        chat.connect()
        chat.open()
        ScreenReader.waitForText(rule, "暂无消息")
        input("下午三点开会")
        send()
        assertTrue(texts().contains("下午三点开会"))
        waitFor { chat.conv.messages.size == 1 }
        input("下午三点开会")
        send()
        Thread.sleep(300)
        rule.waitForIdle()
        assertEquals(1, chat.conv.messages.size)
        assertEquals(1, texts().count { it == "下午三点开会" })
        waitFor { offMain { ServiceLocator.db.pendingMessageDao().listByConv(chat.cid) }.isEmpty() }
    }

    @Test
    fun aMessageThatCannotBeSentIsQueuedAndSentWhenTheChatIsOpenedAgain() {
        val chat = Chat(4)
        val group = server.send(
            "POST", "api/chat/conversations/group", """{"name":"值班群","member_user_ids":["${chat.me}"]}""", chat.bobToken,
        ).jsonObject.conversationId()
        var opened by mutableIntStateOf(0)
        rule.setContent {
            MaterialTheme { key(opened) { ChatScreen(group, "值班群", {}, {}, viewModel(key = "open$opened")) } }
        }
        ScreenReader.waitForText(rule, "创建了群聊")
        server.send("DELETE", "api/chat/conversations/$group/members/users/${chat.me}", token = chat.bobToken)
        input("我今天请假")
        send()
        ScreenReader.waitForText(rule, "消息发送失败（已加入待发送队列）")
        assertEquals(1, offMain { ServiceLocator.db.pendingMessageDao().listByConv(group) }.size)
        assertTrue(server.chat.conversations[group]!!.messages.none { it.content == "我今天请假" })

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
            ServiceLocator.db.pendingMessageDao().enqueue(
                PendingMessageEntity("mobile-msg-earlier", chat.cid, "昨晚没发出去的", "text", "", "[]", "[]", false),
            )
        }
        chat.open()
        waitFor { chat.conv.messages.any { it.content == "昨晚没发出去的" && it.clientRequestId == "mobile-msg-earlier" } }
        waitFor { offMain { ServiceLocator.db.pendingMessageDao().listByConv(chat.cid) }.isEmpty() }
    }

    @Test
    fun liveMessagesArriveOverTheSocket() {
        val chat = Chat(6)
        chat.connect()
        chat.open()
        ScreenReader.waitForText(rule, "暂无消息")
        server.say(chat.cid, chat.bobToken, "货到了，来拿一下")
        ScreenReader.waitForText(rule, "货到了，来拿一下")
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

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = startBackend()
        }

        @AfterClass @JvmStatic
        fun stop() = server.shutdown()
    }
}
