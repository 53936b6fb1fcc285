/*
 * Holds one market entry decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent, giving empty strings, an empty list or
 * false.
 */
@Serializable
data class MarketItemDto(
    val role: String = "",
    @SerialName("display_name") val displayName: String = "",
    val description: String = "",
    val category: String = "",
    @SerialName("bound_app_ids") val boundAppIds: List<String> = emptyList(),
    val downloaded: Boolean = false,
    /** 用户是否已显式删除该角色。 */
    @SerialName("user_deleted") val userDeleted: Boolean = false,
)
