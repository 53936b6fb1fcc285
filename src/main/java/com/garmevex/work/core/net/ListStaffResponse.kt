package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** One page of the staff list. */
@Serializable
data class ListStaffResponse(
    val items: List<StaffDto> = emptyList(),
    val total: Int = 0,
)
