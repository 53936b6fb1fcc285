/*
 * Holds one staff attendance record decoded by kotlinx.serialization, with SerialName mapping the
 * snake_case JSON keys onto the Kotlin properties.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string, a clock time of 0.0,
 * or the status "normal".
 */
@Serializable
data class DailyAttendanceEntryDto(
    @SerialName("attendance_id") val attendanceId: String = "",
    @SerialName("staff_user_id") val staffUserId: String = "",
    @SerialName("clock_in_at") val clockInAt: Double = 0.0,
    @SerialName("clock_out_at") val clockOutAt: Double = 0.0,
    val status: String = "normal",
    @SerialName("clock_source") val clockSource: String = "",
    @SerialName("wifi_ssid") val wifiSsid: String = "",
    val note: String = ""
)
