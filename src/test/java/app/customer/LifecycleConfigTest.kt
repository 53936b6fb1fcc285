/*
 * Drives the lifecycle configuration screen reached through CustomerModules: it switches the
 * lifecycle on, edits an action's time limit and a parameter, then resets all to defaults. Each UI
 * step is checked against the config the server returns from GET lifecycle/config. The helpers
 * config and action read that JSON, and the test signs in to its own org on the class's shared
 * StubServer.
 */
package app.customer

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import app.ScreenHost
import app.ScreenReader
import app.account.retype
import app.account.waitFor
import app.send
import app.signIn
import app.startBackend
import crm.CustomerModules
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.Dispatchers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** 全生命周期配置, reached from the company grid's customer modules (cm-lifecycle). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LifecycleConfigTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it is set up before the content exists and
     * torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    // the screens' coroutines resume on the main thread, as in the app (the rule's default resumes them where a reply arrives)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(Dispatchers.Main)

    private fun config(token: String, org: String): JsonObject =
        server.send("GET", "api/crm/orgs/$org/lifecycle/config", token = token).jsonObject

    /**
     * Finds the action with the given key and returns its cfg; single fails if no action or more
     * than one has that key.
     */
    private fun action(config: JsonObject, key: String): JsonObject =
        config["actions"]!!.jsonArray.map { it.jsonObject }.single { it.text("key") == key }["cfg"]!!.jsonObject

    @Test
    fun switchesOnEditsAnActionAndAParameterThenResets() {
        val token = server.signIn("13900001901")
        val org = server.orgOf(token)
        // The customer modules list exactly one route.
        assertEquals(listOf("cm-lifecycle"), CustomerModules.entries.map { it.route })
        // CompanyScreen's call for a route of the customer modules
        rule.setContent { MaterialTheme { CustomerModules.Screen("cm-lifecycle") {} } }
        see(rule, "客户全生命周期：未启动")
        // The first toggleable node on the screen is the lifecycle's on/off switch.
        rule.onAllNodes(isToggleable())[0].performClick()
        see(rule, "客户全生命周期：运行中")
        assertEquals("true", config(token, org).text("enabled"))

        scrollTo(rule, "首次跟进")
        ScreenReader.click(rule, "首次跟进")
        // Picking hours stores the limit in minutes: 1 hour becomes sla_min 60.
        ScreenReader.click(rule, "小时")
        ScreenReader.click(rule, "保存")
        see(rule, "完成时限：1 小时")
        assertEquals("60", action(config(token, org), "first_follow").text("sla_min"))

        scrollTo(rule, "沉睡判定")
        ScreenReader.click(rule, "沉睡判定")
        // Replaces the dormant-days field's value with 60; the asterisk is part of its label.
        retype(rule, "沉睡判定（天） *", "60")
        ScreenReader.click(rule, "保存")
        see(rule, "60 天")
        assertEquals("60", config(token, org)["params"]!!.jsonArray.map { it.jsonObject }.single { it.text("key") == "dormant_days" }.text("value"))

        ScreenReader.click(rule, "全部恢复默认")
        ScreenReader.click(rule, "确定")
        // The reset brings first_follow back to 1440 minutes, which the screen shows as 1 day.
        waitFor(rule) { action(config(token, org), "first_follow").text("sla_min") == "1440" }
        scrollTo(rule, "完成时限：1 天")
        // Resetting to defaults leaves the lifecycle switched on.
        assertEquals("true", config(token, org).text("enabled"))
    }

    /**
     * One stub backend serves all tests of the class: started once before the first and shut down
     * after the last.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
