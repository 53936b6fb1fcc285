/*
 * Holds a decoded permissions reply; each field has a default, so absent JSON keys become empty
 * strings, an empty list or false.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class MyPermissionsResponse(
    val orgId: String = "",
    val permissions: List<String> = emptyList(),
    val isAdmin: Boolean = false,
    val memberType: String = "",
    val orgName: String = ""
)
