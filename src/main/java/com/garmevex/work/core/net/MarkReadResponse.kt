/*
 * Reply to a mark-read call; an absent ok decodes as true.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class MarkReadResponse(val ok: Boolean = true)
