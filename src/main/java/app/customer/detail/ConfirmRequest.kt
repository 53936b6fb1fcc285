/*
 * Confirms one action for a user: it marks that action as in flight, clears any old error, and
 * stores the returned record. If the call throws, it writes a labelled error message instead.
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal suspend fun confirmRequest(
    actionId: String,
    userId: String,
    confirmingId: MutableState<String>,
    errorState: MutableState<String?>,
    recordState: MutableState<JsonObject?>,
) {
    confirmingId.value = actionId
    errorState.value = null
    try {
        try {
            recordState.value = confirmAction(userId, actionId)
        } catch (error: Exception) {
            errorState.value = "确认失败：${error.message ?: "网络异常或无权限"}"
        }
    } finally {
        // This runs in finally, so the in-flight marker resets whether the call succeeds or
        // throws.
        confirmingId.value = ""
    }
}
