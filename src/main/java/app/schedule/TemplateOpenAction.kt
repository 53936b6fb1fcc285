/*
 * Click handler that passes its template and the shared state to ApprovalScreens.previewState on
 * each invocation.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal class TemplateOpenAction(
    private val template: JsonObject,
    private val previewState: MutableState<JsonObject?>,
) : () -> Unit {
    override fun invoke() {
        ApprovalScreens.previewState(previewState, template)
    }
}
