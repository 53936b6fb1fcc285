package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * 上传头像接口的返回。
 *
 * [url] 是上传后的头像地址，缺省时为空串。
 */
@Serializable
data class UploadAvatarResponse(
    val url: String = "",
)
