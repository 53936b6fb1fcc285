package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 请假条对象。
 * - 字段以 snake_case 名称序列化，均有默认值
 * - 状态默认为 "pending"
 */
@Serializable
data class LeaveRequestDto(
    @SerialName("leave_id")
    val leaveId: String = "",
    @SerialName("org_id")
    val orgId: String = "",
    @SerialName("staff_user_id")
    val staffUserId: String = "",
    @SerialName("staff_name")
    val staffName: String = "",
    val type: String = "",
    @SerialName("start_at")
    val startAt: Double = 0.0,
    @SerialName("end_at")
    val endAt: Double = 0.0,
    val hours: Double = 0.0,
    val reason: String = "",
    val status: String = "pending",
    @SerialName("approver_user_id")
    val approverUserId: String? = null,
    @SerialName("approved_at")
    val approvedAt: Double? = null,
    @SerialName("approval_note")
    val approvalNote: String = "",
    @SerialName("created_at")
    val createdAt: Double = 0.0,
)
