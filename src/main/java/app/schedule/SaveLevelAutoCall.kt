/*
 * Saves level_auto settings with a PUT to rulesPath. It builds them from base and the five text
 * states with buildAutoLevelSettings, the same builder PreviewLevelsCall uses for its preview
 * request.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

private class SaveLevelAutoCall(
    private val base: JsonObject,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val state4: MutableState<String>,
    private val state5: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        AttendanceApi.put(
            rulesPath(),
            jsonObjectOf("level_auto" to buildAutoLevelSettings(base, state1, state2, state3, state4, state5))
        )
    }
}
