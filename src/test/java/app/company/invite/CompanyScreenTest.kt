/*
 * Tests the company management screen against one stub backend shared by the class. Each test
 * signs in with its own phone number and seeds the server's org data directly. It then drives
 * CompanyScreen by visible text and checks the server's state or the screen's texts. The
 * quick-entry grid is ordered by visit counts kept in ServiceLocator.navPrefs, which open clears
 * so every test starts from the defaults. Tests that read state the screen does not show pass
 * their own OrgViewModel and poll its uiState. Helpers from the schedule and account tests seed
 * rows, add colleagues, scroll and retype fields.
 */
package app.company.invite

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ScreenHost
import app.ScreenReader
import app.account.retype
import app.account.waitFor
import app.account.waitForGone
import app.schedule.admin
import app.schedule.colleague
import app.newAccount
import app.schedule.orgOf
import app.schedule.rows
import app.schedule.scrollTo
import app.schedule.seed
import app.send
import app.signIn
import app.startBackend
import com.garmevex.work.core.ServiceLocator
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.AdminData.Companion.int
import stub.AdminData.Companion.s
import stub.StubServer

/** 企业管理 (CompanyScreen, routes company and tab/company): the home grid, company info, members and invites. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    private fun open() {
        // commit writes synchronously, so the cleared visit counts are in place before the screen
        // first reads them.
        ServiceLocator.navPrefs.edit().clear().commit()
        rule.setContent { MaterialTheme { CompanyScreen(onBack = {}) } }
        // 测试门店 is the org name the signed-in account starts with; waiting for it means the org has
        // loaded.
        ScreenReader.waitForText(rule, "测试门店")
    }

    /** The texts of the 常用功能 grid, in order. */
    private fun quickEntries(): List<String> {
        val texts = ScreenReader.texts(rule)
        // The grid's texts lie between its 常用功能 heading and the next section heading, 审批中心.
        return texts.subList(texts.indexOf("常用功能") + 1, texts.indexOf("审批中心"))
    }

    // ─── C1-C3: the home grid ─────────────────────────────────────────────────────────────────

    @Test
    fun theHomeGridShowsAnAdminEverySectionAndThePendingApprovalsBadge() {
        server.signIn("13916100001")
        val org = server.orgOf("13916100001")
        val wu = server.colleague(org, "13916100002", "小吴")
        server.seed(server.admin.makeups(org.id), "makeup_id", "user_id" to wu.userId, "work_date" to "2026-01-05", "kind" to "in", "status" to "pending")
        open()

        // The badge on 审批记录 (in 常用功能 and in 审批中心) counts the pending make-up.
        waitFor(rule) { ScreenReader.texts(rule).count { it == "1" } == 2 }
        listOf("企业概览", "常用功能", "审批中心", "任务管理", "公司与成员", "公司成员", "角色管理", "客户管理", "日程管理", "排班管理", "打卡考勤", "打卡规则")
            .forEach { scrollTo(rule, it) }
    }

    @Test
    fun aMemberWithoutPermissionsSeesOnlyTheOpenEntries() {
        server.signIn("13916100011")
        val org = server.orgOf("13916100011")
        server.colleague(org, "13916100012", "小郑")
        // Switches the session to 小郑, a plain member, after the admin has set the org up.
        server.useSession("13916100012")
        open()

        listOf("审批记录", "公司信息", "门店", "企微托管", "分配规则").forEach { scrollTo(rule, it) }
        listOf("任务管理", "公司成员", "角色管理", "客户等级", "日程管理", "排班管理", "打卡考勤")
            .forEach { assertTrue(it, runCatching { scrollTo(rule, it) }.isFailure) }
    }

    @Test
    fun searchKeepsTheEntriesWhoseTitleHoldsTheQuery() {
        server.signIn("13916100021")
        open()
        rule.onNodeWithContentDescription("搜索").performClick()
        // The search field is found by its placeholder text.
        ScreenReader.type(rule, "搜索功能，如 请假、审批", "审批")

        // Waiting until the overview is gone ensures the filter has applied before the texts are
        // read.
        waitForGone(rule, "企业概览")
        val texts = ScreenReader.texts(rule)
        listOf("审批记录", "审批模板", "请假审批", "补卡审批").forEach { assertTrue(it, it in texts) }
        listOf("常用功能", "公司信息", "任务中心", "打卡规则").forEach { assertFalse(it, it in texts) }

        // Closing the search brings the whole grid back (the list keeps its place: above it, the overview).
        rule.onNodeWithContentDescription("搜索").performClick()
        listOf("任务中心", "公司信息", "企业概览").forEach { scrollTo(rule, it) }
    }

    @Test
    fun theHeaderSwitchesToAnotherOrgAndTheGridFollows() {
        server.signIn("13916100031")
        // made on the server's side: the app's create switches to the new org, this test starts on the first
        val second = server.orgs.create(server.account("13916100031")!!, "二号店").id
        // Passed in so the test can read the view model's state after the switch.
        val vm = OrgViewModel()
        rule.setContent { MaterialTheme { CompanyScreen({}, vm) } }
        ScreenReader.waitForText(rule, "测试门店")
        ScreenReader.click(rule, "测试门店")
        ScreenReader.waitForText(rule, "切换企业")
        ScreenReader.click(rule, "二号店")

        // First the server must record the new current org, then the view model must reload for
        // it.
        waitFor(rule) { server.orgs.currentOrg(server.account("13916100031")!!)?.id == second }
        // The company page reloads for the org switched to.
        waitFor(rule) { vm.uiState.value.org?.orgId == second }
    }

    @Test
    fun theQuickEntriesPutTheMostVisitedFirstThenTheDefaults() {
        server.signIn("13916100041")
        open()
        // With no visits recorded the grid shows eight default entries in this order.
        assertEquals(listOf("审批记录", "任务中心", "公司成员", "考勤管理", "请假审批", "日程表", "公司信息", "客户归属"), quickEntries())

        // Two visits to 角色管理 and one to 门店 (the overview card is not counted).
        repeat(2) {
            scrollTo(rule, "角色管理")
            // Each round opens the page and returns with back, which counts one visit to 角色管理.
            ScreenReader.click(rule, "角色管理")
            pressBack(rule)
            ScreenReader.waitForText(rule, "常用功能")
        }
        scrollTo(rule, "门店")
        ScreenReader.click(rule, "门店")
        pressBack(rule)
        // The overview card is opened too, to show its visits are not counted.
        ScreenReader.click(rule, "企业概览")
        pressBack(rule)
        ScreenReader.waitForText(rule, "常用功能")

        // 角色管理 (2 visits) leads, then 门店 (1), then the defaults fill the rest; the grid stays at
        // eight, so 公司信息 and 客户归属 drop off the end.
        assertEquals(listOf("角色管理", "门店", "审批记录", "任务中心", "公司成员", "考勤管理", "请假审批", "日程表"), quickEntries())
        // No count is stored for the overview key.
        assertEquals(0, ServiceLocator.navPrefs.getInt("overview", 0))
    }

    // ─── C4: company info ─────────────────────────────────────────────────────────────────────

    @Test
    fun companyInfoIsShownAndAnAdminEditsIt() {
        server.signIn("13916100051")
        val org = server.orgOf("13916100051")
        // Set on the server only, so the screen must show a field the edit form does not touch.
        org.info["industry"] = "美容"
        open()
        scrollTo(rule, "公司信息")
        ScreenReader.click(rule, "公司信息")
        ScreenReader.waitForText(rule, "所属行业")
        assertTrue("美容" in ScreenReader.texts(rule))

        ScreenReader.click(rule, "编辑")
        ScreenReader.waitForText(rule, "编辑公司信息")
        retype(rule, "企业名称", "测试门店旗舰店")
        retype(rule, "公司地址", "南京路 1 号")
        ScreenReader.click(rule, "保存")

        waitForGone(rule, "编辑公司信息")
        ScreenReader.waitForText(rule, "南京路 1 号")
        assertEquals("测试门店旗舰店", org.name)
        assertEquals("南京路 1 号", org.info["address"])
        // The industry survives the save, so saving does not clear fields outside the form.
        assertEquals("美容", org.info["industry"])
    }

    // ─── C5-C10: members and invites ──────────────────────────────────────────────────────────

    private fun openMembers() {
        open()
        scrollTo(rule, "公司成员")
        ScreenReader.click(rule, "公司成员")
        ScreenReader.waitForText(rule, "邀请成员")
    }

    @Test
    fun theMemberListShowsTheRosterWithPositionsAndRoles() {
        server.signIn("13916100061")
        val org = server.orgOf("13916100061")
        val chen = server.colleague(org, "13916100062", "小陈")
        val store = server.seed(server.admin.entities(org.id, "store"), "store_id", "name" to "南京路店")
        val role = server.seed(server.admin.roles(org.id), "role_id", "name" to "美容师")
        // Set directly on the server's member record, so the roster must show both store and role.
        org.members[chen.userId]!!.storeId = store.s("id")
        org.members[chen.userId]!!.roleIds += role.s("role_id")
        openMembers()

        ScreenReader.waitForText(rule, "共 2 人")
        val texts = ScreenReader.texts(rule)
        assertTrue("小陈" in texts)
        // A member's position is shown as store name, " · ", then role name.
        assertTrue("南京路店 · 美容师" in texts)
        assertTrue("13916100062" in texts)
        // The signed-in account's own row is marked with the suffix （我）.
        assertTrue(texts.any { it.endsWith("（我）") })
    }

    @Test
    fun anInviteCodeIsCreatedCopiedSharedAndRevoked() {
        server.signIn("13916100071")
        val org = server.orgOf("13916100071")
        openMembers()
        ScreenReader.click(rule, "邀请成员")
        // The button's label carries the limits the code is made with: 7 days and 20 uses.
        ScreenReader.click(rule, "生成邀请码（7 天有效 · 限 20 人）")

        // C6: the code is the org's and is listed with its remaining uses.
        ScreenReader.waitForText(rule, "剩余 20 次")
        // .single() also asserts that only one invite exists for this org.
        val code = server.invites.entries.single { it.value == org.id }.key
        assertTrue(code in ScreenReader.texts(rule))

        // C7: copying puts the code on the clipboard.
        rule.onNodeWithContentDescription("复制").performClick()
        ScreenReader.waitForText(rule, "已复制")
        val clipboard = ApplicationProvider.getApplicationContext<Application>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // C8: sharing hands the code to the system's share sheet.
        rule.onNodeWithContentDescription("分享").performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent that carries the message text.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text names the org and ends with the code itself.
        assertTrue(text, text.contains("「测试门店」") && text.endsWith(code))

        // C9: revoking removes the code; it can no longer be joined with.
        rule.onNodeWithContentDescription("撤销").performClick()
        ScreenReader.waitForText(rule, "暂无可用邀请码")
        assertFalse(server.invites.containsKey(code))
        // The revoked code is also gone from the org's invite rows, not only from the join map.
        assertTrue(server.rows("org-invites/" + org.id).isEmpty())
    }

    @Test
    fun aRegisteredPhoneIsAddedAsAMember() {
        server.signIn("13916100081")
        val org = server.orgOf("13916100081")
        server.newAccount("13916100082", "小冯", orgName = null)
        openMembers()
        ScreenReader.click(rule, "邀请成员")
        ScreenReader.type(rule, "对方手机号（需已注册）", "1391610008")
        // After the ten digits 1391610008 the 添加 button is still disabled.
        assertTrue(rule.onAllNodes(hasText("添加") and hasClickAction()).fetchSemanticsNodes().single().config.contains(
            androidx.compose.ui.semantics.SemanticsProperties.Disabled,
        ))
        // Appending "2" completes 13916100082, the registered number, which enables 添加.
        ScreenReader.type(rule, "对方手机号（需已注册）", "2")
        ScreenReader.click(rule, "添加")

        ScreenReader.waitForText(rule, "已添加成员")
        assertTrue(server.account("13916100082")!!.userId in org.members)
        ScreenReader.waitForText(rule, "共 2 人")
    }

    @Test
    fun anUnregisteredPhoneIsRefusedAndKeptInTheField() {
        server.signIn("13916100091")
        val org = server.orgOf("13916100091")
        openMembers()
        ScreenReader.click(rule, "邀请成员")
        ScreenReader.type(rule, "对方手机号（需已注册）", "13916100099")
        ScreenReader.click(rule, "添加")

        ScreenReader.waitForText(rule, "该手机号未注册")
        // Only the signed-in admin remains a member, and the typed number stays in the field for
        // correction.
        assertEquals(1, org.members.size)
        assertTrue("13916100099" in ScreenReader.texts(rule))
    }

    // ─── C11: joining with a code (the recipient) ─────────────────────────────────────────────

    @Test
    fun aColleagueJoinsWithTheCodeFromTheSwitcher() {
        val adminToken = server.signIn("13916100101")
        val org = server.orgOf("13916100101")
        // The code is made through the API as the admin would, and read from the invite in the
        // reply.
        val code = server.send("POST", "api/org/my-orgs/${org.id}/invites", """{"expires_days":7,"max_uses":20}""", adminToken)
            .jsonObject["invite"]!!.jsonObject["code"]!!.jsonPrimitive.content
        // The joiner signs in with an org of its own, which the switcher header then shows.
        server.signIn("13916100102", orgName = "自己的店")
        ServiceLocator.navPrefs.edit().clear().commit()
        rule.setContent { MaterialTheme { CompanyScreen(onBack = {}) } }
        ScreenReader.waitForText(rule, "自己的店")
        ScreenReader.click(rule, "自己的店")
        ScreenReader.click(rule, "加入新企业")
        // Typing the code in lower case still joins.
        ScreenReader.type(rule, "邀请码", code.lowercase())
        ScreenReader.click(rule, "加入")

        ScreenReader.waitForText(rule, "已加入「测试门店」")
        assertTrue(server.account("13916100102")!!.userId in org.members)
        // One join uses the invite once, so its used_count is 1.
        assertEquals(1, server.rows("org-invites/" + org.id).single().int("used_count"))
    }

    // ─── C13: member actions ──────────────────────────────────────────────────────────────────

    @Test
    fun anAdminIsMadeAndUnmadeFromTheMemberDialog() {
        server.signIn("13916100111")
        val org = server.orgOf("13916100111")
        val he = server.colleague(org, "13916100112", "小何")
        openMembers()
        ScreenReader.click(rule, "小何")
        ScreenReader.click(rule, "设为管理员")

        ScreenReader.waitForText(rule, "已设为管理员")
        // The same member dialog both grants and revokes admin, checked on the server after each
        // step.
        assertTrue(org.members[he.userId]!!.isAdmin)
        ScreenReader.click(rule, "小何")
        ScreenReader.click(rule, "取消管理员")
        ScreenReader.waitForText(rule, "已取消管理员")
        assertFalse(org.members[he.userId]!!.isAdmin)
    }

    @Test
    fun aMemberIsRemovedAfterConfirming() {
        server.signIn("13916100121")
        val org = server.orgOf("13916100121")
        val lu = server.colleague(org, "13916100122", "小陆")
        openMembers()
        ScreenReader.click(rule, "小陆")
        ScreenReader.click(rule, "移出企业")
        ScreenReader.waitForText(rule, "确定将「小陆」移出企业吗？")
        ScreenReader.click(rule, "移出")

        ScreenReader.waitForText(rule, "已移出企业")
        assertFalse(lu.userId in org.members)
        // Only the admin is left after the removal, so the roster counts 1.
        ScreenReader.waitForText(rule, "共 1 人")
    }

    @Test
    fun aSavedPositionShowsInTheRoster() {
        server.signIn("13916100131")
        val org = server.orgOf("13916100131")
        val ma = server.colleague(org, "13916100132", "小马")
        val east = server.seed(server.admin.entities(org.id, "region"), "region_id", "name" to "华东")
        // The store belongs to the region, so the picker labels it "华东 / 静安店".
        val store = server.seed(server.admin.entities(org.id, "store"), "store_id", "name" to "静安店", "region_id" to east.s("id"))
        openMembers()
        ScreenReader.click(rule, "小马")
        ScreenReader.click(rule, "设置岗位")
        ScreenReader.waitForText(rule, "设置岗位 · 小马")
        // The picker starts on （未分配） since the member has no store yet.
        ScreenReader.click(rule, "（未分配）")
        ScreenReader.click(rule, "华东 / 静安店")
        ScreenReader.click(rule, "保存")

        waitForGone(rule, "设置岗位 · 小马")
        ScreenReader.waitForText(rule, "静安店")
        assertEquals(store.s("id"), org.members[ma.userId]!!.storeId)
    }

    @Test
    fun noMemberActionsAreOfferedOnOneself() {
        server.signIn("13916100141")
        openMembers()
        ScreenReader.waitForText(rule, "（我）")
        // The own row must have no clickable node, so no member dialog can open for oneself.
        val mine = rule.onAllNodes(hasText("（我）", substring = true) and hasClickAction()).fetchSemanticsNodes()
        assertTrue(mine.isEmpty())
    }

    // ─── C15: the pending leaves ──────────────────────────────────────────────────────────────

    @Test
    fun thePendingLeavesAreLoadedWithNamesAndHours() {
        server.signIn("13916100151")
        val org = server.orgOf("13916100151")
        val yang = server.colleague(org, "13916100152", "小杨")
        server.seed(
            server.admin.leaves(org.id), "leave_id", "staff_user_id" to yang.userId, "type" to "personal",
            "start_at" to 1_767_225_600.0, "end_at" to 1_767_225_600.0 + 4 * 3600, "status" to "pending",
        )
        // An approved leave for the same person must not appear, so .single() below sees only the
        // pending one.
        server.seed(server.admin.leaves(org.id), "leave_id", "staff_user_id" to yang.userId, "status" to "approved")
        val vm = OrgViewModel()
        rule.setContent { MaterialTheme { CompanyScreen({}, vm) } }

        waitFor(rule) { vm.uiState.value.pendingLeaves.isNotEmpty() }
        val leave = vm.uiState.value.pendingLeaves.single()
        assertEquals("小杨", leave.staffName)
        assertEquals(4.0, leave.hours, 0.0)
    }

    companion object {
        lateinit var server: StubServer
        /**
         * One backend serves every test in the class, so each test uses its own phone numbers.
         */
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
