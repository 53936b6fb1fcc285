/*
 * Decodes a login reply: token and user are required, org and isDemoOrg optional.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val token: String,
    val user: UserDto,
    val org: OrgDto? = null,
    @SerialName("isDemoOrg") val isDemoOrg: Boolean? = null,
)
