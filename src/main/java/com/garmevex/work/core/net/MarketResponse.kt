package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * 市场列表的响应容器（{items:[...]}）。
 */
@Serializable
data class MarketResponse(
    val items: List<MarketItemDto> = emptyList(),
)
