/*
 * Sends a stage correction with its content, clearing any old error first. It then stores the
 * returned record, or a labelled error message if the call throws.
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal suspend fun repairRequest(
    stageId: String,
    userId: String,
    content: String,
    errorState: MutableState<String?>,
    recordState: MutableState<JsonObject?>,
) {
    errorState.value = null
    try {
        // On failure recordState keeps its previous value.
        recordState.value = advanceStage(stageId, userId, content)
    } catch (error: Exception) {
        errorState.value = "修正失败：${error.message ?: "网络异常或无权限"}"
    }
}
