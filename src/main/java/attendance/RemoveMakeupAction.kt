/*
 * A suspend callback that looks up makeup_id in the JSON with getFirstNonBlankString and asks the
 * settings to remove that makeup.
 */
package attendance

import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

internal class RemoveMakeupAction(
    private val settings: AttendanceSettings,
    private val json: JsonObject
) : suspend () -> Unit {
    public override suspend fun invoke() {
        val id = json.getFirstNonBlankString("makeup_id")
        settings.removeMakeup(id)
    }
}
