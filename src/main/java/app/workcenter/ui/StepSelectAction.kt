/*
 * Callback bound to one step: invoking it, either directly or through invoke1, hands that step to
 * updateLeaveDetail on the shared state.
 */
package app.workcenter.ui

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

class StepSelectAction(private val step: JsonObject, private val state: MutableState<JsonObject?>) : (() -> Unit) {
    override fun invoke() {
        invoke1()
    }

    fun invoke1() {
        state.updateLeaveDetail(step)
    }
}
