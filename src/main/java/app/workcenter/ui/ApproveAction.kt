package app.workcenter.ui

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

/**
 * Click callback that hands [item] to [selection] through
 * WorkCenterPages.updateDetailObject.
 */
class ApproveAction(private val item: JsonObject, private val selection: MutableState<JsonObject?>) : () -> Unit {
    /**
     * With no parameters, it fits directly where a () -> Unit click handler is expected.
     */
    override fun invoke() {
        WorkCenterPages.updateDetailObject(selection, item)
    }
}
