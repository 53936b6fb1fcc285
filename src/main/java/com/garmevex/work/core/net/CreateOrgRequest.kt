package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** Organization creation body. */
@Serializable
data class CreateOrgRequest(
    val name: String,
)
