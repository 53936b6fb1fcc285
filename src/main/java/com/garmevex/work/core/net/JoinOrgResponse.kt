/*
 * Decoded join result: the org_id and org_name keys map to camelCase fields, and the already and
 * switched flags default to false; every field falls back to its default when its key is absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JoinOrgResponse(
    @SerialName("org_id") val orgId: String = "",
    @SerialName("org_name") val orgName: String = "",
    val already: Boolean = false,
    val switched: Boolean = false,
)
