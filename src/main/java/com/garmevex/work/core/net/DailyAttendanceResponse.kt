/*
 * Pairs one date string with its attendance records; missing keys decode to empty values.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class DailyAttendanceResponse(
    val date: String = "",
    val records: List<DailyAttendanceEntryDto> = emptyList()
)
