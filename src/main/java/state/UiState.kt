/*
 * The employee attendance state as the Java tabs (AttendanceTabsKt) read it. The one
 * implementation is the attendance view model's state (attendance.AttendanceSettings.AttendanceState).
 */
package state

import attendance.AttPeriod
import kotlinx.serialization.json.JsonObject

interface UiState {
    /** The clock rule as the admin's rule editor saved it; null without a rule. */
    fun getRule(): JsonObject?

    /** My make-up requests, newest first. */
    fun getMakeupRequests(): List<JsonObject>

    /** Today, yyyy-MM-dd. */
    fun getToday(): String

    /** Today's periods (shift rules); empty to take them from the rule. */
    fun getRecords(): List<AttPeriod>

    /** My clock records. */
    fun getOtherRecords(): List<JsonObject>

    fun getProfile(): Profile

    fun getUsername(): String
}

/** Who is signed in, as the stats tab names them. */
class Profile(val realName: String)
