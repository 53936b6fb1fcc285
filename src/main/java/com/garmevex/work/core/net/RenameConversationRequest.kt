package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/** 重命名/改头像 */
@Serializable
data class RenameConversationRequest(
    val name: String? = null,
    val avatar: String? = null
)
