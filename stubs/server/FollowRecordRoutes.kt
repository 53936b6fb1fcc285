package stub

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import stub.StubServer.Call
import stub.StubServer.Companion.str
import stub.StubServer.HttpError
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the backend stand-in: the org's customer follow-up records
 * (`api/crm/orgs/{org}/follow-records`): listed newest first (by customer_id, and by q in the
 * customer's name or the content), written, changed, marked done (`done` sets or clears done_at)
 * and deleted. A record is `{log_id, customer_id, customer_name, method, result, content,
 * next_visit_at, done_at, created_by, created_by_name, created_at}`, times in epoch seconds.
 */
class FollowRecordRoutes(private val server: StubServer) {
    /** Every org's records, by org id. */
    val records = ConcurrentHashMap<String, MutableList<JsonObject>>()

    private val ids = AtomicLong(1)

    private val editable = setOf("customer_id", "customer_name", "method", "result", "content", "next_visit_at")

    fun route(call: Call): Any? {
        val p = call.path.split('/')
        if (p.size !in 5..6 || !call.path.startsWith("api/crm/orgs/") || p[4] != "follow-records") return null
        val org = server.orgs.memberOrg(call.me, p[3])
        return synchronized(this) {
            val list = records.getOrPut(org.id) { mutableListOf() }
            val id = p.getOrNull(5)
            when {
                id == null && call.method == "GET" -> {
                    val q = call.q("q").trim()
                    JsonStore.page(
                        list.filter { call.q("customer_id").isBlank() || it.str("customer_id") == call.q("customer_id") }
                            .filter { q.isEmpty() || it.str("customer_name").contains(q) || it.str("content").contains(q) }
                            .sortedByDescending { (it["created_at"] as? JsonPrimitive)?.doubleOrNull ?: 0.0 },
                        call,
                    )
                }
                id == null && call.method == "POST" -> {
                    if (call.body.str("content").isBlank()) throw HttpError(400, "请填写跟进内容")
                    val record = JsonObject(
                        call.body.filterKeys { it in editable } + mapOf(
                            "log_id" to JsonPrimitive("f" + ids.incrementAndGet()),
                            "done_at" to JsonPrimitive(0),
                            "created_by" to JsonPrimitive(call.me.userId),
                            "created_by_name" to JsonPrimitive(org.members[call.me.userId]?.displayName ?: call.me.nickname),
                            "created_at" to JsonPrimitive(Instant.now().epochSecond),
                        ),
                    )
                    list += record
                    record
                }
                id != null -> {
                    val index = list.indexOfFirst { it.str("log_id") == id }
                    if (index < 0) throw HttpError(404, "记录不存在")
                    when (call.method) {
                        "PATCH" -> {
                            val done = (call.body["done"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.booleanOrNull
                            val changes = call.body.filterKeys { it in editable } +
                                (done?.let { mapOf("done_at" to JsonPrimitive(if (it) Instant.now().epochSecond else 0)) } ?: emptyMap())
                            list[index] = JsonObject(list[index] + changes)
                            list[index]
                        }
                        "DELETE" -> {
                            list.removeAt(index)
                            buildJsonObject { put("ok", true) }
                        }
                        else -> null
                    }
                }
                else -> null
            }
        }
    }
}
