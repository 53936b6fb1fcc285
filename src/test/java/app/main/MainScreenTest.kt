/*
 * Tests the main screen end to end under Robolectric against one stub server that the whole class
 * shares. It covers the drawer's entries, clearing unread chats, creating, switching and joining
 * orgs, the socket-down banner, logout and an expired session, bottom-bar management, the new-chat
 * picker, and a group chat's info page. Each test logs in through the login screen with a phone
 * number that no other test here uses. It then acts through ScreenReader clicks and typing and
 * waits with waitShown and waitUntil, which idle the main looper until the text appears or time
 * runs out. Results are checked on screen and also directly in the server's orgs, invites,
 * conversations and sockets. One test drives a ChatSocket by itself, without the UI.
 */
package app.main

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.MainActivity
import app.ScreenReader
import app.chat2.colleague
import app.chat2.conversationId
import app.chat2.say
import app.chat2.userId
import app.newAccount
import app.offMain
import app.send
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.ws.ChatSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Only the token is cleared here. The bottom bar test restores BottomNavConfig in its own
     * finally block.
     */
    @After
    fun logout() = offMain { ServiceLocator.tokenStore.clear() }

    /**
     * Throws if the phone has no account or the account has no current org.
     */
    private fun currentOrgName(phone: String) = server.orgs.currentOrg(server.account(phone)!!)!!.name

    /** A direct conversation that a colleague of [phone] opens and writes [text] in; returns its id. */
    private fun colleagueWrites(phone: String, colleaguePhone: String, name: String, text: String): String {
        // The colleague's token, not the user's: the colleague creates the direct conversation
        // with the user as peer and sends the message.
        val token = server.colleague(phone, colleaguePhone, name)
        val cid = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_user_id":"${server.userId(phone)}"}""", token)
            .jsonObject.conversationId()
        server.say(cid, token, text)
        return cid
    }

    @Test
    fun theDrawerEntriesOpenTheirScreens() {
        // The nickname 店长 is what the drawer's account card should show below.
        server.logIn(rule, "13700000001", nickname = "店长")
        openDrawer(rule)
        // the user and the orgs are loaded as the main screen opens
        listOf("店长", "13700000001", "测试门店").forEach { waitShown(rule, it) }
        ScreenReader.click(rule, "设置")
        waitShown(rule, "检查更新")
        pressBack(rule)
        // Each pair is a drawer entry and a text only its page shows. After going back, waiting
        // for 新建会话 confirms the 消息 tab is shown again before the next entry opens.
        for ((entry, sign) in listOf("推广中心" to "提现", "订单中心" to "暂无订单", "模型余额" to "充值")) {
            openDrawer(rule)
            ScreenReader.click(rule, entry)
            waitShown(rule, sign)
            assertTrue(shows(rule, entry)) // the page's title
            pressBack(rule)
            waitShown(rule, "新建会话")
        }
        openDrawer(rule)
        ScreenReader.click(rule, "账号与安全")
        waitShown(rule, "修改密码")
        // a nickname saved there shows on the drawer's account card (below)
        ScreenReader.click(rule, "昵称")
        waitShown(rule, "编辑昵称")
        // Replaces the whole field, so the old nickname is overwritten rather than extended.
        ScreenReader.field(rule, "昵称").performTextReplacement("小美店长")
        ScreenReader.click(rule, "保存")
        // The dialog closing is the sign that the save finished.
        waitGone(rule, "编辑昵称")
        pressBack(rule)
        waitShown(rule, "新建会话")

        // 下载桌面端 copies the backend's address and says where it is
        openDrawer(rule)
        waitShown(rule, "小美店长") // the account card, loaded again as the drawer opens
        ScreenReader.click(rule, "下载桌面端")
        waitShown(rule, "网址已复制，请使用电脑浏览器打开下载：")
        // The address shown and the address on the clipboard must both equal
        // ServiceLocator.baseUrl. primaryClip!! fails the test if nothing was copied.
        assertTrue(shows(rule, ServiceLocator.baseUrl))
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(ServiceLocator.baseUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())
        ScreenReader.click(rule, "知道了")
        waitGone(rule, "网址已复制")
    }

    @Test
    fun clearUnreadMarksEveryConversationRead() {
        val token = server.logIn(rule, "13700000002")
        // Two colleagues each send a message, leaving two conversations with unread messages for
        // this user.
        colleagueWrites("13700000002", "13700000003", "小李", "早上好")
        colleagueWrites("13700000002", "13700000004", "小张", "到店了")
        waitShown(rule, "到店了") // the list reloads on the pushed message
        openDrawer(rule)
        ScreenReader.click(rule, "清除未读")
        waitShown(rule, "所有会话都将标为已读。")
        ScreenReader.click(rule, "清除未读") // the dialog's red button
        // Checks the server, not the screen: every conversation of this user must report zero
        // unread.
        waitUntil(rule) {
            server.send("GET", "api/chat/conversations", token = token).jsonObject["conversations"]!!.jsonArray
                .all { it.jsonObject["unread_count"]!!.jsonPrimitive.int == 0 }
        }
        // The conversations stay listed after being marked read.
        waitShown(rule, "早上好")
    }

    @Test
    fun createSwitchAndJoinOrgs() {
        // A second account owns 乙店. Its org's id is the target of the invite code registered next.
        server.newAccount("13700000011", orgName = "乙店")
        // The join screen sends a code that the server looks up in this map to find the org to
        // join.
        server.invites["JOINB1"] = server.orgs.currentOrg(server.account("13700000011")!!)!!.id
        server.logIn(rule, "13700000010", orgName = "甲店")

        openDrawer(rule)
        ScreenReader.click(rule, "创建企业")
        ScreenReader.type(rule, "企业名称", "丙店")
        ScreenReader.click(rule, "创建")
        // The server's current org is checked first; the next wait then checks the rebuilt screen.
        waitUntil(rule) { currentOrgName("13700000010") == "丙店" }
        // the screens are built anew for the new org (the drawer with them)
        waitUntil(rule) { ScreenReader.texts(rule).let { "丙店" in it && "企业名称" !in it } }
        openDrawer(rule)
        assertTrue(shows(rule, "丙店"))

        // The drawer's current-org card opens the list of the user's orgs to switch to.
        ScreenReader.click(rule, "当前企业 · 点击切换")
        waitShown(rule, "甲店")
        ScreenReader.click(rule, "甲店")
        waitUntil(rule) { currentOrgName("13700000010") == "甲店" }
        // Passes once 甲店 is shown and the drawer's card is gone, so the switch has rebuilt the
        // screens.
        waitUntil(rule) { "甲店" in ScreenReader.texts(rule) && !shows(rule, "当前企业 · 点击切换") }
        openDrawer(rule)
        waitShown(rule, "甲店")
        assertFalse(shows(rule, "丙店"))

        ScreenReader.click(rule, "加入企业")
        ScreenReader.type(rule, "邀请码", "joinb1") // letters are sent upper case
        ScreenReader.click(rule, "加入")
        waitShown(rule, "已加入「乙店」，点「切换企业」即可切换")
        // Joining adds 乙店 to the user's orgs but leaves the current org as it was.
        assertEquals("甲店", currentOrgName("13700000010"))
        assertTrue(server.orgs.myOrgs(server.account("13700000010")!!).any { it.name == "乙店" })
        ScreenReader.click(rule, "加入企业")
        // The same code a second time gets the "already a member" message instead of joining
        // again.
        ScreenReader.type(rule, "邀请码", "JOINB1")
        ScreenReader.click(rule, "加入")
        waitShown(rule, "您已在「乙店」中")
    }

    @Test
    fun theBannerShowsWhileTheSocketIsDownOutsideAChat() {
        server.logIn(rule, "13700000020")
        val cid = colleagueWrites("13700000020", "13700000021", "小王", "在吗")
        // Waits until the server holds an open socket for this user, so taking sockets down has a
        // live connection to break.
        waitUntil(rule) { server.chat.openSockets(server.userId("13700000020")) > 0 }
        waitShown(rule, "在吗")
        assertFalse(shows(rule, "连接已断开，正在重连…"))
        // Shared server state is restored in finally so a failure here can't leave sockets down
        // for the other tests.
        server.chat.socketsDown = true
        try {
            waitShown(rule, "连接已断开，正在重连…")
            // Inside the chat, the banner must not show even while sockets are down; it returns
            // after going back.
            ScreenReader.click(rule, "小王")
            waitShown(rule, "在吗")
            assertFalse(shows(rule, "连接已断开，正在重连…"))
            pressBack(rule)
            waitShown(rule, "连接已断开，正在重连…")
        } finally {
            server.chat.socketsDown = false
        }
        // Allows a longer wait because the banner goes only after the socket reconnects.
        waitGone(rule, "连接已断开，正在重连…", timeoutMs = 30_000)
        assertTrue(cid.isNotEmpty())
    }

    @Test
    fun aSocketTheServerClosesWith4401IsDisconnectedAndNotReopened() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The token provider returns a session that the server does not know, so the server closes
        // the connection. The test's name gives the close code as 4401.
        val socket = ChatSocket(scope) { "no-such-session" }
        try {
            // connect runs through offMain rather than on the test's main thread.
            offMain { socket.connect() }
            waitUntil(rule) { socket.state.value == ChatSocket.State.DISCONNECTED }
            Thread.sleep(1_500) // past the first reconnect's delay
            assertEquals(ChatSocket.State.DISCONNECTED, socket.state.value)
        } finally {
            // Disconnects and cancels the scope so no reconnect coroutine outlives the test.
            socket.disconnect()
            scope.cancel()
        }
    }

    @Test
    fun logoutAndAnExpiredSessionReturnToTheLogin() {
        server.logIn(rule, "13700000030")
        openDrawer(rule)
        ScreenReader.click(rule, "账号与安全")
        ScreenReader.click(rule, "退出登录")
        // The login screen's slogan shows that logout left the main screen.
        waitShown(rule, "与AI员工一起经营门店")
        assertNull(offMain { ServiceLocator.tokenStore.token() })

        // The account already exists, so logIn only logs in again and returns the new token.
        val token = server.logIn(rule, "13700000030")
        // Invalidates the token on the server while the app still holds it.
        server.expire(token)
        ScreenReader.click(rule, "团队") // its first request finds the session gone
        waitShown(rule, "与AI员工一起经营门店")
        assertNull(offMain { ServiceLocator.tokenStore.token() })
    }

    @Test
    fun menuManageReordersAndAddsTabs() {
        server.logIn(rule, "13700000040")
        try {
            ScreenReader.click(rule, "应用中心")
            ScreenReader.click(rule, "菜单栏管理")
            // Four of at most six tabs are in the bar before the changes.
            waitShown(rule, "底部菜单栏 4/6")
            ScreenReader.click(rule, "上移") // the last row, 应用中心, moves above 工作中心
            ScreenReader.click(rule, "添加") // the last that may be added, 客户管理, goes to the end
            waitShown(rule, "底部菜单栏 5/6")
            // The stored tab keys are in bar order after the move and the add.
            assertEquals(listOf("chat", "spaces", "apps", "work", "customers"), BottomNavConfig.INSTANCE.visibleTabs)
            pressBack(rule)
            val bar = listOf("消息", "团队", "应用中心", "工作中心", "客户管理")
            // Keeps only shown texts that are bar labels and compares the last five. Earlier
            // matches elsewhere on the screen are ignored.
            waitUntil(rule) { shownTexts(rule).filter { it in bar }.takeLast(5) == bar }
            ScreenReader.click(rule, "客户管理")
            waitShown(rule, "跟进记录")
        } finally {
            // Restores the default bar even if an assertion failed, since BottomNavConfig.INSTANCE
            // outlives this test.
            BottomNavConfig.INSTANCE.resetKeys()
        }
    }

    @Test
    fun theNewChatPickersCancelClosesItWithoutOpeningTheDrawer() {
        server.logIn(rule, "13700000050")
        ScreenReader.click(rule, "新建会话")
        waitShown(rule, "发起聊天")
        ScreenReader.click(rule, "取消")
        waitGone(rule, "发起聊天")
        // The drawer's current-org card is absent, so cancelling did not open the drawer.
        assertFalse(shows(rule, "当前企业 · 点击切换"))
    }

    @Test
    fun anOpenChatShowsTheGroupAsItsInfoPageLeftIt() {
        val token = server.logIn(rule, "13700000060", nickname = "店长")
        server.colleague("13700000060", "13700000061", "小李")
        server.colleague("13700000060", "13700000062", "小王")
        server.colleague("13700000060", "13700000063", "小赵")
        val members = listOf("13700000061", "13700000062").joinToString(",") { "\"${server.userId(it)}\"" }
        // The group starts with the creator plus 小李 and 小王. 小赵 is a colleague but not a member.
        val cid = server.send("POST", "api/chat/conversations/group", """{"name":"门店群","member_user_ids":[$members]}""", token)
            .jsonObject.conversationId()
        openRoute(rule, "chat/$cid/info", "门店群")
        waitShown(rule, "群聊名称")
        ScreenReader.click(rule, "群聊名称")
        // onNode needs exactly one node with a text-setting action, the name dialog's field, and
        // fails if none or several match.
        rule.onNode(hasSetTextAction()).performTextReplacement("旗舰门店群")
        ScreenReader.click(rule, "确定")
        waitShown(rule, "旗舰门店群")
        ScreenReader.click(rule, "小王")
        ScreenReader.click(rule, "移出")
        waitGone(rule, "小王")
        ScreenReader.click(rule, "添加成员")
        waitShown(rule, "小赵")
        ScreenReader.click(rule, "小赵")
        // The button counts the members picked, here only 小赵.
        ScreenReader.click(rule, "完成(1)")
        waitShown(rule, "小赵")
        pressBack(rule)

        // The title's count is three: the creator, 小李 and 小赵, after 小王 was removed and 小赵 added.
        waitShown(rule, "旗舰门店群(3)")
        // Typing @ in the chat's input opens the mention picker, which must list the group as the
        // info page left it.
        rule.onNode(hasSetTextAction()).performTextInput("@")
        waitShown(rule, "选择提醒的人")
        assertTrue(shownTexts(rule).contains("小赵"))
        assertFalse(shownTexts(rule).contains("小王"))
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
