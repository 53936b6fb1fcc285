/*
 * Orders shifts by ascending start_at; ShiftLazyItem sorts each day's shifts with it.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

class StartAtComparator : Comparator<JsonObject> {
    override fun compare(o1: JsonObject, o2: JsonObject): Int {
        return compareValues(getDouble(o1, "start_at"), getDouble(o2, "start_at"))
    }
}
