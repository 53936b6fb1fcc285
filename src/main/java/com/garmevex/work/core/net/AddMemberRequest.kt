/*
 * Request body holding a phone number and an optional display name, which is serialized under the
 * key display_name.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddMemberRequest(
    val phone: String,
    @SerialName("display_name") val displayName: String = "",
)
