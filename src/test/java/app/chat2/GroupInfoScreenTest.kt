/*
 * Tests the group info screen against one stub backend shared by the whole class. Each test builds
 * a fresh group on the server, renders GroupInfoScreen for it and clicks through by visible text.
 * It then checks both the server's stored conversation and what the screen now shows. A numbered
 * Group gives every test its own owner and colleague accounts, so tests never share data on the
 * shared server. The FileProvider cache is cleared before each test and the signed-in session
 * after it. The screen's last callback sets a flag that the leave and dissolve tests wait on.
 */
package app.chat2

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import app.ScreenHost
import app.ScreenReader
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.jsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The chat info screen (route `chat/{id}/info`), rendered as ChatRoute renders it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupInfoScreenTest {
    /**
     * Order 0 makes ScreenHost the outer rule, so it is set up before the compose rule's activity
     * exists and torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Set only by the last callback passed to GroupInfoScreen in show; leavingTheGroup and
     * dissolvingTheGroup poll it to see that the screen asked to close.
     */
    private var finished = false

    /**
     * FileProvider keeps this static map for the life of the JVM, not the Application. Clearing it
     * makes getUriForFile resolve its roots again against this test's activity.
     */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** My group (I own it) with 小李, 小王 and 示例AI; 小赵 is in the org but not in the group. */
    private inner class Group(n: Int) {
        /**
         * n*4 plus 0 to 3 gives four distinct phones per group; Group(2) uses 13940000008 for the
         * owner and 13940000009 to 13940000011 for 小李, 小王 and 小赵.
         */
        val myPhone = "1394000%04d".format(n * 4)
        val myToken = server.signIn(myPhone, "店长")
        val li = server.colleague(myPhone, "1394000%04d".format(n * 4 + 1), "小李")
        val wang = server.colleague(myPhone, "1394000%04d".format(n * 4 + 2), "小王")
        val zhao = server.colleague(myPhone, "1394000%04d".format(n * 4 + 3), "小赵")
        /**
         * Only 小李, 小王 and the 示例AI agent are listed as members; the owner is added by creating the
         * group, and 小赵 is left out for addingMembers.
         */
        val cid = server.send(
            "POST", "api/chat/conversations/group",
            """{"name":"门店群","member_user_ids":["${id(li)}","${id(wang)}"],"member_agent_ids":["${server.staff(myPhone, "示例AI").cloudId}"]}""",
            myToken,
        ).jsonObject.conversationId()
        /**
         * A getter, so each read looks the conversation up again and sees changes the screen has
         * made; after dissolution it returns null.
         */
        val conv get() = server.chat.conversations[cid]

        fun id(token: String) = server.userIdForToken(token)!!
    }

    private fun show(cid: String) = rule.setContent {
        MaterialTheme { GroupInfoScreen(cid, {}, { finished = true }) }
    }

    private fun texts() = ScreenReader.texts(rule)

    /**
     * Each test signs in with its own account, so the session is cleared afterwards and the next
     * test does not start as this one's user.
     */
    @org.junit.After
    fun leave() = app.chat2.signOut()

    /**
     * Shadows the top-level waitFor; it idles the compose rule before every check so pending
     * recompositions and callbacks run, failing after 10 seconds.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); done() }

    /**
     * Compares against the latest toast only, so an earlier toast with the same text cannot
     * satisfy a later wait.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun theInfoScreenShowsTheMembersAndTheGroup() {
        val g = Group(1)
        show(g.cid)
        // The title counts every member: the owner, 小李, 小王 and 示例AI make 4.
        ScreenReader.waitForText(rule, "聊天信息(4)")
        val shown = texts()
        listOf("店长", "小李", "小王", "示例AI", "AI", "添加成员", "群聊名称", "门店群", "群头像", "解散群聊").forEach {
            assertTrue("$it in $shown", shown.contains(it))
        }
        // The signed-in account owns the group, so it is offered 解散群聊 and not 退出群聊.
        assertFalse(shown.contains("退出群聊"))
    }

    @Test
    fun renamingTheGroup() {
        val g = Group(2)
        show(g.cid)
        ScreenReader.waitForText(rule, "门店群")
        ScreenReader.click(rule, "群聊名称")
        ScreenReader.waitForText(rule, "修改群聊名称")
        // The rename dialog's text field is expected to be the only node with a set-text action,
        // so it needs no label to find.
        rule.onNode(hasSetTextAction()).performTextReplacement("旗舰店")
        ScreenReader.click(rule, "确定")
        toast("已修改群名称")
        assertEquals("旗舰店", g.conv!!.name)
        ScreenReader.waitForText(rule, "旗舰店")
        // Renaming also posts a system message naming the renamer and the new name.
        assertTrue(g.conv!!.messages.any { it.content == "店长 修改群名为「旗舰店」" })
    }

    @Test
    fun changingTheGroupAvatar() {
        val g = Group(3)
        show(g.cid)
        ScreenReader.waitForText(rule, "群头像")
        // The click starts an activity for result, read back below as
        // nextStartedActivityForResult.
        ScreenReader.click(rule, "群头像")
        val file = File(File(rule.activity.cacheDir, "camera").apply { mkdirs() }, "logo.png")
        file.writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47))
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared for the app.
        val uri = FileProvider.getUriForFile(rule.activity, rule.activity.packageName + ".fileprovider", file)
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // Answering that request with RESULT_OK and the file's uri stands in for the user picking
        // an image.
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        toast("已更新群头像")
        val avatar = g.conv!!.avatar!!
        // The avatar URL holds the upload id between "files/" and the next slash; for
        // ".../files/abc/x" the id is "abc", and that upload must hold exactly the written bytes.
        assertTrue(server.uploads.files[avatar.substringAfter("files/").substringBefore('/')]!!.bytes.contentEquals(file.readBytes()))
    }

    @Test
    fun addingMembers() {
        val g = Group(4)
        show(g.cid)
        ScreenReader.waitForText(rule, "添加成员")
        ScreenReader.click(rule, "添加成员")
        // The org has four people and three are already in the group, so only 小赵 is listed: 1.
        ScreenReader.waitForText(rule, "企业同事 1")
        // only who isn't in the group yet
        assertTrue(texts().contains("文案助手"))
        assertFalse(texts().contains("小李"))
        ScreenReader.click(rule, "小赵")
        // The button counts the picked people: one click on 小赵 gives 完成(1).
        ScreenReader.click(rule, "完成(1)")
        toast("已添加成员")
        assertTrue(g.conv!!.user(g.id(g.zhao)) != null)
        // Four members plus 小赵 make 5.
        ScreenReader.waitForText(rule, "聊天信息(5)")
        assertTrue(texts().contains("小赵"))
    }

    @Test
    fun removingAMember() {
        val g = Group(5)
        show(g.cid)
        ScreenReader.waitForText(rule, "小王")
        ScreenReader.click(rule, "小王")
        ScreenReader.waitForText(rule, "确定将「小王」移出群聊？")
        ScreenReader.click(rule, "移出")
        toast("已移出成员")
        assertNull(g.conv!!.user(g.id(g.wang)))
        // Four members less 小王 make 3.
        ScreenReader.waitForText(rule, "聊天信息(3)")
        assertFalse(texts().contains("小王"))
    }

    @Test
    fun leavingTheGroup() {
        val g = Group(6)
        // 小李's phone shows the group
        val liPhone = server.accountById(g.id(g.li))!!.phone
        // Stores 小李's token as the session, so the screen acts as a member who does not own the
        // group and offers 退出群聊.
        app.offMain { com.garmevex.work.core.ServiceLocator.tokenStore.save(g.li, g.id(g.li), liPhone, "小李") }
        show(g.cid)
        ScreenReader.waitForText(rule, "退出群聊")
        ScreenReader.click(rule, "退出群聊")
        ScreenReader.waitForText(rule, "退出后将不再收到该群聊的消息。")
        ScreenReader.click(rule, "确定")
        waitFor { finished }
        assertNull(g.conv!!.user(g.id(g.li)))
    }

    @Test
    fun dissolvingTheGroup() {
        val g = Group(7)
        show(g.cid)
        ScreenReader.waitForText(rule, "解散群聊")
        ScreenReader.click(rule, "解散群聊")
        ScreenReader.waitForText(rule, "解散后所有成员将无法再看到该群聊。")
        ScreenReader.click(rule, "确定")
        waitFor { finished }
        // Dissolving removes the conversation from the server's map, not only its members.
        assertNull(g.conv)
    }

    companion object {
        /**
         * Started once for the class and shared by every test; Group numbers 1 to 7 keep the
         * tests' accounts apart.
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
