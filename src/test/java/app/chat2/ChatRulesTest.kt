/*
 * Unit-tests the pure chat helpers, with no UI and no server. It covers the order of bubbles in a
 * chat, which conversations the list shows, conversation titles and the list's short time labels.
 * Each test builds plain DTOs with only a few fields set and compares the helper's result with a
 * fixed expectation.
 */
package app.chat2

import com.garmevex.work.core.net.ConversationDetailDto
import com.garmevex.work.core.net.ConversationDto
import com.garmevex.work.core.net.MemberDto
import com.garmevex.work.core.net.MessageDto
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The chat rows' order, the list's visible conversations and the title/time helpers. */
class ChatRulesTest {
    /**
     * Builds a stored message; `at` defaults to the seq, so tests pass it only when seq is 0.
     */
    private fun saved(id: String, seq: Long, at: Double = seq.toDouble()) =
        BubbleState.Saved(MessageDto(messageId = id, seq = seq, createdAt = at))

    private fun stream(job: String) = BubbleState.Streaming(StreamingBubble(job, "a1", "示例AI", "", false, null))

    @Test
    fun rowsGoBySeqWithUnsentOnesAfterAndStreamsLast() {
        // m1 and m3 are ordered by seq. The two seq-0 unsent messages follow, ordered by time, so
        // 40.0 comes before 50.0. Both streams come last, in the order they were given.
        val rows = listOf(stream("j1"), saved("mobile-msg-2", 0, 50.0), saved("m3", 3), saved("mobile-msg-1", 0, 40.0), saved("m1", 1), stream("j2"))
        assertEquals(
            listOf("saved:m1", "saved:m3", "saved:mobile-msg-1", "saved:mobile-msg-2", "stream:j1", "stream:j2"),
            reorderChatItems(rows).map { it.key },
        )
    }

    private fun conv(id: String, latestSeq: Long) = ConversationDto(conversationId = id, latestSeq = latestSeq)

    @Test
    fun hiddenConversationsStayAwayUntilANewerMessageAndPinnedOnesComeFirst() {
        val list = listOf(conv("a", 5), conv("b", 9), conv("c", 2), conv("d", 7))
        // b was hidden at seq 9 and is still at 9, so it stays out. a was hidden at 4 but is now
        // at 5, so it returns. The pinned c and d come ahead of it.
        val shown = visibleConversations(list, pinned = setOf("c", "d"), hidden = mapOf("b" to 9, "a" to 4))
        assertEquals(listOf("c", "d", "a"), shown.map { it.conversationId })
    }

    private fun user(id: String, name: String) = MemberDto(userId = id, userNickname = name)

    @Test
    fun conversationTitles() {
        val me = user("u0", "我自己")
        val others = listOf("甲", "乙", "丙", "丁", "戊").mapIndexed { i, n -> user("u${i + 1}", n) }
        assertEquals("门店群", conversationTitle(ConversationDetailDto(name = "门店群", displayName = " "), "u0"))
        // Without a name, the title joins up to four names of members other than me and adds 等
        // when more members remain.
        assertEquals("甲、乙、丙、丁等", conversationTitle(ConversationDetailDto(members = listOf(me) + others), "u0"))
        assertEquals("甲、乙", conversationTitle(ConversationDetailDto(members = listOf(me) + others.take(2)), "u0"))
        assertEquals("群聊", conversationTitle(ConversationDetailDto(members = listOf(me)), "u0"))
        assertEquals("群聊", conversationTitle(null, "u0"))
        assertEquals("示例AI", MemberDto(agentId = "a1", memberType = "agent", agentName = "示例AI").displayName)
    }

    @Test
    fun listTimesSayTodayYesterdayWeekdayOrDate() {
        // Setting the hour to noon keeps each shifted day on its own calendar date, whatever the
        // current hour is.
        fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n); set(Calendar.HOUR_OF_DAY, 12) }
        fun epoch(c: Calendar) = c.timeInMillis / 1000.0
        val weekdays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        assertEquals("12:00", formatShortTime(epoch(daysAgo(0).apply { set(Calendar.MINUTE, 0) })))
        assertEquals("昨天", formatShortTime(epoch(daysAgo(1))))
        val three = daysAgo(3)
        // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus one when indexing the array.
        assertEquals(weekdays[three.get(Calendar.DAY_OF_WEEK) - 1], formatShortTime(epoch(three)))
        val old = daysAgo(30)
        // Calendar months start at 0, so one is added; the expected date has no zero padding.
        assertEquals("${old.get(Calendar.YEAR)}/${old.get(Calendar.MONTH) + 1}/${old.get(Calendar.DAY_OF_MONTH)}", formatShortTime(epoch(old)))
    }
}
