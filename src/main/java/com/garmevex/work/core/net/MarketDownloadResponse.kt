package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 市场下载接口的响应：
 *   {"ok": true, "downloaded": true, "newly_recorded": bool}
 */
@Serializable
data class MarketDownloadResponse(
    val ok: Boolean = false,
    val downloaded: Boolean = false,
    @SerialName("newly_recorded") val newlyRecorded: Boolean = false,
)
