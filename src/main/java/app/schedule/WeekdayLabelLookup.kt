/*
 * Finds the defaultWeekdays label whose key equals the number as text; an unknown number gives an
 * empty string.
 */
package app.schedule

internal val WeekdayLabelLookup: (Int) -> String = { key -> defaultWeekdays.find { it.first == key.toString() }?.second.orEmpty() }
