/*
 * Holds member name entries under the items key, decoding to an empty list when absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class MemberNamesResponse(
    val items: List<MemberNameDto> = emptyList()
)
