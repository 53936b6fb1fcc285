/*
 * Drives the conversation list on Robolectric against one StubServer that the whole class shares.
 * Each test builds its own accounts, seeds conversations through the server, renders the list and
 * then checks the screen, the server's state or the saved preferences. The `opened` state takes
 * the place of navigation: it swaps the list for a chat screen when a row reports a tap, and swaps
 * it back when cleared. Tests that need live updates open a socket with connect(), and the after
 * hook closes that socket and signs out.
 */
package app.chat2

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.ScreenHost
import app.ScreenReader
import app.send
import app.signIn
import app.startBackend
import com.garmevex.work.core.ServiceLocator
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
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** The 消息 tab (route `tab/chat`): ChatListScreen, opening a chat as the route does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatListScreenTest {
    /**
     * Order 0 makes ScreenHost the outer rule, so it is set up before the compose rule's activity
     * exists and is torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Kept outside Team so that disconnect() can close whatever socket the test opened; it stays
     * null in tests that never call connect().
     */
    private var connection: ChatConnection? = null
    /**
     * Holds the id and title of the open chat; null shows the list. Because it is Compose state, a
     * write recomposes showList()'s content, and tests make those writes through runOnUiThread.
     */
    private var opened by mutableStateOf<Pair<String, String>?>(null)

    @After
    fun disconnect() {
        // Runs after each test: it closes the socket if one was opened, then calls signOut().
        connection?.close()
        signOut()
    }

    private inner class Team(n: Int) {
        /**
         * All phone numbers come from n, so tests on the shared server never reuse an account.
         * Team(2), for example, uses 13920000006 for me and 13920000007 and 13920000008 for 小李 and
         * 小王. li and wang hold the colleagues' tokens, not their user ids.
         */
        val myPhone = "1392000%04d".format(n * 3)
        val myToken = server.signIn(myPhone, "店长")
        val me = server.userId(myPhone)
        val li = server.colleague(myPhone, "1392000%04d".format(n * 3 + 1), "小李")
        val wang = server.colleague(myPhone, "1392000%04d".format(n * 3 + 2), "小王")

        /** The direct chat [token]'s account has with me. */
        fun dm(token: String) = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_user_id":"$me"}""", token)
            .jsonObject.conversationId()

        fun connect() {
            connection = ChatConnection(server, myToken)
        }
    }

    /** The list, and the chat a tapped row opens (back returns to the list), as the routes do. */
    private fun showList() = rule.setContent {
        MaterialTheme {
            val chat = opened
            // A tapped row hands over the id and title, which replaces the list with that chat;
            // the chat's back callback clears the state again.
            if (chat == null) ChatListScreen(onOpenChat = { id, title -> opened = id to title })
            else ChatScreen(chat.first, chat.second, { opened = null })
        }
    }

    private fun texts() = ScreenReader.texts(rule)

    /**
     * Polls for up to 10 seconds and lets the UI settle before each check, so replies that reach
     * the main thread are composed before they are tested.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); done() }

    /**
     * Matches the clickable row that carries the title rather than the bare text node, so a swipe
     * lands on the row itself.
     */
    private fun row(title: String) = rule.onNode(hasText(title) and hasClickAction())

    private fun swipe(title: String) {
        row(title).performTouchInput { swipeLeft() }
        rule.waitForIdle()
    }

    @Test
    fun conversationsShowTheirUnreadCountsAndFollowLiveMessages() {
        val team = Team(1)
        val cid = team.dm(team.li)
        server.say(cid, team.li, "到店了吗")
        server.say(cid, team.li, "在吗")
        // 小王 creates a group that has me as a member and posts one message in it, which gives a
        // second conversation next to the direct chat.
        val group = server.send("POST", "api/chat/conversations/group", """{"name":"周末值班","member_user_ids":["${team.me}"]}""", team.wang)
            .jsonObject.conversationId()
        server.say(group, team.wang, "周六谁值班")
        team.connect()
        showList()
        ScreenReader.waitForText(rule, "周末值班")
        val shown = texts()
        // The 小李 row shows its last message and 2 unread; the group shows its last message and 1
        // unread.
        listOf("小李", "在吗", "2", "周六谁值班", "1").forEach { assertTrue("$it in $shown", shown.contains(it)) }

        // This message arrives over the socket opened by connect(), and the row updates in place:
        // the preview changes and the count reaches 3.
        server.say(cid, team.li, "货到了")
        ScreenReader.waitForText(rule, "货到了")
        assertTrue(texts().contains("3"))

        ScreenReader.click(rule, "小李")
        ScreenReader.waitForText(rule, "到店了吗")
        // Opening the chat marks all three of 小李's messages as read, so the server's read seq for
        // me becomes 3.
        waitFor { server.chat.conversations[cid]!!.readSeq[team.me] == 3L }
        rule.runOnUiThread { opened = null }
        // Back on the list, the direct chat's 3 is gone while its last message stays; the group's
        // 1 remains.
        waitFor { !texts().contains("3") && texts().contains("货到了") }
        assertTrue(texts().contains("1"))
    }

    @Test
    fun pinningPutsAConversationFirstUntilUnpinned() {
        val team = Team(2)
        server.say(team.dm(team.li), team.li, "小李的消息")
        // Keeps the two messages' creation times apart, so the list starts with 小王, whose message
        // is newer.
        Thread.sleep(5)
        server.say(team.dm(team.wang), team.wang, "小王的消息")
        showList()
        ScreenReader.waitForText(rule, "小李的消息")
        fun order() = texts().filter { it == "小李" || it == "小王" }
        assertEquals(listOf("小王", "小李"), order())

        // Swiping left reveals the row's actions; 置顶 moves 小李 above the more recent 小王.
        swipe("小李")
        ScreenReader.click(rule, "置顶")
        waitFor { order() == listOf("小李", "小王") }
        // Pins are saved as conversation ids in the "pinned" string set. Calling dm() again
        // returns the same id, because find-or-create finds the existing chat.
        assertEquals(setOf(team.dm(team.li)), ServiceLocator.convPrefs.getStringSet("pinned", null))

        swipe("小李")
        ScreenReader.click(rule, "取消置顶")
        waitFor { order() == listOf("小王", "小李") }
        // Unpinning leaves an empty set behind rather than removing the key.
        assertTrue(ServiceLocator.convPrefs.getStringSet("pinned", null)!!.isEmpty())
    }

    @Test
    fun aDeletedConversationComesBackWithItsNextMessage() {
        val team = Team(3)
        val cid = team.dm(team.li)
        server.say(cid, team.li, "旧消息")
        team.connect()
        showList()
        ScreenReader.waitForText(rule, "旧消息")
        swipe("小李")
        // The first 删除 is the swiped row's action. It opens a confirmation titled 删除会话, and that
        // dialog's own 删除 button does the deletion.
        ScreenReader.click(rule, "删除")
        ScreenReader.waitForText(rule, "删除会话")
        ScreenReader.click(rule, "删除")
        waitFor { !texts().contains("旧消息") }
        assertTrue(texts().contains("暂无会话"))

        // A newer message arriving over the socket brings the deleted conversation back onto the
        // list.
        server.say(cid, team.li, "新消息")
        ScreenReader.waitForText(rule, "新消息")
    }

    @Test
    fun newChatMakesAGroupOfThePickedMembersOrOpensTheDirectChat() {
        val team = Team(4)
        showList()
        ScreenReader.waitForText(rule, "暂无会话")
        rule.onNodeWithContentDescription("新建会话").performClick()
        // The picker lists the two colleagues and the one AI employee under headers that show
        // their counts.
        ScreenReader.waitForText(rule, "企业同事 2")
        assertTrue(texts().contains("AI 员工 2"))
        ScreenReader.click(rule, "小李")
        ScreenReader.click(rule, "示例AI")
        ScreenReader.type(rule, "群聊名称（选填，不填自动命名）", "周末值班")
        // The done button counts the picks; choosing two members makes a group, which then opens
        // with the typed name as its title.
        ScreenReader.click(rule, "完成(2)")
        waitFor { opened != null }
        val (group, title) = opened!!
        assertEquals("周末值班", title)
        val conv = server.chat.conversations[group]!!
        assertEquals("周末值班", conv.name)
        // Members are compared by user id, or by agent id for the AI member: my id, 小李's user id
        // and 示例AI's cloud id.
        assertEquals(
            setOf(team.me, server.userIdForToken(team.li), server.staff(team.myPhone, "示例AI").cloudId),
            conv.members.map { it.userId ?: it.agentId }.toSet(),
        )

        rule.runOnUiThread { opened = null }
        rule.onNodeWithContentDescription("新建会话").performClick()
        ScreenReader.waitForText(rule, "企业同事 2")
        ScreenReader.click(rule, "小王")
        // With a single pick, the picker opens the existing direct chat under the colleague's name
        // instead of making a group.
        ScreenReader.click(rule, "完成(1)")
        waitFor { opened != null }
        assertEquals(team.dm(team.wang) to "小王", opened)
        assertFalse(server.chat.conversations[opened!!.first]!!.type == "group")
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
