/*
 * Opens every navigation route of the app and every entry of the company page's grid the way a
 * user reaches them, under Robolectric and against one stub backend started for the whole class.
 * For each route, the test checks that a text only that screen shows appears. The first test seeds
 * server data first: a customer, a colleague, and a direct conversation with one message. Routes
 * that need an id then have a row to click. Each test logs in with its own phone number because
 * the server is shared. After each test, the bottom bar and the stored token are reset, so the
 * next test starts at the login screen.
 */
package app.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import app.chat2.colleague
import app.chat2.conversationId
import app.chat2.say
import app.chat2.userId
import app.customer.addCustomer
import app.customer.orgOf
import app.offMain
import app.send
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** Every route of the navigation graph and of the company page's grid, opened as a user does, shows its screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
class EveryRouteTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * openRoute may add or remove bottom tabs through 菜单栏管理, so the bar's keys are reset here to
     * keep those changes out of later tests.
     */
    @After
    fun logout() {
        BottomNavConfig.INSTANCE.resetKeys()
        offMain { ServiceLocator.tokenStore.clear() }
    }

    @Test
    fun everyRouteOfTheGraphShowsItsScreen() {
        // Registers the account with this nickname and a default org if the server lacks it, logs
        // in through the login screen, and returns the stored token.
        val token = server.logIn(rule, "13700000100", nickname = "店长")
        // Gives the 客户管理 list its one row, which both the "共 1 位客户" check and the customer/x
        // route's click on 王女士 rely on.
        server.addCustomer(token, server.orgOf(token), "王女士", "13900000101")
        val mate = server.colleague("13700000100", "13700000101", "小李")
        // The colleague creates the conversation with the user as peer, so it is listed on the
        // user's 消息 tab under 小李.
        val cid = server.send("POST", "api/chat/conversations/find-or-create", """{"peer_user_id":"${server.userId("13700000100")}"}""", mate)
            .jsonObject.conversationId()
        server.say(cid, mate, "你好")
        // route, the label to open it by (a row's), and a text only its screen shows
        val routes = listOf(
            Triple("tab/chat", null, "新建会话"),
            Triple("tab/spaces", null, "AI 员工"),
            Triple("tab/apps", null, "在「菜单栏管理」里可以把常用应用放到底部菜单栏，并调整顺序。"),
            Triple("tab/work", null, "这里是你的工作台，看看今天的安排"),
            Triple("tab/company", null, "企业概览"),
            Triple("tab/customers", null, "客户列表"),
            Triple("settings", null, "检查更新"),
            Triple("settings/account", null, "修改密码"),
            Triple("account/promotion", null, "我的邀请码"),
            Triple("account/orders", null, "订单中心"),
            Triple("account/model-balance", null, "当前余额（元）"),
            Triple("company", null, "企业概览"),
            Triple("menu-manage", null, "底部菜单栏"),
            Triple("zhiyan/cashier", null, "搜索单号 / 顾客 / 手机号"),
            Triple("work", null, "这里是你的工作台，看看今天的安排"),
            Triple("work/tasks", null, "今日完成"),
            Triple("work/attendance", null, "上班打卡"),
            Triple("customers", null, "共 1 位客户"),
            Triple("customer/x", "王女士", "基础信息"),
            Triple("chat/$cid?name=%E5%B0%8F%E6%9D%8E", "小李", "@AI员工/群成员"),
            Triple("chat/$cid/info", "小李", "聊天信息"),
        )
        // openRoute returns to the 消息 tab before each route. The routes therefore don't depend on
        // each other's order. For customer/ and chat/ routes, the row is found by label, so the id
        // part of customer/x is not read.
        for ((route, label, sign) in routes) {
            openRoute(rule, route, label)
            waitShown(rule, sign)
        }
    }

    /**
     * Uses a fresh account, so the grid shows an org with no prior changes.
     */
    @Test
    fun everyEntryOfTheCompanyGridShowsItsScreen() {
        server.logIn(rule, "13700000110")
        val entries = listOf(
            "企业概览", "审批记录", "审批模板", "任务中心", "任务派发", "跟进记录", "公司信息", "区域", "门店", "部门", "公司成员",
            "角色管理", "企微托管", "客户等级", "分配规则", "客户归属", "客户查看", "全生命周期", "日程表", "日程设置", "排班表",
            "班次模板", "排班规则", "考勤管理", "请假审批", "补卡审批", "打卡规则",
        )
        for (entry in entries) {
            // Only the label picks the entry; after company/, openRoute does not read the rest of
            // the route. Every entry except 企业概览 is found through the grid's search field.
            openRoute(rule, "company/x", entry)
            // the grid (企业管理 with its search) gives way to the entry's screen, titled as the entry (全生命周期配置)
            waitUntil(rule) { shownTexts(rule).let { "企业管理" !in it && it.any { title -> title.startsWith(entry) } } }
        }
    }

    /**
     * The server is started once for the class and shut down after its last test, so all tests
     * share its accounts and data.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
