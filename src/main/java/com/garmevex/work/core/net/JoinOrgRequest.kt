/*
 * Serializable request body with a code field that has no default, so decoding requires it.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class JoinOrgRequest(
    val code: String,
)
