package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * 使用量统计中的一个分桶：费用、请求数与 token 数。
 */
@Serializable
data class UsageBucketDto(
    val bucket: String = "",
    val cost: Double = 0.0,
    val requests: Long = 0,
    val tokens: Long = 0,
)
