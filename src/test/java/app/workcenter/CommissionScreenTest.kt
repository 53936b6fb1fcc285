/*
 * Seeds cashier orders with commission entries straight into the stub store, then checks the
 * commission screen's month total, rank, salary figure, rule filter and month switch. For the
 * signed-in user, SO1's ¥100 and SO2's ¥50 give ¥150.00. SO2's void entry, SO3 from last month and
 * the cancelled SO4 are all left out.
 */
package app.workcenter

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.schedule.admin
import app.schedule.colleague
import app.schedule.orgOf
import app.schedule.seed
import app.signIn
import app.startBackend
import app.workcenter.ui.CommissionScreen
import app.workcenter.ui.monthLabel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.AdminData
import stub.StubServer
import java.time.YearMonth

/** 我的提成, worked out from the cashier's settled orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class CommissionScreenTest {
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /** A settled order as the cashier keeps it, with its commission entries (staff, rule, amount). */
    private fun order(org: String, no: String, settledAt: Double, status: String, vararg entries: Map<String, Any?>) {
        server.seed(
            "cashier-orders/$org", "order_id",
            "order_no" to no, "customer_name" to "王女士", "status" to status, "settled_at" to settledAt,
            "commission" to mapOf("status" to "ok", "total_fen" to entries.sumOf { (it["amount_fen"] as Number).toDouble() }, "entries" to entries.toList()),
        )
    }

    /**
     * Entries default to status ok, and only an explicit "void" marks one to be excluded.
     */
    private fun entry(user: String, rule: String, name: String, kind: String, fen: Int, status: String = "ok") =
        mapOf("staff_user_id" to user, "rule_id" to rule, "rule_name" to name, "source_kind" to kind, "amount_fen" to fen, "status" to status)

    @Test
    fun monthTotalsRulesFilterTrendAndMonths() {
        server.signIn("13900145001", nickname = "店长")
        val org = server.orgOf("13900145001")
        val me = server.account("13900145001")!!.userId
        val chen = server.colleague(org, "13900145002", "小陈").userId
        val now = AdminData.nowSec()
        val lastMonth = YearMonth.now().minusMonths(1)
        // A base salary of 300000 fen is ¥3000, and with the ¥150 commission it gives the ¥3150
        // expected below.
        server.seed(server.admin.entities(org.id, "staff"), "staff_id", "user_id" to me, "base_salary_fen" to 300000)
        // The colleague's ¥200 here exceeds the user's ¥150 month total, which puts the user
        // second in the team.
        order(org.id, "SO1", now, "settled", entry(me, "r1", "项目提成", "service", 10000), entry(chen, "r1", "项目提成", "service", 20000))
        // The void ¥30 entry must not count toward the total or the entry count.
        order(org.id, "SO2", now, "settled", entry(me, "r2", "办卡提成", "card", 5000), entry(me, "r1", "项目提成", "service", 3000, "void"))
        // Settled on the 15th of the previous month, so it shows only after switching to that
        // month.
        order(org.id, "SO3", AdminData.dayStart(lastMonth.atDay(15)), "settled", entry(me, "r1", "项目提成", "service", 7000))
        // A cancelled order with a large amount would dominate every figure if it were counted.
        order(org.id, "SO4", now, "cancelled", entry(me, "r1", "项目提成", "service", 99900))

        rule.setContent { MaterialTheme { CommissionScreen(onBack = {}) } }
        ScreenReader.waitForText(rule, "¥150.00")
        // Two counted entries this month: r1 in SO1 and r2 in SO2.
        ScreenReader.waitForText(rule, "2 笔 · 团队第 2 名")
        ScreenReader.waitForText(rule, "¥3150")
        ScreenReader.waitForText(rule, "66.7%")
        ScreenReader.waitForText(rule, "提成流水 · 共 2 笔")

        // Filtering by 办卡提成 leaves SO2's one entry, and its chip with ✕ clears the filter again.
        ScreenReader.click(rule, "办卡提成")
        ScreenReader.waitForText(rule, "提成流水 · 共 1 笔")
        ScreenReader.click(rule, "办卡提成 ✕")
        ScreenReader.waitForText(rule, "提成流水 · 共 2 笔")

        // The month chip's label comes from monthLabel applied to YearMonth's yyyy-MM text.
        ScreenReader.click(rule, monthLabel(lastMonth.toString()))
        // Last month holds only SO3's 7000 fen, shown as ¥70.00.
        ScreenReader.waitForText(rule, "¥70.00")
        waitFor(rule) { ScreenReader.texts(rule).contains("提成流水 · 共 1 笔") }
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
