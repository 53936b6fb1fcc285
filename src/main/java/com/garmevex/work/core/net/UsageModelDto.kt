package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** 按模型分布 */
@Serializable
data class UsageModelDto(
    val model: String = "",
    val requests: Long = 0,
    val cost: Double = 0.0,
    val tokens: Long = 0,
)
