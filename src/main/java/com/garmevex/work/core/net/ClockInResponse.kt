/*
 * Carries a decoded JSON reply with five fields, mapping snake_case keys onto Kotlin property
 * names through SerialName.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON takes that default instead of
 * making decoding fail.
 */
@Serializable
data class ClockInResponse(
    @SerialName("attendance_id") val attendanceId: String = "",
    @SerialName("clock_in_at") val clockInAt: Double = 0.0,
    val status: String = "normal",
    @SerialName("rule_passed") @Serializable(with = LenientBooleanSerializer::class) val rulePassed: Boolean = false,
    val message: String = "",
)
