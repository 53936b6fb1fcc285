/*
 * Holds optional organization fields for an update request body.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and company size and contact phone serialize under snake_case
 * keys.
 */
@Serializable
data class UpdateOrgRequest(
    val name: String? = null,
    val industry: String? = null,
    @SerialName("company_size") val companySize: String? = null,
    val address: String? = null,
    @SerialName("contact_phone") val contactPhone: String? = null,
    val intro: String? = null,
)
