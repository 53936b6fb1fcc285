package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 门店人员。 */
@Serializable
data class StaffDto(
    @SerialName("staff_id") val staffId: String = "",
    @SerialName("user_id") val userId: String = "",
    val name: String = "",
    val nickname: String = "",
    val phone: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
    val status: String = "active",
    @SerialName("store_name") val storeName: String = "",
    @SerialName("dept_name") val deptName: String = "",
    @SerialName("roles_display") val rolesDisplay: String = "",
    @SerialName("is_admin") val isAdmin: Boolean = false,
)
