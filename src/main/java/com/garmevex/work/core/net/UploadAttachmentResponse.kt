package com.garmevex.work.core.net

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 上传附件接口的返回。
 *
 * 各字段缺省时为空串 / 0。
 */
@Serializable
data class UploadAttachmentResponse(
    @SerialName("attachment_id") val attachmentId: String = "",
    val url: String = "",
    val mime: String = "",
    @SerialName("size_bytes") val sizeBytes: Long = 0,
    @SerialName("original_name") val originalName: String = "",
)
