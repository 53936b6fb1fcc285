/*
 * Checks the work center's pure rules against one fixed moment: at() builds epoch milliseconds for
 * 15:00 on 10 March 2025 in the device's zone, shifted by whole days, and task() turns them into
 * task JSON with timestamps in seconds. Those tasks feed the done-today counter, the four tabs,
 * the due label, the due tone and the approval step progress. Only the KPI card is rendered, so
 * its layout and its reaction to missing stats can be checked.
 */
package app.workcenter

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.schedule.jsonObjectOf
import app.workcenter.ui.StepProgressProvider
import app.workcenter.ui.TaskStatsItem
import app.workcenter.ui.doneToday
import app.workcenter.ui.dueTone
import app.workcenter.ui.formatDueLabel
import app.workcenter.ui.tasksOfTab
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** The work center's rules: the task KPI figures and tabs, the due chips, approval step progress. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkCenterRulesTest {
    /**
     * Order 0 makes ScreenHost the outer rule around the compose rule.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>()

    /** 2025-03-10 15:00 in the device's zone, as epoch milliseconds; [days] and [hour] move it. */
    private fun at(days: Int = 0, hour: Int = 15, minute: Int = 0): Long = Calendar.getInstance().apply {
        set(2025, Calendar.MARCH, 10, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
        // The days are added after the fields are set, so the calendar rolls over month ends:
        // at(10) lands on 20 March, which dueChips expects.
        add(Calendar.DAY_OF_YEAR, days)
    }.timeInMillis

    /**
     * now stays in milliseconds while task timestamps are divided by 1000 into seconds; the rule
     * functions take each in its own unit.
     */
    private val now = at().toDouble()

    /**
     * A due or completed value of 0 means no date; the undated task relies on that for its tab and
     * its muted tone.
     */
    private fun task(id: String, status: String, due: Long = 0, completed: Long = 0): JsonObject =
        jsonObjectOf("task_id" to id, "status" to status, "due_at" to due / 1000.0, "completed_at" to completed / 1000.0, "created_at" to 1.0)

    @Test
    fun kpiFiguresAndTabs() {
        val tasks = listOf(
            task("overdue", "pending", due = at(-1)),
            task("today", "pending", due = at(0, 18)),
            task("later", "pending", due = at(3)),
            task("undated", "pending"),
            task("doneToday", "completed", due = at(0, 9), completed = at(0, 10)),
            task("doneBefore", "completed", completed = at(-1)),
            task("cancelled", "cancelled", due = at(0, 18)),
        )
        // Only the task completed at 10:00 today counts; the one completed yesterday does not.
        assertEquals(1, doneToday(tasks, now))
        // Tab 0 holds pending tasks that are overdue or due today, plus tasks completed today;
        // later, undated and cancelled tasks stay out.
        assertEquals(listOf("overdue", "today", "doneToday"), tasksOfTab(tasks, 0, now).map { it.text("task_id") })
        // Tab 1 holds every pending task, dated or not; tab 2 holds the completed ones.
        assertEquals(listOf("overdue", "today", "later", "undated"), tasksOfTab(tasks, 1, now).map { it.text("task_id") })
        assertEquals(listOf("doneToday", "doneBefore"), tasksOfTab(tasks, 2, now).map { it.text("task_id") })
        // Tab 3 holds all seven tasks, the cancelled one included.
        assertEquals(7, tasksOfTab(tasks, 3, now).size)

        // the rate is a fraction shown truncated; the banner only for a positive undated count
        val stats = mutableStateOf<JsonObject?>(jsonObjectOf("week_done" to 3, "total_done" to 7, "completion_rate" to 0.876, "undated_count" to 2))
        // The KPI item takes the stats state and the done-today count, here 1, which is shown as
        // the first figure.
        rule.setContent { MaterialTheme { LazyColumn { item { TaskStatsItem(stats, 1)(this) } } } }
        // A rate of 0.876 shows as 87%, so it is truncated; rounding would give 88%.
        ScreenReader.waitForText(rule, "87%")
        assertEquals(listOf("1", "今日完成", "3", "本周完成", "7", "累计完成", "87%", "完成率"), ScreenReader.texts(rule).take(8))
        ScreenReader.waitForText(rule, "还有 2 件待办未设截止日期，请尽快补填")
        stats.value = null
        // Without stats, the figures fall back to a dash and the undated banner disappears.
        ScreenReader.waitForText(rule, "—")
        assertFalse(ScreenReader.texts(rule).any { it.startsWith("还有") })
    }

    @Test
    fun dueChips() {
        // Due yesterday at 18:00 counts as one day overdue; due at 09:30 today, before 15:00, is
        // overdue but labelled with today's time.
        assertEquals("已逾期 1 天", formatDueLabel(at(-1, 18) / 1000.0, now))
        assertEquals("已逾期 · 今天 09:30", formatDueLabel(at(0, 9, 30) / 1000.0, now))
        assertEquals("今天 18:00 截止", formatDueLabel(at(0, 18) / 1000.0, now))
        assertEquals("明天 08:00 截止", formatDueLabel(at(1, 8) / 1000.0, now))
        // Ten days ahead the label shows only the month and day, here 20 March.
        assertEquals("3月20日 截止", formatDueLabel(at(10) / 1000.0, now))

        // Due earlier today is err, later today is warn, and from tomorrow 00:00 on it is info.
        assertEquals("err", dueTone(task("a", "pending", due = at(0, 9)), now))
        assertEquals("warn", dueTone(task("b", "pending", due = at(0, 23)), now))
        assertEquals("info", dueTone(task("c", "pending", due = at(1, 0)), now))
        // Completed and undated tasks are muted whatever their due time.
        assertEquals("muted", dueTone(task("d", "completed", due = at(-1)), now))
        assertEquals("muted", dueTone(task("e", "pending"), now))
    }

    @Test
    fun stepProgress() {
        // Progress for step cur of count: 0 of 2 gives the 0.05 floor, 1 of 2 gives 0.5, and a
        // step past the count is capped at 1.
        fun progress(cur: Int, count: Int) = StepProgressProvider(jsonObjectOf("cur_step" to cur, "step_count" to count))()
        assertEquals(0.05f, progress(0, 2), 0.0001f)
        assertEquals(0.5f, progress(1, 2), 0.0001f)
        assertEquals(1f, progress(2, 2), 0.0001f)
        assertEquals(1f, progress(3, 2), 0.0001f)
    }
}
