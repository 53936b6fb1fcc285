/*
 * Covers the clock-rules screen against one stub backend that is shared by the class. The first
 * test creates a rule, switches it off from the list and deletes it. The second feeds a simulated
 * GPS fix into the location picker, then checks that the rule's place and WiFi names survive
 * reopening and saving it unchanged. Switches are found by position among all toggleable nodes, so
 * which switch an index hits depends on what is on screen at that moment.
 */
package app.schedule

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.signIn
import app.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.AdminData.Companion.bool
import stub.AdminData.Companion.num
import stub.AdminData.Companion.objs
import stub.AdminData.Companion.s
import stub.StubServer

/** 打卡规则 (J6) as the company menu opens it, and the rule editor's locations and WiFi kept across an edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockRulesTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /** The editor's switches in order: 启用, 全员适用, 节假日, 允许补卡. */
    private fun toggle(index: Int) {
        // The index counts every toggleable node on screen, in layout order. waitForIdle lets the
        // resulting recomposition settle before the next step reads the screen.
        rule.onAllNodes(isToggleable())[index].performClick()
        rule.waitForIdle()
    }

    @Test
    fun aRuleIsCreatedSwitchedOffAndDeleted() {
        server.signIn("13913000001")
        val org = server.orgOf("13913000001")
        rule.setContent { MaterialTheme { ClockRulesScreen({}) } }
        ScreenReader.waitForText(rule, "还没有打卡规则")

        ScreenReader.click(rule, "新建规则")
        ScreenReader.type(rule, "规则名称", "早班")
        // Saving with neither staff picked nor all-staff on is refused with a prompt, and nothing
        // is stored.
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "请选择打卡人员，或开启「全员适用」")
        // Index 1 is 全员适用 in the editor order documented on toggle.
        toggle(1)
        ScreenReader.click(rule, "保存")

        // Applying to everyone counts the organization's members; here that is only the signed-in
        // account.
        ScreenReader.waitForText(rule, "共 1 位员工")
        ScreenReader.waitForText(rule, "适用：全员")
        val saved = server.rows(server.admin.rules(org.id)).single()
        assertEquals("早班", saved.s("name"))
        // Only the name was typed, so the one stored period of 09:00 to 18:00 is the editor's
        // default.
        assertEquals(listOf("09:00-18:00"), saved.objs("periods").map { it.s("start") + "-" + it.s("end") })

        // Back on the list, index 0 is the saved rule's own enable switch, and flipping it is
        // written straight to the stub.
        toggle(0)
        waitFor(rule) { !server.rows(server.admin.rules(org.id)).single().bool("enabled") }
        ScreenReader.waitForText(rule, "停用")

        ScreenReader.click(rule, "早班")
        ScreenReader.click(rule, "删除规则")
        // The first 删除 opens the confirmation and the second confirms it.
        ScreenReader.click(rule, "删除")
        ScreenReader.waitForText(rule, "还没有打卡规则")
        assertEquals(emptyList<Any>(), server.rows(server.admin.rules(org.id)))
    }

    @Test
    fun locationsAndWifiSurviveReopeningAndSavingARule() {
        server.signIn("13913000011")
        val org = server.orgOf("13913000011")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granting fine location lets 使用当前位置 read a fix; simulateLocation then hands the shadow
        // LocationManager the fix built above.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2304
            longitude = 121.4737
            accuracy = 12f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        rule.setContent { MaterialTheme { ClockRulesScreen({}) } }
        ScreenReader.waitForText(rule, "还没有打卡规则")

        ScreenReader.click(rule, "新建规则")
        ScreenReader.type(rule, "规则名称", "门店班")
        toggle(1)
        ScreenReader.click(rule, "+ 添加地点")
        ScreenReader.waitForText(rule, "考勤/签到地点编辑")
        ScreenReader.click(rule, "使用当前位置")
        // The picker shows latitude with six decimals, so 31.2304 appears as 31.230400.
        ScreenReader.waitForText(rule, "31.230400")
        ScreenReader.type(rule, "地点名称 *", "总店")
        ScreenReader.click(rule, "确定")
        // No radius was entered, so the place is shown with a 200-metre radius; the same value is
        // asserted as stored radius_m below.
        ScreenReader.waitForText(rule, "(31.230400, 121.473700) 半径 200 米")
        // Each line of the field becomes one WiFi name, so this text gives two, in the order
        // typed.
        ScreenReader.type(rule, "WiFi（每行一个）", "Store-5G\nStore-2G")
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "位置 1 个 · WiFi 2 个")

        // Reopened and saved as it stands, the rule keeps its place and its WiFi names.
        ScreenReader.click(rule, "门店班")
        ScreenReader.waitForText(rule, "Store-5G")
        ScreenReader.click(rule, "保存")
        // The editor's title disappearing shows the save finished and the dialog closed before the
        // stored rule is read.
        waitForGone(rule, "编辑打卡规则")
        ScreenReader.waitForText(rule, "位置 1 个 · WiFi 2 个")
        val saved = server.rows(server.admin.rules(org.id)).single()
        assertEquals(listOf("Store-5G", "Store-2G"), saved.objs("wifis").map { it.s("name") })
        val place = saved.objs("locations").single()
        assertEquals("总店", place.s("name"))
        // A tolerance of 1e-6 matches the six decimals the picker displays.
        assertEquals(31.2304, place.num("latitude"), 1e-6)
        assertEquals(121.4737, place.num("longitude"), 1e-6)
        assertEquals(200.0, place.num("radius_m"), 0.0)
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
