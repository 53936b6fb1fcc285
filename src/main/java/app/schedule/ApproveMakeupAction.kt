/*
 * Posts an approval with an empty note for one makeup request, at a path built from the current
 * date text and its makeup_id.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

class ApproveMakeupAction(
    private val makeup: JsonObject
) : suspend () -> Unit {
    override suspend fun invoke() {
        AttendanceApi.post(
            "${AttendanceScreens.getCurrentDateText()}/attendance-makeups/${makeup.getFirstNonBlankString("makeup_id")}/approve",
            jsonObjectOf("note" to "")
        )
    }
}
