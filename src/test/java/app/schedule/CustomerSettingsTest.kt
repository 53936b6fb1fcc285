/*
 * Covers customer levels and auto-grading, lifecycle and public-pool rules, the customer owner
 * role, and view and claim permissions, against one stub backend shared by the class. Stored
 * settings are read back through CustomerSettingsRoutes.settings, so the asserts check what the
 * screens actually saved. gradingOrg first writes levels and grading tiers with an authenticated
 * PUT, then seeds four customers whose spending, visits and recency differ. The grading tests then
 * compare trial results, run results and each customer's stored level. Switches and checkboxes are
 * found by role and position.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ScreenHost
import app.ScreenReader
import app.account.retype
import app.account.waitFor
import app.send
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
import stub.AdminData
import stub.AdminData.Companion.bool
import stub.AdminData.Companion.int
import stub.AdminData.Companion.objOf
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.AdminData.Companion.strs
import stub.CustomerSettingsRoutes
import stub.OrgRoutes
import stub.StubServer

/** 客户等级 (J8), 分配规则 (J9), 客户归属 (J10), 客户查看 (J11) as the company menu opens them; the grading trial. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerSettingsTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /** The [index]th switch (or checkbox) of the screen, scrolled to and tapped. */
    private fun toggle(index: Int, role: Role = Role.Switch) {
        // Matching the semantic role as well as toggleability counts switches and checkboxes
        // separately, so index 0 of one kind ignores the other.
        val node = rule.onAllNodes(isToggleable() and SemanticsMatcher.expectValue(SemanticsProperties.Role, role))[index]
        // performScrollTo throws when the node has no scrollable ancestor; swallowing that lets
        // the click go ahead on screens that do not scroll.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    /**
     * A fresh lookup on every call, so each assert sees the settings as stored at that moment.
     */
    private fun settings(org: OrgRoutes.Org) = CustomerSettingsRoutes(server).settings(org.id)

    /**
     * Seconds in a day, used to back-date visit, follow-up and creation times from now.
     */
    private val day = 86_400.0

    /** Levels 金卡 A / 银卡 B and tiers as the desktop end configures them; three customers who spent, one who didn't. */
    private fun gradingOrg(phone: String, tiers: String, mode: String): Pair<String, OrgRoutes.Org> {
        // The token is kept for the PUT below and is returned to the caller.
        val token = server.signIn(phone)
        val org = server.orgOf(phone)
        server.send(
            "PUT", "api/crm/orgs/${org.id}/customer-settings",
            """{"level_rules":{"levels":[{"code":"A","label":"金卡"},{"code":"B","label":"银卡"}]},
               "level_auto":{"model":"amount","threshold_mode":"$mode","tiers":$tiers}}""",
            token,
        )
        val now = AdminData.nowSec()
        val customers = server.admin.customers(org.id)
        // Spending is in fen: 50,000, 20,000 and 8,000, with last visits 1, 20 and 60 days ago.
        // The fourth customer spent nothing and, per the trial text, is left out of grading (3 of
        // 4 take part).
        server.seed(customers, "customer_id", "name" to "甲", "total_consume_fen" to 50_000, "visit_count" to 10, "last_visit_at" to now - day)
        server.seed(customers, "customer_id", "name" to "乙", "total_consume_fen" to 20_000, "visit_count" to 5, "last_visit_at" to now - 20 * day)
        server.seed(customers, "customer_id", "name" to "丙", "total_consume_fen" to 8_000, "visit_count" to 1, "last_visit_at" to now - 60 * day)
        server.seed(customers, "customer_id", "name" to "丁", "total_consume_fen" to 0)
        return token to org
    }

    @Test
    fun levelsAreEditedThenGradedByTrialAndRun() {
        val (_, org) = gradingOrg("13916000001", """[{"code":"A","value":50},{"code":"B","value":100}]""", "pct")
        rule.setContent { MaterialTheme { CustomerLevelsScreen({}) } }
        ScreenReader.waitForText(rule, "金卡")

        // a new level dismissed while still empty is not kept
        ScreenReader.click(rule, "添加等级")
        ScreenReader.click(rule, "取消")
        ScreenReader.click(rule, "添加等级")
        ScreenReader.type(rule, "等级码 *", "C")
        ScreenReader.type(rule, "显示名称 *", "铜卡")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "铜卡")
        ScreenReader.click(rule, "保存")
        // The save is asynchronous; waiting for three levels keeps the order check below from
        // reading too early.
        waitFor(rule) { settings(org).objOf("level_rules").objs("levels").size == 3 }
        assertEquals(listOf("A", "B", "C"), settings(org).objOf("level_rules").objs("levels").map { it.s("code") })

        scrollTo(rule, "自动分级规则")
        ScreenReader.click(rule, "自动分级规则")
        ScreenReader.waitForText(rule, "启用自动分级")
        // Index 0 here is 启用自动分级; the asserts below show it is stored as enabled.
        toggle(0)
        ScreenReader.click(rule, "试算")
        // With percentage tiers A at 50 and B at 100, the trial puts two of the three spenders in
        // 金卡 and the third in 银卡.
        ScreenReader.waitForText(rule, "试算：参与分级客户 3 / 4：金卡 2 人，银卡 1 人；3 位客户等级会变化")
        assertEquals(true, settings(org).objOf("level_auto").bool("enabled"))
        // A trial only reports: all four stored levels stay empty.
        assertEquals(List(4) { "" }, server.rows(server.admin.customers(org.id)).map { it.s("level") })

        ScreenReader.click(rule, "立即执行")
        ScreenReader.waitForText(rule, "已执行：参与分级客户 3 / 4")
        // Running for real writes A, A and B to the spenders in seeding order and leaves the
        // non-spender unlevelled.
        assertEquals(listOf("A", "A", "B", ""), server.rows(server.admin.customers(org.id)).map { it.s("level") })
        ScreenReader.click(rule, "查看结果")
        ScreenReader.waitForText(rule, "3 位客户等级已更新")
    }

    @Test
    fun theTrialGradesByTheModelOnScreenNotTheStoredOne() {
        val (_, org) = gradingOrg("13916000011", """[{"code":"A","value":60},{"code":"B","value":0}]""", "value")
        rule.setContent { MaterialTheme { CustomerLevelsScreen({}) } }
        ScreenReader.waitForText(rule, "自动分级规则")
        ScreenReader.click(rule, "自动分级规则")
        // By consumption every spender reaches 60 (fen); by the RFM score (0..100) only the best does.
        ScreenReader.click(rule, "消费金额")
        ScreenReader.click(rule, "RFM 综合评分")
        ScreenReader.click(rule, "试算")
        // Under RFM only the top customer reaches 60, so one lands in 金卡, and the B tier at 0
        // takes the other two.
        ScreenReader.waitForText(rule, "金卡 1 人，银卡 2 人")
        // The trial also saves the model chosen on screen, while keeping both tiers.
        assertEquals("rfm", settings(org).objOf("level_auto").s("model"))
        assertEquals(2, settings(org).objOf("level_auto").objs("tiers").size)
    }

    @Test
    fun lifecycleAndPoolRulesAreSavedAndTried() {
        server.signIn("13916000021")
        val org = server.orgOf("13916000021")
        val now = AdminData.nowSec()
        val customers = server.admin.customers(org.id)
        // Two owned customers last followed 40 and 10 days ago, plus one unowned dormant customer;
        // this gives the distribution of 2 new and 1 dormant.
        server.seed(customers, "customer_id", "lifecycle_state" to "new", "owner_user_id" to "u1", "last_follow_at" to now - 40 * day, "created_at" to now - 100 * day)
        server.seed(customers, "customer_id", "lifecycle_state" to "new", "owner_user_id" to "u1", "last_follow_at" to now - 10 * day, "created_at" to now - 100 * day)
        server.seed(customers, "customer_id", "lifecycle_state" to "dormant", "last_follow_at" to now - 90 * day, "created_at" to now - 100 * day)
        rule.setContent { MaterialTheme { CustomerRulesScreen({}) } }
        ScreenReader.waitForText(rule, "当前分布：新客 2，跟进中 0，已成交 0，复诊 0，沉睡 1，流失 0")

        retype(rule, "沉睡天数", "60")
        ScreenReader.click(rule, "保存状态规则")
        ScreenReader.waitForText(rule, "客户状态规则已保存")
        assertEquals(60, settings(org).objOf("lifecycle_rules").int("dormant_days"))
        // Only the dormant days were changed, so the stored activity bases are the screen's
        // defaults.
        assertEquals(setOf("visit", "consume"), settings(org).objOf("lifecycle_rules").strs("activity_bases").toSet())

        // Index 1 is the public-pool auto-release switch, as the stored auto_release_enabled
        // confirms.
        toggle(1)
        retype(rule, "未跟进天数", "30")
        ScreenReader.click(rule, "保存公共池规则")
        ScreenReader.waitForText(rule, "公共池规则已保存")
        assertEquals(30, settings(org).objOf("assign_rules").int("no_follow_days"))
        assertEquals(true, settings(org).objOf("assign_rules").bool("auto_release_enabled"))
        ScreenReader.click(rule, "试运行")
        // With a 30-day limit, the count of 1 matches the owned customer last followed 40 days
        // ago; the other owned customer was followed 10 days ago.
        ScreenReader.waitForText(rule, "试运行：按当前规则有 1 位客户会被放回公共池")
    }

    @Test
    fun aRoleOwnsNewCustomersUnderItsDisplayName() {
        server.signIn("13916000031")
        val org = server.orgOf("13916000031")
        server.seed(server.admin.roles(org.id), "role_id", "name" to "企业主", "is_system" to true)
        val advisor = server.seed(server.admin.roles(org.id), "role_id", "name" to "美容顾问", "is_system" to false)
        rule.setContent { MaterialTheme { CustomerOwnerScreen({}) } }
        ScreenReader.waitForText(rule, "美容顾问")

        // The first checkbox is the 美容顾问 role, as the stored role id below shows; the system role
        // seeded before it is not that checkbox.
        toggle(0, Role.Checkbox)
        ScreenReader.click(rule, "显示名称")
        ScreenReader.type(rule, "显示名称（选填）", "顾问")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "顾问")
        // The first 保存 closes the display-name dialog, and this one saves the owner roles.
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "已保存：客户归属按所选角色")
        val owner = settings(org).objOf("owner_roles").objs("roles").single()
        assertEquals(advisor.s("role_id"), owner.s("role_id"))
        assertEquals("顾问", owner.s("label"))
        // The only chosen role is stored as the primary one.
        assertEquals(true, owner.bool("primary"))
    }

    @Test
    fun staffAreAllowedThePoolAndClaiming() {
        server.signIn("13916000041")
        val org = server.orgOf("13916000041")
        val wu = server.colleague(org, "13916000042", "小吴")
        rule.setContent { MaterialTheme { CustomerViewScreen({}) } }
        ScreenReader.waitForText(rule, "可查看公共池")

        ScreenReader.click(rule, "可查看公共池")
        ScreenReader.click(rule, "小吴")
        ScreenReader.click(rule, "确定")
        ScreenReader.waitForText(rule, "查看权限已保存")
        // The per-user override is keyed by user id, and the default scope stays self.
        assertEquals("pool", settings(org).objOf("list_visibility").objOf("overrides").s(wu.userId))
        assertEquals("self", settings(org).objOf("list_visibility").s("default_scope"))

        ScreenReader.click(rule, "可领取 / 放弃客户")
        ScreenReader.click(rule, "小吴")
        ScreenReader.click(rule, "确定")
        ScreenReader.waitForText(rule, "领取/放弃权限已保存")
        assertEquals(listOf(wu.userId), settings(org).objOf("claim_rules").strs("users"))
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
