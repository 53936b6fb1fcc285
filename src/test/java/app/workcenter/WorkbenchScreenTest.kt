/*
 * Renders WorkbenchScreen on a tall 360×2000 dp screen against a stub backend that is shared by
 * the class. The test dispatches two of its own tasks, completes one from the task detail and
 * returns with a back press. It then checks the KPI figures and the month switcher. The routes the
 * menu reports through onOpenRoute are collected into a list and compared at the end.
 */
package app.workcenter

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.schedule.currentMonth
import app.schedule.orgOf
import app.signIn
import app.startBackend
import app.workcenter.ui.WorkbenchScreen
import app.workcenter.ui.monthLabel
import app.workcenter.ui.shiftMonth
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** 工作中心 (routes tab/work and work), rendered with the call WorkRoute and WorkMenuRoute make. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp")
class WorkbenchScreenTest {
    /**
     * Order 0 makes ScreenHost the outer rule around the compose rule.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun workbenchShowsMyTasksCompletesOneAndOpensTheMenu() {
        val token = server.signIn("13900142001", nickname = "店长")
        val org = server.orgOf("13900142001").id
        val me = server.account("13900142001")!!.userId
        // One task is due in 48 hours; the second keeps dueHours 0, so it has no deadline and the
        // banner counts one undated task.
        val shelf = server.dispatch(org, token, me, "整理货架", dueHours = 48)
        server.dispatch(org, token, me, "盘点库存")
        val opened = mutableListOf<String>()
        // onBack is null, and each menu route is appended to opened.
        rule.setContent { MaterialTheme { WorkbenchScreen(onBack = null, onOpenRoute = { opened += it }) } }
        ScreenReader.waitForText(rule, "这里是你的工作台，看看今天的安排")
        ScreenReader.waitForText(rule, "还有 1 件待办未设截止日期，请尽快补填")

        ScreenReader.click(rule, "待办")
        ScreenReader.waitForText(rule, "整理货架")
        ScreenReader.waitForText(rule, "盘点库存")
        ScreenReader.click(rule, "整理货架")
        // Once the deadline row is present, the task detail has loaded, and only then is the task
        // marked done.
        scrollUntil(rule, "截止时间")
        ScreenReader.click(rule, "标记完成")
        waitFor(rule) { server.centerTask(org, token, shelf).text("status") == "completed" }
        ScreenReader.waitForText(rule, "已标记完成")

        // back on the workbench the task counts as done today and this week
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // The back press closes the detail; the KPI label shows the workbench is visible again.
        ScreenReader.waitForText(rule, "今日完成")
        ScreenReader.click(rule, "已完成")
        ScreenReader.waitForText(rule, "整理货架")
        // With one of the two tasks done, the figures must include 1 done today and a 50%
        // completion rate.
        waitFor(rule) { ScreenReader.texts(rule).containsAll(listOf("1", "50%")) }

        ScreenReader.click(rule, "下月 ›")
        // The expected header is built with the screen's own monthLabel and shiftMonth helpers,
        // one month after the current one.
        ScreenReader.waitForText(rule, monthLabel(shiftMonth(currentMonth(), 1)))
        ScreenReader.click(rule, "我的任务")
        ScreenReader.click(rule, "考勤打卡")
        // Only these two entries report routes; the commission entry is checked by the content it
        // shows.
        assertEquals(listOf("work/tasks", "work/attendance"), opened)
        ScreenReader.click(rule, "我的提成")
        ScreenReader.waitForText(rule, "提成合计")
    }

    /**
     * The StubServer starts once before the class and shuts down after it.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
