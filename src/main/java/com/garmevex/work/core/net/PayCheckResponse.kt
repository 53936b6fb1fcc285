package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** 订单状态查询响应 */
@Serializable
data class PayCheckResponse(
    val orderNo: String = "",
    val status: String = "",
)
