package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** 组织列表响应包装。 */
@Serializable
data class MyOrgsResponse(
    val orgs: List<MyOrgDto> = emptyList(),
)
