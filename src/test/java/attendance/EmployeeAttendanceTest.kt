/*
 * Drives AttendanceScreen against a stub backend shared by the class. Each test signs in its own
 * phone number and seeds a clock rule through clockRule, allDayRule or placeRule. It places the
 * device and its WiFi with the Robolectric shadows and opens the screen through open(). Results
 * are read both from the screen's texts and from the admin's records and make-up stores, so each
 * punch is checked on both sides. The permission flow is simulated by permissionAnswer, a result
 * registry that answers every request at once without showing the system dialog.
 */
package attendance

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.schedule.admin
import app.schedule.orgOf
import app.schedule.rows
import app.schedule.seed
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.AdminData
import stub.AdminData.Companion.num
import stub.AdminData.Companion.s
import stub.OrgRoutes
import stub.StubServer
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/** 考勤打卡 (attendance.AttendanceScreen, route work/attendance): punching, the timeline, make-ups and the stats. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmployeeAttendanceTest {
    /**
     * Order 0 makes ScreenHost the outer rule around the compose rule.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * With answer null the screen uses the activity's own result registry; otherwise permission
     * requests are answered with answer.
     */
    private fun open(answer: Boolean? = null) {
        rule.setContent {
            MaterialTheme {
                if (answer == null) {
                    AttendanceScreen(onBack = {})
                } else {
                    CompositionLocalProvider(LocalActivityResultRegistryOwner provides permissionAnswer(answer)) {
                        AttendanceScreen(onBack = {})
                    }
                }
            }
        }
        // Waiting for the greeting makes sure the first load has finished before a test acts.
        ScreenReader.waitForText(rule, "你好，")
    }

    /**
     * The attendance records the admin store holds for the org, one per punched period.
     */
    private fun records(org: OrgRoutes.Org) = server.rows(server.admin.records(org.id))

    /**
     * The same shop coordinates as the rules test, with a 200 m range in placeRule.
     */
    private val shop = 31.2304 to 121.4737

    /**
     * A free rule with one place and the given out_of_range policy: deny, normal or abnormal.
     */
    private fun placeRule(org: OrgRoutes.Org, policy: String) = server.clockRule(
        org, "out_of_range" to policy,
        "locations" to listOf(mapOf("name" to "总店", "latitude" to shop.first, "longitude" to shop.second, "radius_m" to 200)),
    )

    // ─── A1: open and load ────────────────────────────────────────────────────────────────────

    @Test
    fun theScreenLoadsTheRuleTheDayAndTheGreeting() {
        server.signIn("13917100001", nickname = "小王")
        server.clockRule(server.orgOf("13917100001"), "name" to "早班规则")
        open()

        ScreenReader.waitForText(rule, "早班规则")
        val texts = ScreenReader.texts(rule)
        assertTrue("你好，小王" in texts)
        // The date is formatted in the Shanghai zone, the zone the tests take as the app's.
        assertTrue(today().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) in texts)
        assertTrue("上班打卡" in texts)
        // Without places or WiFi, the rule does not restrict where the user can punch.
        assertTrue("当前规则未限制打卡位置" in texts)
    }

    @Test
    fun withoutAnOrgTheLoadFailsWithRetryAndBack() {
        // Without an org the load fails; setContent is called directly because open() would wait
        // for a greeting that never appears.
        server.signIn("13917100011", orgName = null)
        rule.setContent { MaterialTheme { AttendanceScreen(onBack = {}) } }

        ScreenReader.waitForText(rule, "您尚未加入任何企业")
        assertTrue(ScreenReader.texts(rule).containsAll(listOf("重试", "返回")))
    }

    // ─── A2-A4: punching with the place check, locating, the permission ───────────────────────

    @Test
    fun inRangeAPunchClocksInAndTheNextClocksOut() {
        server.signIn("13917100021")
        val org = server.orgOf("13917100021")
        placeRule(org, "deny")
        // 0.0005 degrees of latitude is about 56 m north of the shop (0.0005 × 111195), well
        // inside the 200 m range.
        placeDevice(shop.first + 0.0005, shop.second)
        open()

        ScreenReader.waitForText(rule, "已进入打卡范围：总店")
        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "上班打卡成功")
        val record = records(org).single()
        assertTrue(record.num("clock_in_at") > 0)
        // A punch inside the range carries an empty env_flag.
        assertEquals("", record.s("env_flag"))

        ScreenReader.waitForText(rule, "下班打卡")
        ScreenReader.click(rule, "下班打卡")
        ScreenReader.waitForText(rule, "下班打卡成功")
        // The comparison is >=, so both punches may fall within the same second.
        assertTrue(records(org).single().num("clock_out_at") >= record.num("clock_in_at"))
    }

    @Test
    fun outOfRangeUnderADenyingRuleNoPunchIsSent() {
        server.signIn("13917100031")
        val org = server.orgOf("13917100031")
        placeRule(org, "deny")
        // This point is more than ten kilometres from the shop, far outside its range.
        placeDevice(31.30, 121.60)
        open()

        ScreenReader.waitForText(rule, "不在打卡范围内")
        assertTrue(ScreenReader.texts(rule).any { it.contains("按规则禁止在范围外打卡") })
        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "不在打卡范围内，按规则禁止在范围外打卡")
        // Under deny the punch is stopped on the device, so the backend holds no record.
        assertTrue(records(org).isEmpty())
    }

    @Test
    fun outOfRangeUnderAnAbnormalRuleThePunchIsMarked() {
        server.signIn("13917100041")
        val org = server.orgOf("13917100041")
        placeRule(org, "abnormal")
        placeDevice(31.30, 121.60)
        open()

        // Under abnormal the place check already shows field work before any punch.
        ScreenReader.waitForText(rule, "外勤")
        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "上班打卡成功（地点异常）")
        assertEquals("abnormal", records(org).single().s("env_flag"))
        // The day's clock-in carries the tag.
        waitFor(rule) { "地点异常" in ScreenReader.texts(rule) }
    }

    @Test
    fun aWhitelistedWifiLetsThePunchThrough() {
        server.signIn("13917100051")
        val org = server.orgOf("13917100051")
        // The WiFi whitelist alone lets the punch through even though the device is far away and
        // the policy is deny.
        server.clockRule(org, "out_of_range" to "deny", "wifis" to listOf(mapOf("name" to "Store-5G")))
        placeDevice(31.30, 121.60)
        connectWifi("Store-5G")
        open()

        ScreenReader.waitForText(rule, "已连接打卡 WiFi：Store-5G")
        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "上班打卡成功")
        assertEquals("Store-5G", records(org).single().s("wifi_ssid"))
    }

    @Test
    fun relocatingChecksTheNewPosition() {
        server.signIn("13917100061")
        val org = server.orgOf("13917100061")
        placeRule(org, "normal")
        placeDevice(shop.first, shop.second)
        open()
        ScreenReader.waitForText(rule, "已进入打卡范围：总店")

        // The device is moved first; the new position is only read when 重新定位 is pressed.
        placeDevice(31.30, 121.60)
        ScreenReader.click(rule, "重新定位")
        ScreenReader.waitForText(rule, "不在打卡范围内")
        assertTrue(ScreenReader.texts(rule).any { it.contains("范围外打卡将视为外勤（正常）") })
    }

    @Test
    fun aPunchWaitsForThePermissionAndGoesOnOnceGranted() {
        server.signIn("13917100071")
        val org = server.orgOf("13917100071")
        placeRule(org, "deny")
        // The fix is placed but not granted; open(answer = true) grants the permission when the
        // punch asks for it, and the punch then goes ahead.
        placeDevice(shop.first, shop.second, grant = false)
        open(answer = true)

        ScreenReader.waitForText(rule, "尚未定位，点击获取当前位置")
        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "上班打卡成功")
        assertEquals(1, records(org).size)
    }

    @Test
    fun aDeniedPermissionLeadsToTheAppSettings() {
        server.signIn("13917100081")
        val org = server.orgOf("13917100081")
        placeRule(org, "deny")
        // No fix is placed, and the permission request is answered with a refusal.
        open(answer = false)

        ScreenReader.waitForText(rule, "尚未定位，点击获取当前位置")
        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "未获得定位权限")
        assertTrue(records(org).isEmpty())
        ScreenReader.click(rule, "去设置")

        // The settings button must start the app's details page in a new task, with the app's
        // package in the URI.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.fromParts("package", rule.activity.packageName, null), intent.data)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    // ─── A5: today's timeline ─────────────────────────────────────────────────────────────────

    @Test
    fun theTimelineShowsTheMissedClockInWhichIsPunchedFromIt() {
        server.signIn("13917100091")
        val org = server.orgOf("13917100091")
        // One period from 00:00 to 23:59 with 1440 minutes of grace, so a clock-in is due and
        // never late.
        server.allDayRule(org)
        open()

        ScreenReader.waitForText(rule, "应上班 00:00")
        val texts = ScreenReader.texts(rule)
        assertTrue(texts.containsAll(listOf("应下班 23:59", "缺卡")))
        // The timeline's button punches the missed period, which is saved as period 0.
        ScreenReader.click(rule, "更新打卡")

        ScreenReader.waitForText(rule, "已打卡")
        assertEquals(0, records(org).single().num("period_idx").toInt())
        waitForGone(rule, "缺卡")
    }

    @Test
    fun lateAndEarlyAreCountedFromTheRulesTimesInTheAppsZone() {
        val token = server.signIn("13917100151")
        val org = server.orgOf("13917100151")
        // With all graces at 0, any minute after midnight counts as late.
        server.allDayRule(org, "late_grace_min" to 0, "early_grace_min" to 0, "absent_late_min" to 0)
        open()
        ScreenReader.waitForText(rule, "应上班 00:00")
        // Midnight in Shanghai as epoch seconds, the base for the expected lateness.
        val midnight = today().atStartOfDay(shanghai).toEpochSecond()

        ScreenReader.click(rule, "上班打卡")
        ScreenReader.waitForText(rule, "上班打卡成功")
        // Lateness is whole minutes since 00:00, truncated: a clock-in at 09:05:30 gives 545; in
        // the first minute it is 0 and no suffix is shown.
        val late = ((records(org).single().num("clock_in_at") - midnight) / 60).toInt()
        assertTrue(ScreenReader.texts(rule).contains("上班打卡成功" + if (late > 0) "，迟到 $late 分钟" else ""))
        // the admin's 每日 counts the same lateness for the punch
        val daily = server.send("GET", "api/staff/orgs/${org.id}/attendance/daily?date=${today()}", token = token)
        // The admin's daily report must show the same lateness text for this record.
        assertEquals(if (late > 0) "迟到 $late 分钟" else "", daily.jsonObject["items"]!!.jsonArray.single().jsonObject.s("detail"))

        ScreenReader.waitForText(rule, "下班打卡")
        ScreenReader.click(rule, "下班打卡")
        ScreenReader.waitForText(rule, "下班打卡成功")
        // Leaving early is counted back from 23:59 in whole minutes; a clock-out within the last
        // minute shows no suffix.
        val early = ((midnight + (23 * 60 + 59) * 60 - records(org).single().num("clock_out_at")) / 60).toInt()
        assertTrue(ScreenReader.texts(rule).contains("下班打卡成功" + if (early > 0) "，早退 $early 分钟" else ""))
    }

    @Test
    fun onADayOffThereIsNothingToPunch() {
        server.signIn("13917100101")
        val org = server.orgOf("13917100101")
        // work_days uses 1 for Monday through 7 for Sunday, so leaving out today's value makes
        // today a day off.
        server.allDayRule(org, "work_days" to (1..7).filter { it != today().dayOfWeek.value })
        open()

        ScreenReader.waitForText(rule, "今天是休息日，无需打卡")
    }

    /** A clock-in of [phone]'s a minute ago that the backend found late, still without a clock-out. */
    private fun lateToday(org: OrgRoutes.Org, phone: String) = server.seed(
        server.admin.records(org.id), "attendance_id", "staff_user_id" to server.account(phone)!!.userId,
        "clock_in_at" to AdminData.nowSec() - 60, "clock_out_at" to 0.0, "status" to "late", "in_status" to "late", "period_idx" to 0,
    )

    // ─── A6-A7: make-ups ──────────────────────────────────────────────────────────────────────

    private fun submitMakeup(reason: String) {
        // Waits for the form, submits a reason, then waits for the success message and for the
        // form to close, so the next make-up starts from a closed form.
        ScreenReader.waitForText(rule, "补卡原因")
        ScreenReader.type(rule, "补卡原因 *", reason)
        ScreenReader.click(rule, "提交")
        ScreenReader.waitForText(rule, "补卡申请已提交，等待管理员审批")
        waitForGone(rule, "补卡原因")
    }

    @Test
    fun aMakeupIsFiledFromEachOfTheThreeTabs() {
        server.signIn("13917100111")
        val org = server.orgOf("13917100111")
        // Make-ups are enabled for all three types, so every tab offers one.
        server.allDayRule(org, "makeup_enabled" to true, "makeup_types" to listOf("absent", "late", "early"))
        lateToday(org, "13917100111")
        open()

        // The punch tab's late clock-in.
        ScreenReader.waitForText(rule, "迟到")
        ScreenReader.click(rule, "补卡")
        ScreenReader.waitForText(rule, "申请补卡")
        // The form opened from the late clock-in is filled in with the clock-in card, the late
        // type, today's date and the period start.
        assertTrue(ScreenReader.texts(rule).containsAll(listOf("上班卡", "迟到", today().toString(), "00:00")))
        submitMakeup("堵车")
        ScreenReader.waitForText(rule, "待审批")

        // The apply tab's button.
        ScreenReader.click(rule, "申请补卡")
        submitMakeup("忘记打卡")

        // The stats tab's day: the clock-in was late.
        ScreenReader.click(rule, "统计")
        ScreenReader.waitForText(rule, "处理异常")
        ScreenReader.click(rule, "处理异常")
        submitMakeup("设备故障")

        // Sorting by created_at puts the requests in the order they were filed.
        val filed = server.rows(server.admin.makeups(org.id)).sortedBy { it.num("created_at") }
        assertEquals(listOf("堵车", "忘记打卡", "设备故障"), filed.map { it.s("reason") })
        filed.forEach {
            assertEquals(today().toString(), it.s("work_date"))
            assertEquals("in", it.s("kind"))
            assertEquals("pending", it.s("status"))
        }
        assertEquals("late", filed.first().s("makeup_type"))
        // The late make-up targets the rule's 00:00 start, which is midnight today in Shanghai.
        assertEquals(today().atStartOfDay(shanghai).toEpochSecond().toDouble(), filed.first().num("target_at"), 0.0)
    }

    @Test
    fun aRuleWithoutMakeupsOffersNoneFromAnyTab() {
        server.signIn("13917100121")
        val org = server.orgOf("13917100121")
        // With make-ups disabled, each tab must refuse, and the backend must receive nothing.
        server.allDayRule(org, "makeup_enabled" to false)
        lateToday(org, "13917100121")
        open()

        ScreenReader.waitForText(rule, "迟到")
        ScreenReader.click(rule, "补卡")
        ScreenReader.waitForText(rule, "当前考勤规则未开启补卡")
        assertTrue(ScreenReader.texts(rule).none { it == "补卡原因 *" })

        ScreenReader.click(rule, "申请")
        ScreenReader.waitForText(rule, "补卡申请")
        val apply = rule.onAllNodes(hasText("申请补卡") and hasClickAction()).fetchSemanticsNodes().single()
        // The apply tab still shows its button, but it carries the Disabled semantics flag.
        assertTrue(SemanticsProperties.Disabled in apply.config)

        ScreenReader.click(rule, "统计")
        ScreenReader.click(rule, "处理异常")
        assertTrue(ScreenReader.texts(rule).none { it == "补卡原因 *" })
        assertTrue(server.rows(server.admin.makeups(org.id)).isEmpty())
    }

    @Test
    fun myRequestsShowTheReviewAndAPendingOneIsWithdrawn() {
        val token = server.signIn("13917100131")
        val org = server.orgOf("13917100131")
        // Both requests are for yesterday's clock-out and are filed directly through the API; the
        // second one is approved with a note before the screen opens.
        val day = today().minusDays(1).toString()
        fun file(reason: String) = server.send(
            "POST", "api/staff/orgs/${org.id}/attendance-makeups",
            """{"work_date":"$day","kind":"out","makeup_type":"absent","time":"18:00","reason":"$reason"}""", token,
        )
        file("漏打卡")
        val approved = file("外出办事")
        server.send("POST", "api/staff/orgs/${org.id}/attendance-makeups/${approved.jsonObject.s("makeup_id")}/approve", """{"note":"情况属实"}""", token)
        open()
        ScreenReader.click(rule, "申请")

        ScreenReader.waitForText(rule, "审批意见：情况属实")
        val texts = ScreenReader.texts(rule)
        assertTrue(texts.containsAll(listOf("$day 下班补卡", "已通过", "待审批", "原因：漏打卡")))
        // Only the first request is pending; after the withdrawal it must be cancelled while the
        // approved one keeps its status.
        ScreenReader.click(rule, "撤销申请")
        ScreenReader.waitForText(rule, "确认撤销这条补卡申请？")
        ScreenReader.click(rule, "撤销")

        ScreenReader.waitForText(rule, "已撤销")
        val statuses = server.rows(server.admin.makeups(org.id)).associate { it.s("reason") to it.s("status") }
        assertEquals(mapOf("漏打卡" to "cancelled", "外出办事" to "approved"), statuses)
    }

    // ─── A8: the stats tab ────────────────────────────────────────────────────────────────────

    @Test
    fun theStatsCountTheMonthAndTheWeekStripStartsOnSunday() {
        server.signIn("13917100141")
        val org = server.orgOf("13917100141")
        server.allDayRule(org)
        lateToday(org, "13917100141")
        open()
        ScreenReader.click(rule, "统计")
        ScreenReader.waitForText(rule, "个人统计")

        val day = today()
        assertTrue(ScreenReader.texts(rule).contains("${day.year}年${day.monthValue}月"))
        // Counters: one day attended, one late clock-in, both punches of every earlier day missed.
        fun counter(label: String): String = ScreenReader.texts(rule).let { it[it.indexOf(label) - 1] }
        waitFor(rule) { counter("迟到") == "1" }
        assertEquals("1", counter("出勤天数"))
        assertEquals("0", counter("早退"))
        // The rule dates from 40 days ago and covers every day, so each earlier day of the month
        // counts two missed punches; today's late clock-in does not count as missed.
        assertEquals((2 * (day.dayOfMonth - 1)).toString(), counter("缺卡"))

        // The week strip runs from Sunday to Saturday around today.
        val sunday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        // From 日 on, the strip alternates weekday names and day numbers, 14 texts for the seven
        // days.
        val strip = ScreenReader.texts(rule).let { t -> t.subList(t.indexOf("日"), t.indexOf("日") + 14) }
        assertEquals(listOf("日", "一", "二", "三", "四", "五", "六"), strip.filterIndexed { i, _ -> i % 2 == 0 })
        assertEquals((0L..6L).map { sunday.plusDays(it).dayOfMonth.toString() }, strip.filterIndexed { i, _ -> i % 2 == 1 })
        rule.onNodeWithContentDescription("上一周").performClick()
        // The previous-week button moves the strip's date line back seven days.
        ScreenReader.waitForText(rule, " · " + day.minusDays(7))

        // The contact-admin dialog closes with its acknowledge button.
        ScreenReader.click(rule, "联系管理员")
        ScreenReader.waitForText(rule, "知道了")
        ScreenReader.click(rule, "知道了")
        waitForGone(rule, "知道了")
    }

    /**
     * One StubServer is started before the class and shut down after it; every test's account
     * lives on it.
     */
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = startBackend() }

        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
