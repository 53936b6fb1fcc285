/*
 * Holds a clock rule decoded from JSON, mapping snake_case keys through SerialName and reading the
 * three flags with LenientBooleanSerializer.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so omitted keys decode as disabled flags, an empty list, radius 300
 * and "app", with coordinates left null.
 */
@Serializable
data class ClockRuleDto(
    @SerialName("org_id") val orgId: String = "",
    @Serializable(with = LenientBooleanSerializer::class) val enabled: Boolean = false,
    @SerialName("wifi_enabled") @Serializable(with = LenientBooleanSerializer::class) val wifiEnabled: Boolean = false,
    @SerialName("wifi_ssids") val wifiSsids: List<String> = emptyList(),
    @SerialName("loc_enabled") @Serializable(with = LenientBooleanSerializer::class) val locEnabled: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("radius_m") val radiusM: Int = 300,
    @SerialName("enforce_on") val enforceOn: String = "app",
)
