/*
 * Request body for registering a device push token; omitted platform and vendor default to android
 * and jpush.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(
    val platform: String = "android",
    val token: String,
    @SerialName("app_version") val appVersion: String = "",
    @SerialName("device_model") val deviceModel: String = "",
    val vendor: String = "jpush",
)
