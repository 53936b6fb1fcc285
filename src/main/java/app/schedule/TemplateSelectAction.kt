/*
 * Click callback that writes its template into the shared draft state through setDraftShiftValue
 * each time it is invoked.
 */
package app.schedule

import androidx.compose.runtime.MutableState

internal class TemplateSelectAction(
    private val template: kotlinx.serialization.json.JsonObject,
    private val state: MutableState<kotlinx.serialization.json.JsonObject?>,
) : () -> Unit {
    override fun invoke() = select()

    private fun select() {
        state.setDraftShiftValue(template)
    }
}
