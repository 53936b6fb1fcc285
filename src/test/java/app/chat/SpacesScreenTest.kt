/*
 * Renders SpacesScreen with a ChatViewModel created inside composition, and checks listing, node
 * status, filtering, conditional refresh and opening direct chats. The stub server's chat nodes
 * and conversations are read, and changed, directly by the tests. onSelectAgent records the
 * conversation id and name in openedChat instead of navigating. The view model is refreshed on the
 * UI thread, and the chat2 sign-out runs after each test.
 */
package app.chat

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ScreenHost
import app.ScreenReader
import app.chat2.colleague
import app.chat2.staff
import app.chat2.userId
import app.signIn
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** The 团队 tab (route `tab/spaces`): AI staff and colleagues, opening a direct chat with one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpacesScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Null until a tap. It then holds the conversation id and the name passed to onSelectAgent.
     */
    private var openedChat: Pair<String, String?>? = null
    /**
     * Assigned during setContent, so it can be used only after show().
     */
    private lateinit var vm: ChatViewModel

    /** The screen as ChatRouteContent renders it, its chat opener recording where it would navigate. */
    private fun show() = rule.setContent {
        MaterialTheme {
            vm = viewModel()
            SpacesScreen(onSelectAgent = { cid, name -> openedChat = cid to name }, vm = vm)
        }
    }

    private fun texts() = ScreenReader.texts(rule)

    @org.junit.After
    fun leave() = app.chat2.signOut()

    /**
     * Waits for Compose to go idle before each check, for up to 10 s.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); done() }

    @Test
    fun theTeamTabListsAiStaffWithTheirNodeAndColleaguesAndFiltersThem() {
        val phone = "13930000001"
        server.signIn(phone, "店长")
        server.colleague(phone, "13930000002", "小李")
        server.colleague(phone, "13930000003", "小王")
        show()
        ScreenReader.waitForText(rule, "示例AI")
        val shown = texts()
        listOf("团队", "AI 员工 2", "同事 2", "文案助手", "撰写朋友圈、海报与活动文案").forEach { assertTrue("$it in $shown", shown.contains(it)) }
        // Both AI staff sit on one desktop node, so both show online.
        assertEquals(2, shown.count { it == "在线" })

        // the desktop agent stops: its node goes offline once its heartbeat is 90 s old
        val node = server.chat.nodes[server.orgs.currentOrg(server.account(phone)!!)!!.id]!!
        node.running = false
        // Moves the heartbeat 120 s into the past, beyond the 90 s limit, so the node reads as
        // offline.
        node.lastSeenAt -= 120
        rule.runOnUiThread { vm.refresh() }
        rule.waitUntil(10_000) { texts().count { it == "离线" } == 2 }

        rule.onNodeWithContentDescription("搜索").performClick()
        // Typing 文案 keeps only staff whose name or text matches.
        rule.onNode(hasSetTextAction()).performTextInput("文案")
        rule.waitForIdle()
        assertFalse(texts().contains("示例AI"))
        assertTrue(texts().contains("文案助手"))

        // The query stays in place on the colleagues tab, where nothing matches. Closing the
        // search brings both colleagues back.
        ScreenReader.click(rule, "同事 2")
        ScreenReader.waitForText(rule, "没有匹配的同事")
        rule.onNodeWithContentDescription("搜索").performClick()
        ScreenReader.waitForText(rule, "小王")
        assertTrue(texts().contains("小李"))
    }

    @Test
    fun anUnchangedListComesBackAsNotModified() {
        val phone = "13930000011"
        server.signIn(phone, "店长")
        show()
        ScreenReader.waitForText(rule, "示例AI")
        // The first load stored an ETag, which the refresh sends back.
        val etag = vm.state.value.etag
        assertNotNull(etag)
        val agents = vm.state.value.agents
        rule.runOnUiThread { vm.refresh() }
        waitFor { !vm.state.value.loading }
        // the server answered 304 to the ETag sent: the list stays as it was
        assertEquals(etag, vm.state.value.etag)
        // Identity, not equality: after the 304 the list object is the same one and was not
        // rebuilt.
        assertTrue(agents === vm.state.value.agents)
        // a failed request (the org is gone) keeps the lists and says so
        app.offMain { ServiceLocator.tokenStore.saveCurrentOrgId("gone") }
        rule.runOnUiThread { vm.refresh() }
        waitFor { !vm.state.value.loading }
        assertEquals("加载失败：HTTP 404", vm.state.value.error)
        assertTrue(agents === vm.state.value.agents)
    }

    @Test
    fun tappingStaffOrAColleagueOpensTheDirectChatWithThem() {
        val phone = "13930000021"
        server.signIn(phone, "店长")
        val li = server.colleague(phone, "13930000022", "小李")
        show()
        ScreenReader.waitForText(rule, "示例AI")
        ScreenReader.click(rule, "示例AI")
        waitFor { openedChat != null }
        val (cid, name) = openedChat!!
        assertEquals("示例AI", name)
        val ai = server.staff(phone, "示例AI").cloudId
        // Each member carries either a user id or an agent id. The chat must be between the
        // signed-in user and that staff member's cloud agent.
        assertEquals(setOf(server.userId(phone), ai), server.chat.conversations[cid]!!.members.map { it.userId ?: it.agentId }.toSet())

        openedChat = null
        ScreenReader.click(rule, "同事 1")
        ScreenReader.click(rule, "小李")
        waitFor { openedChat != null }
        assertEquals("小李", openedChat!!.second)
        val conv = server.chat.conversations[openedChat!!.first]!!
        assertEquals("direct", conv.type)
        // The colleague's chat is a direct one that includes the colleague as a user member.
        assertTrue(conv.user(server.userIdForToken(li)!!) != null)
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
