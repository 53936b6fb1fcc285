/*
 * Describes an available app update: version, download URL, checksum, size and notes.
 */
package com.garmevex.work.core.update

import kotlinx.serialization.Serializable

/**
 * Decoding requires versionCode and apkUrl; missing fields take their defaults.
 */
@Serializable
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String = "",
    val apkUrl: String,
    val sha256: String = "",
    val size: Long = 0,
    val notes: String = "",
    val minVersionCode: Int = 0,
)
