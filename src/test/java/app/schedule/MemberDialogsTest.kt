/*
 * Calls the three member dialogs directly, with a member's ids and names, against one stub backend
 * shared by the class. Each test seeds the rows its dialog needs and changes fields by visible
 * text. Each dialog gets a lambda that sets `done`, and the test waits for that flag before
 * reading anything. Only then does it check the stub's staff rows and the organization's member
 * entries, which are updated through the dialogs' saves.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.retype
import app.account.waitFor
import app.signIn
import app.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.AdminData.Companion.int
import stub.AdminData.Companion.s
import stub.AdminData.Companion.strs
import stub.StubServer

/** The member dialogs (J12) 成员档案 / 分配角色 / 设置岗位, called as the members page calls them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemberDialogsTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theArchiveSavesTheRecordAndTheNickname() {
        server.signIn("13915000001")
        val org = server.orgOf("13915000001")
        val qian = server.colleague(org, "13915000002", "小钱")
        val staff = server.seed(
            server.admin.entities(org.id, "staff"), "staff_id", "user_id" to qian.userId, "name" to "钱多多",
            "phone" to "13915000002", "status" to "active", "hourly_rate_fen" to 2500,
        )
        var done = false
        // The first lambda sets done; the test treats it as the signal that saving finished before
        // any row is read.
        rule.setContent { MaterialTheme { StaffArchiveDialog(staff.s("id"), "钱多多", { done = true }, {}, "小钱") } }
        ScreenReader.waitForText(rule, "员工档案 · 钱多多")
        retype(rule, "别名", "多多")
        // Rates are entered in yuan and stored in fen: 30.5 × 100 = 3050.
        retype(rule, "时薪（元）", "30.5")
        ScreenReader.click(rule, "保存")

        waitFor(rule) { done }
        val saved = server.admin.row(server.admin.entities(org.id, "staff"), staff.s("id"))
        assertEquals(3050, saved.int("hourly_rate_fen"))
        assertEquals("多多", saved.s("nickname"))
        // The alias is saved on the staff row and also becomes the member's display name in the
        // organization.
        assertEquals("多多", org.members[qian.userId]!!.displayName)
    }

    @Test
    fun rolesAreAssignedKeepingTheSystemRole() {
        server.signIn("13915000011")
        val org = server.orgOf("13915000011")
        val sun = server.colleague(org, "13915000012", "小孙")
        val owner = server.seed(server.admin.roles(org.id), "role_id", "name" to "企业主", "is_system" to true)
        val cashier = server.seed(server.admin.roles(org.id), "role_id", "name" to "收银", "is_system" to false)
        server.seed(server.admin.roles(org.id), "role_id", "name" to "店员", "is_system" to false)
        var done = false
        rule.setContent { MaterialTheme { EditRolesDialog(sun.userId, "小孙", { done = true }, {}) } }
        ScreenReader.waitForText(rule, "分配角色 · 小孙")
        // The system role is not offered as a choice in the dialog.
        assertTrue(ScreenReader.texts(rule).none { it == "企业主" })
        ScreenReader.click(rule, "收银")
        ScreenReader.click(rule, "确定")

        waitFor(rule) { done }
        // Picking 收银 leaves the member with the system role plus 收银; 店员 was not picked and is
        // absent.
        assertEquals(setOf(owner.s("role_id"), cashier.s("role_id")), org.members[sun.userId]!!.roleIds)
    }

    @Test
    fun aPositionIsAStoreAndOneOfItsDepartments() {
        server.signIn("13915000021")
        val org = server.orgOf("13915000021")
        val zhou = server.colleague(org, "13915000022", "小周")
        val east = server.seed(server.admin.entities(org.id, "region"), "region_id", "name" to "华东")
        val store = server.seed(server.admin.entities(org.id, "store"), "store_id", "name" to "南京路店", "region_id" to east.s("id"))
        val dept = server.seed(server.admin.entities(org.id, "dept"), "dept_id", "name" to "护理部", "store_id" to store.s("id"))
        var done = false
        rule.setContent { MaterialTheme { EditPositionDialog(zhou.userId, "小周", { done = true }, {}) } }
        ScreenReader.waitForText(rule, "设置岗位 · 小周")
        // Tapping the unset store opens its picker, where each store is listed under its region as
        // 华东 / 南京路店.
        ScreenReader.click(rule, "（未分配）")
        ScreenReader.click(rule, "华东 / 南京路店")
        // The department picker starts at （无） and offers the departments seeded under the chosen
        // store.
        ScreenReader.click(rule, "（无）")
        ScreenReader.click(rule, "护理部")
        ScreenReader.click(rule, "保存")

        waitFor(rule) { done }
        // Both the store and the department are written to the member entry.
        assertEquals(store.s("id"), org.members[zhou.userId]!!.storeId)
        assertEquals(dept.s("id"), org.members[zhou.userId]!!.deptId)
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
