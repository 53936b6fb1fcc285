/*
 * Serializable wrapper for one invite; a missing invite key decodes to InviteDto().
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class InviteResponse(
    val invite: InviteDto = InviteDto(),
)
