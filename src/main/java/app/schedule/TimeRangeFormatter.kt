/*
 * Formats a period object as start-end; e.g. 09:00 and 18:00 give 09:00-18:00.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

internal val TimeRangeFormatter: (JsonObject) -> String = { it.getFirstNonBlankString("start") + "-" + it.getFirstNonBlankString("end") }
