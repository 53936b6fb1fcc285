package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 单个组织 DTO。
 */
@Serializable
data class MyOrgDto(
    @SerialName("org_id") val orgId: String = "",
    val name: String = "",
    @SerialName("is_admin") val isAdmin: Boolean = false,
    @SerialName("is_current") val isCurrent: Boolean = false,
    @SerialName("is_demo") val isDemo: Boolean = false,
    @SerialName("member_count") val memberCount: Int = 0,
    val industry: String = "",
    @SerialName("company_size") val companySize: String = "",
    val address: String = "",
    @SerialName("contact_phone") val contactPhone: String = "",
    val intro: String = "",
)
