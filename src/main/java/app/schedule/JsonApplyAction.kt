package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

// Stores the given settings object in the state
internal class JsonApplyAction(val settings: JsonObject, val state: MutableState<JsonObject?>) : () -> Unit {
    /**
     * Each call passes the settings held since construction to setEditingShift.
     */
    override fun invoke() { applySettings() }
    private fun applySettings() { setEditingShift(state, settings) }
}
