/*
 * Click handler that passes its stored role JSON and the selected-role state to setRoleRecord each
 * time it is invoked.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal class RemoveAppAction(
    private val app: JsonObject,
    private val roleState: MutableState<JsonObject?>
) : () -> Unit {
    override fun invoke() {
        removeApp()
    }

    private fun removeApp() = setRoleRecord(roleState, app)

}
