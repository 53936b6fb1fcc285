/*
 * Exercises the company admin's schedule screens (day board, schedule settings, shift plan, shift
 * templates and schedule rules) under Robolectric against a stub backend shared by the class. The
 * screen tests sign in under their own phone numbers, render one screen, drive it by visible text
 * and then read the stored result back through the backend's routes. The last two tests touch no
 * server: one gives the reminder and template cards plain state holders and reads them directly.
 * The other checks the date and shift arithmetic (week lists, shift spans, durations, shift names)
 * as pure functions.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.customer.addCustomer
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** The schedule routes of the company admin (日程表, 日程设置, 排班表, 班次模板, 排班规则), each as CompanyScreen calls it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScheduleScreensTest {
    /**
     * Order 0 makes ScreenHost the outer rule, set up before the compose rule and torn down after
     * it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A no-op back callback; none of these tests leaves its screen.
     */
    private val back = {}

    /**
     * Looks up the current org of the account with this phone; the `!!` fails the test at once if
     * either is missing.
     */
    private fun orgOf(phone: String): String = server.orgs.currentOrg(server.account(phone)!!)!!.id

    /**
     * Reads the org's schedule items for one date, given in the format `currentDate()` produces,
     * and fails on `!!` if the response lacks "items".
     */
    private fun dayItems(org: String, date: String, token: String): List<JsonObject> =
        server.send("GET", "api/schedule/orgs/$org/items?date=$date", token = token).jsonObject["items"]!!.jsonArray.map { it.jsonObject }

    /**
     * Returns a primitive field as its text, so numbers and booleans are compared as their literal
     * text, such as "true".
     */
    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    @Test
    fun dayBoardCreatesStartsCompletesPostponesAndCancels() {
        val token = server.signIn("13900001301")
        val org = orgOf("13900001301")
        rule.setContent { MaterialTheme { ScheduleDayBoardScreen(back) } }
        // The empty-day text shows the board has loaded before any click.
        ScreenReader.waitForText(rule, "当天没有日程")

        ScreenReader.click(rule, "新建日程")
        ScreenReader.type(rule, "主题", "面部护理")
        ScreenReader.type(rule, "新客户姓名（选填）", "王女士")
        ScreenReader.click(rule, "选择参与人")
        ScreenReader.click(rule, "用户1301")
        ScreenReader.click(rule, "确定")
        ScreenReader.click(rule, "+ 添加提醒")
        ScreenReader.click(rule, "提前1天")
        ScreenReader.click(rule, "创建")
        // Waits until the backend holds the item, because the create call may still be under way
        // when the click returns.
        waitFor(rule) { dayItems(org, currentDate(), token).isNotEmpty() }
        waitForGone(rule, "新客户姓名（选填）")
        val created = dayItems(org, currentDate(), token).single()
        assertEquals("王女士", created["new_customer_snapshot"]!!.jsonObject.text("name"))
        // The item spans 3600 seconds, one hour, although no start or end time was entered in the
        // form.
        assertEquals(3600.0, created.text("end_at").toDouble() - created.text("start_at").toDouble(), 0.0)
        assertEquals("用户1301", created["participants"]!!.jsonArray.single().jsonObject.text("staff_name"))
        // the settings' 30 minutes, then the day added from the menu
        assertEquals(listOf(30, 1440), created["reminders"]!!.jsonArray.map { it.jsonObject["minutes"]!!.jsonPrimitive.int })
        ScreenReader.waitForText(rule, "我")

        // start, then complete, from the schedule's card
        ScreenReader.click(rule, "面部护理")
        // 开始 on the card moves the item to status "in_progress", and the card then reads 进行中.
        ScreenReader.click(rule, "开始")
        waitFor(rule) { dayItems(org, currentDate(), token).single().text("status") == "in_progress" }
        ScreenReader.waitForText(rule, "进行中")
        ScreenReader.click(rule, "面部护理")
        ScreenReader.click(rule, "完成")
        waitFor(rule) { dayItems(org, currentDate(), token).single().text("status") == "completed" }

        // a second one is postponed to tomorrow, then cancelled there
        ScreenReader.click(rule, "新建日程")
        ScreenReader.type(rule, "主题", "复诊")
        // This second item is created with nothing but its title.
        ScreenReader.click(rule, "创建")
        waitForGone(rule, "新客户姓名（选填）")
        ScreenReader.waitForText(rule, "复诊")
        ScreenReader.click(rule, "复诊")
        ScreenReader.click(rule, "延期")
        ScreenReader.type(rule, "延期原因", "顾客有事")
        ScreenReader.click(rule, "保存")
        // Once postponed, the item leaves today's board; it is then found on the next day with its
        // reason.
        waitForGone(rule, "复诊")
        // The next day's date is taken from `shiftDate(currentDate(), 1)`, the same date the board
        // should move to when 后一天 is clicked.
        val tomorrow = shiftDate(currentDate(), 1)
        assertEquals("顾客有事", dayItems(org, tomorrow, token).single().text("postpone_reason"))
        ScreenReader.click(rule, "后一天 ›")
        ScreenReader.waitForText(rule, "复诊")
        ScreenReader.click(rule, "复诊")
        ScreenReader.click(rule, "取消日程")
        // The second 取消日程 confirms the cancellation the first one asked for.
        ScreenReader.click(rule, "取消日程")
        waitFor(rule) { dayItems(org, tomorrow, token).single().text("status") == "cancelled" }

        // an open-ended task of the day
        ScreenReader.click(rule, "不定时任务 · 0")
        ScreenReader.click(rule, "新建不定时")
        ScreenReader.type(rule, "主题", "回访名单整理")
        ScreenReader.click(rule, "创建")
        ScreenReader.waitForText(rule, "不定时任务 · 1")
        // The task is looked up on the next day because the board is still showing that day after
        // 后一天 ›.
        assertTrue(dayItems(org, tomorrow, token).any { it.text("title") == "回访名单整理" && it.text("is_open_ended") == "true" })
    }

    @Test
    fun anExistingCustomerIsPickedForASchedule() {
        val token = server.signIn("13900001311")
        val org = orgOf("13900001311")
        // The customer exists in the backend before the screen opens, so the search below can find
        // it.
        val customerId = server.addCustomer(token, org, "王先生", "13700001311")
        rule.setContent { MaterialTheme { ScheduleDayBoardScreen(back) } }
        ScreenReader.waitForText(rule, "当天没有日程")

        ScreenReader.click(rule, "新建日程")
        ScreenReader.type(rule, "主题", "到店体验")
        ScreenReader.click(rule, "选择已有客户")
        ScreenReader.type(rule, "姓名 / 手机号", "王")
        ScreenReader.click(rule, "搜索")
        // Waiting for the phone number shows the search results have arrived before the name is
        // clicked.
        ScreenReader.waitForText(rule, "13700001311")
        ScreenReader.click(rule, "王先生")
        ScreenReader.click(rule, "创建")
        waitFor(rule) { dayItems(org, currentDate(), token).isNotEmpty() }
        // The item must be tied to the existing customer's id.
        assertEquals(customerId, dayItems(org, currentDate(), token).single().text("customer_id"))
    }

    @Test
    fun settingsSaveDurationRemindersTemplateAndBreaks() {
        val token = server.signIn("13900001401")
        val org = orgOf("13900001401")
        rule.setContent { MaterialTheme { ScheduleSettingsScreen(back) } }
        // 默认时长 shows the settings have loaded before anything is changed.
        ScreenReader.waitForText(rule, "默认时长")
        // the built-in template is previewed with the sample customer
        ScreenReader.waitForText(rule, "陈女士您好，您预约的光子嫩肤将于2026-10-18（周日）14:00开始，还有1天")

        // Choosing 1小时30分钟 sets a default duration of 90 minutes, asserted below.
        ScreenReader.click(rule, "1小时30分钟")
        ScreenReader.click(rule, "10分钟")
        // A custom offset of 3 in 小时 adds 180 minutes, so with 10分钟 and the existing 30 the saved
        // list reads 10, 30, 180.
        ScreenReader.type(rule, "自定义提前", "3")
        ScreenReader.click(rule, "小时")
        ScreenReader.click(rule, "+ 添加")
        // The variable chip is inserted into the blank template, so the saved template is exactly
        // "{顾客姓名}".
        ScreenReader.click(rule, "{顾客姓名}")
        ScreenReader.waitForText(rule, "效果示例（顾客：陈女士）")
        // a lunch break is added and taken out again, then a break of its own times added
        ScreenReader.click(rule, "+ 午休休息")
        ScreenReader.click(rule, "确定")
        // Removes the lunch break just added, which leaves the empty-list text.
        ScreenReader.click(rule, "删除")
        ScreenReader.waitForText(rule, "暂无休息时段")
        ScreenReader.click(rule, "+ 添加休息时段")
        ScreenReader.type(rule, "开始 *", "15:00")
        ScreenReader.type(rule, "结束 *", "15:30")
        ScreenReader.type(rule, "名称", "茶歇")
        ScreenReader.click(rule, "确定")
        ScreenReader.click(rule, "保存")
        // 已保存 confirms the save has finished before the backend is read.
        ScreenReader.waitForText(rule, "已保存")

        val saved = server.send("GET", "api/schedule/orgs/$org/settings", token = token).jsonObject
        assertEquals(90, saved["default_duration_min"]!!.jsonPrimitive.int)
        // The offsets come back in ascending order.
        assertEquals(listOf(10, 30, 180), saved["remind_offsets"]!!.jsonArray.map { it.jsonPrimitive.int })
        assertEquals("{顾客姓名}", saved.text("customer_remind_template"))
        val period = saved["breaks"]!!.jsonArray.single().jsonObject
        assertEquals(listOf("15:00", "15:30", "茶歇"), listOf(period.text("start"), period.text("end"), period.text("name")))
    }

    @Test
    fun shiftPlanAddsFromTemplateAndCustomTimeEditsAndDeletes() {
        // The nickname 小周 is how this staff member appears in the plan and in the picker.
        val token = server.signIn("13900001501", nickname = "小周")
        val org = orgOf("13900001501")
        // The template is created through the API, so the form can offer it as 早班（09:00-17:00）.
        server.send("POST", "api/staff/orgs/$org/shift-templates", """{"name":"早班","start_time":"09:00","end_time":"17:00","color":"#F59E0B"}""", token)
        // The query below covers Monday to Sunday of the current week, which holds today's shift.
        val week = weekDates(currentDate())
        rule.setContent { MaterialTheme { ShiftPlanScreen(back) } }
        ScreenReader.waitForText(rule, "小周")

        ScreenReader.click(rule, "新增排班")
        ScreenReader.click(rule, "小周")
        ScreenReader.click(rule, "早班（09:00-17:00）")
        ScreenReader.waitForText(rule, "09:00-17:00")
        fun shifts() = server.send("GET", "api/staff/orgs/$org/shifts?date_from=${week.first()}&date_to=${week.last()}", token = token)
            .jsonObject["items"]!!.jsonArray.map { it.jsonObject }
        // The shift starts at 09:00 on the current date, in epoch seconds as `epochSecondsAt`
        // computes them.
        assertEquals(epochSecondsAt(currentDate(), "09:00"), shifts().single().text("start_at").toLong())

        // edit its time, then delete it
        ScreenReader.click(rule, "09:00-17:00")
        // Saving without changes still reports 已调整.
        ScreenReader.click(rule, "保存")
        ScreenReader.waitForText(rule, "已调整")
        ScreenReader.click(rule, "09:00-17:00")
        // This 删除 needs no confirmation click; the backend is polled until the shift is gone.
        ScreenReader.click(rule, "删除")
        waitFor(rule) { shifts().isEmpty() }

        // a custom time that ends after midnight ends on the next day
        ScreenReader.click(rule, "新增排班")
        ScreenReader.click(rule, "小周")
        ScreenReader.click(rule, "自定义时间…")
        // `retype` is used for the times because the form already holds values in those fields.
        app.account.retype(rule, "开始时间 *", "22:00")
        app.account.retype(rule, "结束时间 *", "06:00")
        ScreenReader.type(rule, "班次名称", "夜班")
        ScreenReader.click(rule, "保存")
        waitFor(rule) { shifts().size == 1 }
        val night = shifts().single()
        // The shift runs from 22:00 to 06:00 the next day: 2 hours before midnight plus 6 after, 8
        // × 3600 seconds.
        assertEquals(8 * 3600L, night.text("end_at").toLong() - night.text("start_at").toLong())
    }

    @Test
    fun shiftTemplatesAreCreatedEditedAndSwitchedOff() {
        val token = server.signIn("13900001601")
        val org = orgOf("13900001601")
        rule.setContent { MaterialTheme { ShiftTemplateScreen(back) } }
        // The empty-list text shows the screen has loaded.
        ScreenReader.waitForText(rule, "还没有班次模板")
        ScreenReader.click(rule, "新建班次")
        ScreenReader.type(rule, "班次名称 *", "晚班")
        app.account.retype(rule, "开始时间 *", "18:00")
        app.account.retype(rule, "结束时间 *", "23:30")
        ScreenReader.click(rule, "保存")
        // The 颜色 field going away shows the form has closed after saving.
        waitForGone(rule, "颜色")
        ScreenReader.waitForText(rule, "共 1 个班次模板")
        // 18:00 to 23:30 is shown as 5小时30分钟.
        ScreenReader.waitForText(rule, "5小时30分钟")

        ScreenReader.click(rule, "晚班")
        app.account.retype(rule, "班次名称 *", "晚班B")
        ScreenReader.click(rule, "保存")
        // The 编辑班次 title going away shows the edit form has closed.
        waitForGone(rule, "编辑班次")
        ScreenReader.waitForText(rule, "晚班B")
        ScreenReader.click(rule, "晚班B")
        ScreenReader.click(rule, "停用")
        // Switched off, the template reads 已停用 on screen and "disabled" in the backend.
        ScreenReader.waitForText(rule, "已停用")
        val template = server.send("GET", "api/staff/orgs/$org/shift-templates", token = token).jsonObject["items"]!!.jsonArray.single().jsonObject
        // The renamed template keeps its 18:00 start through the rename and the switch-off.
        assertEquals(listOf("晚班B", "18:00", "disabled"), listOf(template.text("name"), template.text("start_time"), template.text("status")))
    }

    @Test
    fun scheduleRulesAreCreatedAndDeleted() {
        val token = server.signIn("13900001701")
        val org = orgOf("13900001701")
        rule.setContent { MaterialTheme { ScheduleRuleScreen(back) } }
        ScreenReader.waitForText(rule, "还没有排班规则")
        ScreenReader.click(rule, "新建规则")
        ScreenReader.type(rule, "规则名称 *", "每周至少休息一天")
        ScreenReader.type(rule, "规则说明", "连续上班不超过 6 天")
        ScreenReader.click(rule, "保存")
        // The 规则说明 field going away shows the form has closed.
        waitForGone(rule, "规则说明")
        ScreenReader.waitForText(rule, "连续上班不超过 6 天")
        fun rules() = server.send("GET", "api/staff/orgs/$org/schedule-rules", token = token).jsonObject["items"]!!.jsonArray
        assertEquals("每周至少休息一天", rules().single().jsonObject.text("name"))
        ScreenReader.click(rule, "删除")
        // The first 删除 is on the rule's row and the second confirms it.
        ScreenReader.click(rule, "删除")
        waitFor(rule) { rules().isEmpty() }
    }

    @Test
    fun reminderOffsetsStayWithinThirtyDaysAndThePreviewFillsTheVariables() {
        // The cards take these state holders from outside, so the test reads their values straight
        // after each click without any backend.
        val offsets = mutableStateOf(listOf(30))
        val amount = mutableStateOf("")
        val unit = mutableStateOf(1)
        val template = mutableStateOf("")
        val builtIn = mutableStateOf("{顾客姓名}，{日期}{星期}见，{未知}")
        rule.setContent {
            MaterialTheme {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // Both cards render into the scrolling Column's scope; the template card's
                    // result is a function called with that scope.
                    ReminderIntervalCardContent(offsets, amount, unit).renderCard(this)
                    TemplateVariableCard(template, builtIn)(this)
                }
            }
        }
        // 31 days is past the limit: nothing is added and the amount stays for correcting
        ScreenReader.type(rule, "自定义提前", "31")
        ScreenReader.click(rule, "天")
        ScreenReader.click(rule, "+ 添加")
        assertEquals(listOf(30), offsets.value)
        assertEquals("31", amount.value)
        // a count whose minutes pass an Int's range is refused as well
        app.account.retype(rule, "自定义提前", "2000000")
        ScreenReader.click(rule, "+ 添加")
        assertEquals(listOf(30), offsets.value)
        // 30 days is the limit; an offset already chosen is not added twice
        app.account.retype(rule, "自定义提前", "30")
        ScreenReader.click(rule, "+ 添加")
        // 30 days is 30 × 1440 = 43,200 minutes. It is appended after the existing 30, and the
        // amount field is cleared after this add.
        assertEquals(listOf(30, 43_200), offsets.value)
        assertEquals("", amount.value)
        ScreenReader.type(rule, "自定义提前", "30")
        ScreenReader.click(rule, "分钟")
        // 30 in 分钟 equals the 30 already chosen, so the list stays the same.
        ScreenReader.click(rule, "+ 添加")
        assertEquals(listOf(30, 43_200), offsets.value)
        // a chip takes its offset out and puts it back
        ScreenReader.click(rule, "30分钟")
        assertEquals(listOf(43_200), offsets.value)
        // `formatIntKey` turns minutes into text: 0 reads 开始时提醒, 90 reads 1小时30分钟, and 43,200
        // reads 30天.
        assertEquals("开始时提醒", ScheduleScreens.formatIntKey(0))
        assertEquals("提前1小时30分钟", ScheduleScreens.formatIntKey(90))
        assertEquals("提前30天", ScheduleScreens.formatIntKey(43_200))

        // a blank template previews the built-in one; variables get the samples, unknown braces stay
        ScreenReader.waitForText(rule, "陈女士，2026-10-18周日见，{未知}")
        // Each variable chip is appended at the end of the template, so two clicks give
        // "{日程主题}{距开始}".
        ScreenReader.click(rule, "{日程主题}")
        ScreenReader.click(rule, "{距开始}")
        assertEquals("{日程主题}{距开始}", template.value)
        ScreenReader.waitForText(rule, "光子嫩肤还有1天")
        ScreenReader.click(rule, "恢复内置示例")
        // 恢复内置示例 copies the built-in text into the template.
        assertEquals(builtIn.value, template.value)
    }

    @Test
    fun weekGridDatesRunMondayToSundayAcrossMonthAndYearEnds() {
        // The week holding the first of January runs from a Monday of the old year to the Sunday
        // after, crossing the year end.
        assertEquals((30..31).map { "2024-12-$it" } + (1..5).map { "2025-01-0$it" }, weekDates("2025-01-01"))
        // Any two days of the same week give the same Monday-to-Sunday list.
        assertEquals(weekDates("2024-12-30"), weekDates("2025-01-05"))
        // Offset -1 gives the previous week, whose Monday is seven days before this week's.
        assertEquals("2024-12-23", weekDates("2025-01-01", -1).first())
        assertEquals("2025-02-02", weekDates("2025-01-31", 0).last())
        assertEquals(listOf("周一", "周日"), listOf(weekdayName("2024-12-30"), weekdayName("2025-01-05")))
        // a shift ending at or before its start ends the next day
        val day = toEpochSeconds("2025-01-01")
        // A 09:00–17:00 shift spans day + 32,400 to day + 61,200 seconds.
        assertEquals(day + 9 * 3600 to day + 17 * 3600, shiftSpan("2025-01-01", "09:00", "17:00"))
        // 06:00 is not after 22:00, so the end is 30 hours after midnight of the day: 06:00 the
        // next day.
        assertEquals(day + 22 * 3600 to day + 30 * 3600, shiftSpan("2025-01-01", "22:00", "06:00"))
        // Equal start and end times count as a whole day, 1440 minutes.
        assertEquals(24 * 60, ScheduleScreens.compareStrings("08:00", "08:00"))
        // 22:00 to 06:30 wraps past midnight and gives 510 minutes, 8小时30分钟.
        assertEquals("8小时30分钟", ScheduleScreens.compareStrings("22:00", "06:30").formatDuration())
        // Each start time maps to a shift name through the `first` of its key-value pair; the four
        // times give the four names in order.
        assertEquals(listOf("早班", "中班", "晚班", "夜班"), listOf("06:00", "13:00", "18:00", "23:00").map {
            ScheduleScreens.secondsBetween("2025-01-01", it).toKeyValue().first
        })
    }

    /**
     * The backend is started once for the class and shut down after it; `server` is `lateinit`
     * until `start` runs.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
