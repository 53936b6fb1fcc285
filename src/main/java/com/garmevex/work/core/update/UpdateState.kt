package com.garmevex.work.core.update

import java.io.File

/**
 * App 的版本检测 + 下载状态。
 */
sealed interface UpdateState {

    /** 默认状态。 */
    data object Idle : UpdateState

    /** 远端有新版本可用，但尚未开始下载。 */
    data class Available(
        val info: UpdateInfo,
        /** 强制更新。 */
        val force: Boolean,
    ) : UpdateState

    /** 下载中。 */
    data class Downloading(
        val info: UpdateInfo,
        val force: Boolean,
        val progress: Float,
    ) : UpdateState

    /** 已下载到本地文件。 */
    data class Ready(
        val info: UpdateInfo,
        val force: Boolean,
        val file: File,
    ) : UpdateState

    /** 下载失败。 */
    data class Failed(
        val info: UpdateInfo,
        val force: Boolean,
        val message: String,
    ) : UpdateState
}
