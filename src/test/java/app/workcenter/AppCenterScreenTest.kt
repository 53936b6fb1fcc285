/*
 * Renders the app center with a callback that records each route key it is asked to open. The
 * first test signs in an owner, who sees the company entry; searching narrows the list, and taps
 * report their route keys. The second test signs in a colleague added to another account's org and
 * checks that the company entry is absent.
 */
package app.workcenter

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import app.ScreenHost
import app.ScreenReader
import app.account.waitForGone
import app.schedule.colleague
import app.schedule.orgOf
import app.newAccount
import app.signIn
import app.startBackend
import app.workcenter.ui.AppCenterScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** 应用中心 as RouteKeyContent calls it (tab/apps). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppCenterScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun adminSeesEveryEntrySearchesAndOpensOne() {
        server.signIn("13900141001", nickname = "店长")
        val opened = mutableListOf<String>()
        rule.setContent { MaterialTheme { AppCenterScreen(onOpenRoute = { opened += it }) } }
        ScreenReader.waitForText(rule, "企业管理")
        // Every entry the admin view is expected to show must appear before searching starts.
        listOf("工作中心", "客户管理", "收银台", "菜单栏管理").forEach { ScreenReader.waitForText(rule, it) }

        rule.onNode(hasContentDescription("搜索")).performClick()
        // The padded query still finds 客户管理, so surrounding spaces do not block a match.
        ScreenReader.type(rule, "搜索应用", " 客户 ")
        // Waiting for a non-matching entry to vanish proves the filter applied before the click
        // below.
        waitForGone(rule, "工作中心")
        ScreenReader.click(rule, "客户管理")
        assertEquals(listOf("customers"), opened)
        // the header's menu button opens menu management whatever the query
        rule.onNode(hasContentDescription("菜单栏管理")).performClick()
        // The header button reports menu-manage even while the filtered list is showing.
        assertEquals("menu-manage", opened.last())
    }

    @Test
    fun aMemberHasNoCompanyEntry() {
        // The owner and org are created first, then the colleague is added and the session
        // switched to the colleague.
        server.newAccount("13900141101", "店长")
        server.colleague(server.orgOf("13900141101"), "13900141102", "小陈")
        server.signInAs("13900141102")
        val opened = mutableListOf<String>()
        rule.setContent { MaterialTheme { AppCenterScreen(onOpenRoute = { opened += it }) } }
        ScreenReader.waitForText(rule, "工作中心")
        // Waiting for 工作中心 first makes sure the list has loaded before its absence is checked.
        assertFalse(ScreenReader.texts(rule).contains("企业管理"))
        ScreenReader.click(rule, "收银台")
        assertEquals(listOf("cashier"), opened)
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
