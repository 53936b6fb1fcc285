/*
 * Serializable invite list; an absent invites key decodes as an empty list.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class InvitesResponse(
    val invites: List<InviteDto> = emptyList(),
)
