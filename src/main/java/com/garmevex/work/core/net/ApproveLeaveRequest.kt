package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Approve or reject a leave request, with an optional note. */
@Serializable
data class ApproveLeaveRequest(
    val approved: Boolean,
    @SerialName("approval_note") val approvalNote: String = "",
)
