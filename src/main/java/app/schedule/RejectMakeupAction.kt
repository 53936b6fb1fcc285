package app.schedule

import kotlinx.serialization.json.JsonObject

class RejectMakeupAction(
    private val makeup: JsonObject,
    private val form: MutableMap<String, String>
) : suspend () -> Unit {
    /** The form as the review dialog hands it on (values of any kind, read as text). */
    constructor(makeup: JsonObject, form: Map<String, Any>, @Suppress("UNUSED_PARAMETER") unused: Any?) :
        this(makeup, form.mapValues { it.value.toString() }.toMutableMap())

    override suspend fun invoke() {
        // The note is read from the form at send time and trimmed; a missing entry sends an empty
        // note.
        AttendanceApi.post(
            "${AttendanceScreens.getCurrentDateText()}/attendance-makeups/${makeup.getFirstNonBlankString("makeup_id")}/reject",
            jsonObjectOf("note" to form.get("note").orEmpty().trim())
        )
    }
}
