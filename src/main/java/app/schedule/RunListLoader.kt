/*
 * Fetches up to 60 runs under basePath and applies the response's items objects to the given list
 * state.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal suspend fun loadRunList(basePath: String, state: MutableState<List<JsonObject>>) {
    val response = AttendanceApi.get("$basePath/runs?limit=60")
    TaskScreens.applyList(state, JsonUtils.getObjectList(response, "items"))
}
