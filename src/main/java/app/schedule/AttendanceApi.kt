/*
 * Wraps the shared API client from ServiceLocator for schedule endpoints. Each verb method strips
 * leading slashes from the path, forwards the call and returns a JsonObject, wrapping any
 * non-object reply under `_arr`. buildQuery makes the query string that callers append to such
 * paths, and currentOrgId reads the selected org from OrgManager state.
 */
package app.schedule

import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.org.OrgManager
import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

object AttendanceApi {
    /** 当前组织的 ID；没有当前组织时为空串。 */
    fun currentOrgId(): String = OrgManager.state.value.current?.orgId ?: ""

    /**
     * Builds a query string from key-value pairs; e.g. ("org" to 5, "q" to null, "s" to "a b")
     * gives "?org=5&s=a+b".
     */
    fun buildQuery(vararg p: Pair<String, Any?>): String {
        // Pairs whose value is null or prints as an empty string are dropped. Values are
        // URL-encoded as UTF-8, while keys are passed through as given.
        val q = p.filter { it.second != null && it.second.toString().isNotEmpty() }
            .joinToString("&") { (k, v) ->
                val enc = URLEncoder.encode(v.toString(), "UTF-8")
                "$k=$enc"
            }
        // When every pair is dropped this returns "" rather than a lone "?", so the result can
        // always be appended to a path.
        return if (q.isEmpty()) "" else "?$q"
    }

    suspend fun get(path: String): JsonObject {
        // Leading slashes are trimmed, so "/x" and "x" are passed on as the same relative path.
        val el = ServiceLocator.api.rawGet(path.trimStart('/'))
        // 非对象的响应包在 `_arr` 键下返回
        return el as? JsonObject ?: buildJsonObject { put("_arr", el) }
    }

    /**
     * Without a body, an empty JSON object is sent.
     */
    suspend fun post(path: String, body: JsonObject = buildJsonObject { }): JsonObject {
        val el = ServiceLocator.api.rawPost(path.trimStart('/'), body)
        return el as? JsonObject ?: buildJsonObject { put("_arr", el) }
    }

    suspend fun put(path: String, body: JsonObject): JsonObject {
        val el = ServiceLocator.api.rawPut(path.trimStart('/'), body)
        return el as? JsonObject ?: buildJsonObject { put("_arr", el) }
    }

    suspend fun delete(path: String): JsonObject {
        val el = ServiceLocator.api.rawDelete(path.trimStart('/'))
        return el as? JsonObject ?: buildJsonObject { put("_arr", el) }
    }

    suspend fun patch(path: String, body: JsonObject = buildJsonObject { }): JsonObject {
        val el = ServiceLocator.api.rawPatch(path.trimStart('/'), body)
        return el as? JsonObject ?: buildJsonObject { put("_arr", el) }
    }

    /** The same GET under the name its callers use. */
    suspend fun getWithDefaults(path: String): JsonObject = get(path)

    /** The same DELETE under the name its callers use. */
    suspend fun postDelete(path: String): JsonObject = delete(path)

    /** A POST whose body is given as a map; values become JSON as jsonObjectOf makes them. */
    suspend fun post(path: String, body: Map<String, Any?>): JsonObject = post(path, JsonObject(body.mapValues { toJsonElement(it.value) }))
}
