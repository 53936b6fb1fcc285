package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** 用量快照（只读）。 */
@Serializable
data class UsageDto(
    val buckets: List<UsageBucketDto> = emptyList(),
    val models: List<UsageModelDto> = emptyList(),
    val granularity: String = "day",
    val degraded: Boolean = false,
)
