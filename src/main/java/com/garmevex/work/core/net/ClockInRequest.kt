/*
 * Serializable payload with source defaulting to "app", latitude and longitude defaulting to null,
 * and wifiSsid encoded under the key wifi_ssid.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClockInRequest(
    val source: String = "app",
    @SerialName("wifi_ssid") val wifiSsid: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null
)
