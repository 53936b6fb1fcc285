/*
 * Exercises the company admin's org screens under Robolectric against one stub backend shared by
 * the whole class: the overview card with its screen, the generic store list, and the roles
 * screen. Each test signs in under its own phone number and seeds data either through the
 * backend's HTTP routes with `send` or by editing the stub's in-memory org records directly. It
 * then renders a single composable, drives it by visible text through ScreenReader, and checks the
 * result on screen or by reading the backend back. Nothing is reset between tests, so distinct
 * phone numbers keep their data apart.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.newAccount
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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

/** The org routes of the company admin (企业概览 and its card, 区域 / 门店 / 部门, 角色管理), each as CompanyScreen calls it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrgScreensTest {
    /**
     * Order 0 makes ScreenHost the outer rule, so it is set up before the compose rule and torn
     * down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A no-op back callback passed to every screen; none of these tests navigates away.
     */
    private val back = {}

    /**
     * Looks up the org the account with this phone currently belongs to; the `!!` makes the test
     * fail at once if the account or its current org is missing.
     */
    private fun orgOf(phone: String): String = server.orgs.currentOrg(server.account(phone)!!)!!.id

    /** A colleague who joined the org by an invite code; returns their token. */
    private fun colleague(org: String, phone: String, name: String): String {
        val token = server.newAccount(phone, name, orgName = null)
        // The invite code ("T" plus the phone) is written straight into the stub's invite table,
        // mapped to the org, so the join call below can redeem it; the phone makes each code
        // unique.
        server.invites["T$phone"] = org
        // Joins with the colleague's own token; the response is not checked, so a failed join
        // surfaces later, for example as a null member lookup.
        server.send("POST", "api/org/join", """{"code":"T$phone"}""", token)
        return token
    }

    /**
     * Creates an entity of `type` through the generic data route and returns the "id" of the
     * response; a response without one fails on `!!`.
     */
    private fun create(org: String, token: String, type: String, json: String): String =
        server.send("POST", "api/data/orgs/$org/entities/$type", json, token).jsonObject["id"]!!.jsonPrimitive.content

    /**
     * Returns a field's primitive content as text, so numbers and booleans come back as their
     * literal text.
     */
    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    @Test
    fun overviewCountsTheStructureAndItsMembers() {
        val token = server.signIn("13900002101")
        val org = orgOf("13900002101")
        val region = create(org, token, "region", """{"name":"华东"}""")
        val store = create(org, token, "store", """{"name":"一店","region_id":"$region"}""")
        create(org, token, "dept", """{"name":"前台","store_id":"$store"}""")
        colleague(org, "13900002102", "小吴")
        // The colleague is placed in the store by editing the stub's member record directly, while
        // the owner keeps no position; this is why 未分配 below is 1.
        server.orgs.org(org).members[server.account("13900002102")!!.userId]!!.storeId = store
        var opened = false
        // The card and the overview screen share one Column, so the card's click and the screen's
        // figures are checked in the same content.
        rule.setContent {
            MaterialTheme {
                Column {
                    // the company home's card, in the form OverviewItem calls it, over the overview route
                    OrgScreens.orgOverviewCard(onOpen = { opened = true }, composer = currentComposer, changed = 0)
                    OrgOverviewScreen(back)
                }
            }
        }
        // Waiting for the three structure rows ensures the overview has loaded before its texts
        // are read.
        ScreenReader.waitForText(rule, "区域 · 华东")
        ScreenReader.waitForText(rule, "门店 · 一店")
        ScreenReader.waitForText(rule, "部门 · 前台")
        // 1 region, 1 store, 1 department, 2 members of whom the owner has no position
        val texts = ScreenReader.texts(rule)
        // Each figure is expected just before its label in the reader's text order, so it is read
        // at `indexOf(label) - 1`; for 成员 that is 2, the owner plus 小吴. A missing label gives
        // index -1, and the lookup throws.
        listOf("区域", "门店", "部门", "成员", "未分配").zip(listOf("1", "1", "1", "2", "1")).forEach { (label, figure) ->
            val at = texts.indexOf(label)
            assertEquals(label, figure, texts[at - 1])
        }
        assertTrue(texts.contains("1 人"))
        // Clicking the card's title has to call `onOpen`, which sets `opened`.
        ScreenReader.click(rule, "企业概览")
        assertTrue(opened)
    }

    @Test
    fun storesAreListedSearchedCreatedEditedAndDeleted() {
        val token = server.signIn("13900002201")
        val org = orgOf("13900002201")
        // The region exists before the screen loads, so the form's picker can offer it. 二店 has no
        // region and is the row the code search below should hide.
        create(org, token, "region", """{"name":"华南"}""")
        create(org, token, "store", """{"name":"二店","code":"S02"}""")
        rule.setContent { MaterialTheme { EntityCrudScreen("store", "门店", back) } }
        ScreenReader.waitForText(rule, "二店")

        ScreenReader.click(rule, "新建")
        ScreenReader.type(rule, "名称 *", "一店")
        ScreenReader.type(rule, "编号", "S01")
        // （无） is what the region field shows with nothing picked; clicking it leads to the choice
        // 华南.
        ScreenReader.click(rule, "（无）")
        ScreenReader.click(rule, "华南")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "所属区域：华南")
        // The search is by code, S01, and must still hide 二店, so search covers codes as well as
        // names.
        ScreenReader.type(rule, "搜索名称 / 编号", "S01")
        waitForGone(rule, "二店")

        // Re-reads the stores from the backend on every call, so `waitFor` keeps polling until the
        // saved edit shows up.
        fun stores() = server.send("GET", "api/data/orgs/$org/entities/store", token = token).jsonObject["items"]!!.jsonArray.map { it.jsonObject }
        ScreenReader.click(rule, "一店")
        app.account.retype(rule, "地址", "中山路 1 号")
        ScreenReader.click(rule, "保存")
        waitFor(rule) { stores().any { it.text("name") == "一店" && it.text("address") == "中山路 1 号" } }
        ScreenReader.click(rule, "一店")
        ScreenReader.click(rule, "删除")
        // The second 删除 confirms the deletion the first one asked for.
        ScreenReader.click(rule, "删除")
        // Exactly 二店 must remain: the new store is gone and nothing else was touched.
        waitFor(rule) { stores().map { it.text("name") } == listOf("二店") }
    }

    @Test
    fun rolesAreCreatedGrantTheirPermissionsAndAreDeleted() {
        val token = server.signIn("13900002301")
        val org = orgOf("13900002301")
        // The colleague's token is kept so their own effective permissions can be queried as roles
        // change.
        val staffToken = colleague(org, "13900002302", "小孙")
        // Asks the backend on every call, so each check sees the colleague's permissions as they
        // stand at that moment.
        fun permissions() = server.send("GET", "api/org/my-permissions", token = staffToken).jsonObject["permissions"]!!.jsonArray.map { it.jsonPrimitive.content }
        rule.setContent { MaterialTheme { RolesScreen(back) } }
        ScreenReader.waitForText(rule, "还没有角色")

        ScreenReader.click(rule, "新建角色")
        ScreenReader.type(rule, "角色名称", "前台")
        // 收银台 picks the role's app, stored as app id "cashier" and checked below.
        ScreenReader.click(rule, "收银台")
        // 全选 of the first group, 公司与成员, then one permission further down
        rule.onAllNodes(hasText("全选") and hasClickAction())[0].performClick()
        // 取消全选 appearing confirms the first group is fully selected before the list is scrolled.
        ScreenReader.waitForText(rule, "取消全选")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("任务管理"))
        ScreenReader.click(rule, "任务管理")
        ScreenReader.click(rule, "保存")
        // 4 项 is the first group's three permissions plus 任务管理, the same four ids asserted below.
        ScreenReader.waitForText(rule, "收银台 · 4 项权限")
        // `single()` fails unless exactly one role exists in the org.
        val role = server.send("GET", "api/org/admin/orgs/$org/roles", token = token).jsonObject["roles"]!!.jsonArray.single().jsonObject
        assertEquals(listOf("cashier"), role["app_ids"]!!.jsonArray.map { it.jsonPrimitive.content })

        // a member holding the role gets its permissions
        val member = server.orgs.org(org).members[server.account("13900002302")!!.userId]!!
        // The role is granted by editing the member record directly, not through any screen.
        member.roleIds += role.text("role_id")
        assertEquals(
            setOf("company.member.manage", "company.role.manage", "staff.profile.manage", "staff.task.manage"),
            permissions().toSet(),
        )

        ScreenReader.click(rule, "前台")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("删除角色"))
        ScreenReader.click(rule, "删除角色")
        ScreenReader.click(rule, "删除")
        ScreenReader.waitForText(rule, "还没有角色")
        // Deleting the role must also remove it from the member holding it; `member` is the record
        // read earlier, so this checks the stub's own state.
        assertTrue(member.roleIds.isEmpty())
        assertFalse(permissions().contains("staff.task.manage"))
    }

    /**
     * The backend is started once before the class and shut down after it; `server` is `lateinit`,
     * so using it before `start` throws.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
