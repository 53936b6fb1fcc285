/*
 * Feeds JSON frames of the form {type, data} to ChatEventBus.dispatchOne and checks the ChatEvent
 * it returns, or null for a frame it drops. The bus sits on a ChatSocket and a scope on
 * Dispatchers.Unconfined, and the scope is cancelled after each test.
 */
package app.chat2

import com.garmevex.work.core.net.MentionDto
import com.garmevex.work.core.ws.ChatEvent
import com.garmevex.work.core.ws.ChatEventBus
import com.garmevex.work.core.ws.ChatSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the event bus reads the socket's `{type, data}` frames. */
@RunWith(RobolectricTestRunner::class)
class ChatEventBusTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val bus = ChatEventBus(ChatSocket(scope) { null }, scope)

    @After
    fun stop() = scope.cancel()

    private fun read(json: String) = bus.dispatchOne(JSONObject(json))

    @Test
    fun framesBecomeEvents() {
        assertEquals(ChatEvent.Hello("u1", ""), read("""{"type":"chat.hello","data":{"user_id":"u1"}}"""))
        // Fields missing from data take defaults: the agent name becomes AI 员工 and the flag
        // becomes false.
        assertEquals(
            ChatEvent.Delta("j1", "c1", "a1", "AI 员工", "半句", false),
            read("""{"type":"chat.delta","data":{"job_id":"j1","conversation_id":"c1","agent_id":"a1","partial":"半句"}}"""),
        )
        assertEquals(ChatEvent.Cancelled("j1"), read("""{"type":"chat.cancelled","data":{"job_id":"j1"}}"""))
        // The message has no sender type, message type, sender name or avatar. Its mentions mix an
        // agent object, a bare string and a user object without a type.
        val message = read(
            """{"type":"chat.message","data":{"message":{"message_id":"m1","conversation_id":"c1","seq":7,"sender_id":"u2",
            "content":"在吗","created_at":1.5,"mentions":[{"agent_id":"a1","mention_type":"agent"},"x",{"user_id":"u3"}]}}}""",
        ) as ChatEvent.Message
        with(message.message) {
            // The missing fields come out as user, text and 成员. seq is read as a Long.
            assertEquals(listOf("m1", "c1", "u2", "user", "text", "在吗", "成员"), listOf(messageId, conversationId, senderId, senderType, messageType, content, senderName))
            assertEquals(7L, seq)
            assertEquals(1.5, createdAt, 0.0)
            assertNull(senderAvatar)
            // The string entry is dropped, and a mention with no type becomes a user mention.
            assertEquals(listOf(MentionDto("agent", null, "a1"), MentionDto("user", "u3", null)), mentions)
        }
    }

    @Test
    fun framesWithoutDataOrOfOtherTypesAreDropped() {
        // A message frame without a message, a frame without data, and a type the bus does not
        // handle all give null.
        assertNull(read("""{"type":"chat.message","data":{}}"""))
        assertNull(read("""{"type":"chat.delta"}"""))
        assertNull(read("""{"type":"chat.pong","data":{}}"""))
    }
}
