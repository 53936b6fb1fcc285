package stub

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Part of the backend stand-in: one small JSON store for the many plain list/create/update/delete
 * paths. A collection is named by the caller (usually the path without the id); each row is a
 * JSON object with an `id` the store gives it, and `created_at`/`updated_at` times.
 */
class JsonStore {
    private val rows = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val ids = AtomicLong(1000)

    fun list(coll: String): List<JsonObject> = synchronized(this) { rows[coll].orEmpty().toList() }

    fun get(coll: String, id: String): JsonObject? = list(coll).firstOrNull { it.idOf() == id }

    fun create(coll: String, obj: JsonObject): JsonObject = synchronized(this) {
        val now = now()
        val row = JsonObject(
            mapOf("id" to JsonPrimitive(ids.incrementAndGet().toString()), "created_at" to JsonPrimitive(now)) +
                obj.filterValues { true } + ("updated_at" to JsonPrimitive(now)),
        ).let { if (obj["id"] != null) JsonObject(it + ("id" to obj["id"]!!)) else it }
        rows.getOrPut(coll) { mutableListOf() }.add(row)
        row
    }

    /** Merges [patch] into the row; null when there is none with that id. */
    fun update(coll: String, id: String, patch: JsonObject): JsonObject? = synchronized(this) {
        val list = rows[coll] ?: return null
        val i = list.indexOfFirst { it.idOf() == id }
        if (i < 0) return null
        list[i] = JsonObject(list[i] + patch.filterKeys { it != "id" } + ("updated_at" to JsonPrimitive(now())))
        list[i]
    }

    fun delete(coll: String, id: String): Boolean = synchronized(this) { rows[coll]?.removeIf { it.idOf() == id } == true }

    /**
     * Serves [base] as a plain collection: GET lists (`{items, total}`), POST creates, and
     * `base/{id}` gets, updates (PUT/PATCH/POST) or deletes one row. Null when the path isn't under [base].
     */
    fun crud(call: StubServer.Call, base: String, coll: String = base): Any? {
        val rest = when {
            call.path == base -> ""
            call.path.startsWith("$base/") -> call.path.removePrefix("$base/")
            else -> return null
        }
        if (rest.isEmpty()) {
            return when (call.method) {
                "GET" -> page(list(coll), call)
                "POST" -> create(coll, call.body)
                else -> null
            }
        }
        if (rest.contains('/')) return null
        return when (call.method) {
            "GET" -> get(coll, rest) ?: throw StubServer.HttpError(404, "记录不存在")
            "PUT", "PATCH", "POST" -> update(coll, rest, call.body) ?: throw StubServer.HttpError(404, "记录不存在")
            "DELETE" -> if (delete(coll, rest)) buildJsonObject { put("ok", true) } else throw StubServer.HttpError(404, "记录不存在")
            else -> null
        }
    }

    companion object {
        fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).substringBefore('.')

        fun JsonObject.idOf(): String = (this["id"] as? JsonPrimitive)?.content.orEmpty()

        /** `{items, total, page, page_size}` of the page the call asks for (`page`, `page_size`). */
        fun page(items: List<JsonObject>, call: StubServer.Call) = buildJsonObject {
            val size = call.q("page_size").toIntOrNull() ?: items.size.coerceAtLeast(1)
            val page = call.q("page").toIntOrNull() ?: 1
            put("items", buildJsonArray { items.drop((page - 1) * size).take(size).forEach { add(it) } })
            put("total", items.size)
            put("page", page)
            put("page_size", size)
        }
    }
}
