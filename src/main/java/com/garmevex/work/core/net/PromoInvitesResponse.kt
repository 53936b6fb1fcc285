/*
 * Holds invite records plus a separate total; absent JSON keys decode to an empty list and zero.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoInvitesResponse(
    val list: List<PromoInviteDto> = emptyList(),
    val total: Int = 0,
)
