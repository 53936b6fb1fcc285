/*
 * Drives the permission screen for managed work accounts against a stub backend that the companion
 * starts once for the class and shuts down after it. The test seeds an org with one colleague, one
 * account and two roles. Through the screen it grants the colleague a level by member and the
 * non-system role a level by role, then saves. It finally reads back the record the backend stored
 * for the org. The ScreenHost rule has order 0, so it wraps the compose rule and applies around
 * the activity the compose rule creates.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.signIn
import app.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.StubServer

/** 企微托管 (J7) as the company menu opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WecomPermTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun accountsAreGrantedToAMemberAndARole() {
        server.signIn("13914000001")
        val org = server.orgOf("13914000001")
        val zhao = server.colleague(org, "13914000002", "小赵")
        server.seed(server.admin.wecomAccounts(org.id), "account_id", "instance_uid" to "wx_a", "nickname" to "门店企微")
        val clerk = server.seed(server.admin.roles(org.id), "role_id", "name" to "店员", "is_system" to false)
        // The system role is seeded only so that the role picker can be checked to leave it out,
        // as asserted below.
        server.seed(server.admin.roles(org.id), "role_id", "name" to "企业主", "is_system" to true)
        rule.setContent { MaterialTheme { WecomPermScreen({}) } }
        // This text is the state before anything is configured, so seeing it means the seeded data
        // has loaded.
        ScreenReader.waitForText(rule, "当前：未配置，全员可见。")

        ScreenReader.click(rule, "小赵")
        ScreenReader.waitForText(rule, "门店企微")
        ScreenReader.click(rule, "可操作")
        ScreenReader.click(rule, "完成")
        ScreenReader.click(rule, "按角色")
        ScreenReader.waitForText(rule, "店员")
        // Roles seeded with is_system true are not offered when granting by role.
        assertEquals(true, ScreenReader.texts(rule).none { it == "企业主" })
        ScreenReader.click(rule, "店员")
        ScreenReader.click(rule, "可查看")
        ScreenReader.click(rule, "完成")
        ScreenReader.click(rule, "保存")

        ScreenReader.waitForText(rule, "权限已保存")
        // The save reaches the store asynchronously, so this polls until the org's entry exists
        // before the unchecked read below.
        waitFor(rule) { server.store.get(server.admin.wecomPerms, org.id) != null }
        val perms = server.store.get(server.admin.wecomPerms, org.id)!!
        val user = perms.objs("users").single()
        assertEquals(zhao.userId, user.s("user_id"))
        // Picking 可操作 for the member is stored as level "manage" on the seeded account's
        // instance_uid.
        assertEquals(listOf("wx_a" to "manage"), user.objs("grants").map { it.s("uid") to it.s("level") })
        val role = perms.objs("roles").single()
        assertEquals(clerk.s("role_id"), role.s("role_id"))
        // Picking 可查看 for the role is stored as level "read", keyed by the role's own role_id.
        assertEquals(listOf("wx_a" to "read"), role.objs("grants").map { it.s("uid") to it.s("level") })
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
