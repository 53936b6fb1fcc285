/*
 * Holds a decoded organization record whose org_id JSON key fills orgId; isDemo stays null when
 * the key is absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgDto(
    @SerialName("org_id") val orgId: String = "",
    val name: String = "",
    val isDemo: Boolean? = null
)
