package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** One page of leave requests. */
@Serializable
data class ListLeavesResponse(
    val items: List<LeaveRequestDto> = emptyList(),
    val total: Int = 0,
)
