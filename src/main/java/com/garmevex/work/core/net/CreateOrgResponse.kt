/*
 * Maps the serialized key org_id onto orgId, which takes its default when that key is absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CreateOrgResponse(
    @SerialName("org_id") val orgId: String = ""
)
