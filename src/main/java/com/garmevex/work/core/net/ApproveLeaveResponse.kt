package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** The leave request after the decision. */
@Serializable
data class ApproveLeaveResponse(
    val ok: Boolean = true,
    val leave: LeaveRequestDto? = null,
)
